/*
 * Robolectric tests of the score-table screen and of Sort. The screen reads the two grids in Data
 * and the title extra, and shows the header row above the data rows. It switches between the grids
 * and reorders rows by the first column. Sort is checked with numbers, with text and in both
 * directions.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.excel.sort.Sort;
import com.galvetor.gaokao.excel_sorttabledemo.Data;
import com.galvetor.gaokao.excel_sorttabledemo.DataModel;
import com.galvetor.gaokao.excel_sorttabledemo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Builds a grid whose row 0 holds head plus the column index. Each other row holds the year in
     * column 0 and year-dash-column elsewhere, so table("文", "2015") gives 文0 to 文9, then 2015,
     * 2015-1 up to 2015-9.
     */
    private static String[][] table(String head, String... years) {
        String[][] table = new String[years.length + 1][10];
        for (int column = 0; column < 10; column++) {
            table[0][column] = head + column;
            for (int row = 1; row <= years.length; row++) {
                table[row][column] = years[row - 1] + (column == 0 ? "" : "-" + column);
            }
        }
        return table;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first cells of the list's rows, and the last cell of its first row. */
    private String rows() {
        ListView list = activity.findViewById(R.id.listView);
        StringBuilder cells = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from a null convertView, and only its first cell is read.
            cells.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.cell_0)).getText()).append(' ');
        }
        return cells + ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.cell_9)).getText().toString();
    }

    @Test
    public void tableShowsItsRowsSwitchesBetweenTheTwoAndSortsByYear() {
        // Set before launch, as the screen reads the grids when it is created.
        Data.wenke = table("文", "2015", "2016", "2017");
        Data.like = table("理", "2016", "2015");
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("title", "北京")).setup().get();
        assertEquals("北京历年高考分数线", text(R.id.title));
        // Headings come from the grid's row 0, which is not among the list rows.
        assertEquals("文1 文9", text(R.id.host_top_bar_1) + " " + text(R.id.host_top_bar_9));
        assertEquals("2015 2016 2017 2015-9", rows());

        activity.findViewById(R.id.like_btn).performClick();
        assertEquals("理9", text(R.id.host_top_bar_9));
        // Switching shows the other grid in its own order, unsorted.
        assertEquals("2016 2015 2016-9", rows());
        activity.findViewById(R.id.wenke_btn).performClick();
        assertEquals("2015 2016 2017 2015-9", rows());

        // The first tap on sort_0 orders descending, and the next tap ascending again.
        activity.findViewById(R.id.sort_0).performClick();
        assertEquals("2017 2016 2015 2017-9", rows());
        activity.findViewById(R.id.sort_0).performClick();
        assertEquals("2015 2016 2017 2015-9", rows());
    }

    private static String sort(int mode, String... subjects) {
        List<DataModel> list = new ArrayList<>();
        for (String subject : subjects) {
            DataModel model = new DataModel();
            model.setSubject(subject);
            list.add(model);
        }
        StringBuilder sorted = new StringBuilder();
        for (DataModel model : Sort.sortchukuData(list, mode)) {
            sorted.append(model.getSubject()).append(' ');
        }
        return sorted.toString().trim();
    }

    @Test
    public void sortComparesNumbersByValueAndTextAsText() {
        // By value the order is 9, 10, 2017; as text it would be 10, 2017, 9.
        assertEquals("9 10 2017", sort(1, "2017", "10", "9"));
        assertEquals("2017 10 9", sort(2, "2017", "10", "9"));
        // Every pair here involves a letter, so all compare as text, where digits come before
        // letters.
        assertEquals("2017 a b", sort(1, "b", "a", "2017"));
    }
}
