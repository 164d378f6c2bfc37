/*
 * Returns a new list of rows ordered by their first column. A pair that both parse as doubles
 * compares by value, and any other pair compares as text. Mode 2 reverses the result, and every
 * other mode keeps ascending order.
 */
package com.excel.sort;

import com.galvetor.gaokao.excel_sorttabledemo.DataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 按第一列（年份）排序
 */
public class Sort {

    /**
     * @param mode 1 正序，2 倒序；两个都是数字时按数值比较，否则按文字比较
     */
    public static List<DataModel> sortchukuData(List<DataModel> list, final int mode) {
        // Sorting a copy leaves the caller's list in its own order.
        List<DataModel> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<DataModel>() {
            @Override
            public int compare(DataModel a, DataModel b) {
                int result;
                try {
                    result = Double.compare(Double.parseDouble(a.getSubject()), Double.parseDouble(b.getSubject()));
                } catch (NumberFormatException e) {
                    result = a.getSubject().compareTo(b.getSubject());
                }
                return mode == 2 ? -result : result;
            }
        });
        return sorted;
    }
}
