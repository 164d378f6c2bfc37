/*
 * Feeds a list of DataModel rows to a list view, with each row inflated from item_excel and
 * holding ten cells. Every inflated row's cells container is kept in rowCells, and the header's
 * scroll listener scrolls all of them to the header's x offset. getView also sets each row it
 * binds to that offset, so the columns stay under their headings.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvetor.gaokao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表格的适配器：每行十列，后九列随表头左右滑动
 */
public class MyAdapter extends BaseAdapter {
    /**
     * The order matches the values array in getView: index 0 is the first column and index 9 the
     * last.
     */
    private static final int[] CELL_IDS = {R.id.cell_0, R.id.cell_1, R.id.cell_2, R.id.cell_3, R.id.cell_4,
            R.id.cell_5, R.id.cell_6, R.id.cell_7, R.id.cell_8, R.id.cell_9};

    private Context context;
    private HorizontalScrollView headScroll;
    private List<DataModel> list = new ArrayList<>();
    /**
     * Grows only when a row view is inflated, so each row view's cells container is in it once,
     * recycled rows included.
     */
    private List<View> rowCells = new ArrayList<>();

    public MyAdapter(Context context, LinearLayout toplayout) {
        this.context = context;
        headScroll = toplayout.findViewById(R.id.horizontalScrollView_excel);
        headScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                for (View cells : rowCells) {
                    cells.scrollTo(scrollX, 0);
                }
            }
        });
    }

    public void setHostBaseData(List<DataModel> list) {
        // The given list itself is kept rather than copied, so getCount and getView read it
        // directly.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_excel, parent, false);
            rowCells.add(convertView.findViewById(R.id.cells));
        }
        DataModel model = list.get(position);
        String[] values = {model.getSubject(), model.getChinese(), model.getMath(), model.getEnglish(),
                model.getPhysics(), model.getChemistry(), model.getBiology(), model.getPE(), model.getPE2(),
                model.getPE3()};
        for (int i = 0; i < CELL_IDS.length; i++) {
            ((TextView) convertView.findViewById(CELL_IDS[i])).setText(values[i]);
        }
        // A new row starts at offset 0 and a recycled one keeps its last offset, so both are set
        // to the header's current x here.
        convertView.findViewById(R.id.cells).scrollTo(headScroll.getScrollX(), 0);
        return convertView;
    }
}
