/*
 * Shows one of two fetched score tables as a horizontally scrollable grid under a header row, and
 * lets the user switch tables and re-sort the rows. onCreate builds the views, gives MyAdapter the
 * BaseData list and fills it from Data.wenke. The two buttons refill that same list from
 * Data.wenke or Data.like and retitle the nine header cells. A click on sort_0 replaces BaseData
 * with a sorted list and hands it to the adapter again, alternating between two sort modes.
 * Touches on the list and on the header area are also forwarded to one HorizontalScrollView.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.excel.sort.Sort;
import com.galvetor.gaokao.R;

import java.util.ArrayList;
import java.util.List;

/** excel表格demo主页面 */
@SuppressLint("NewApi")
public class MainActivity extends AdActivity {


    /**
     * Passed to the inherited CodeLayout on each resume.
     */
    public static final String key1 = "YOUR_SDK_KEY";
    public static final String[] keySet = {key1};


    // 列表
    private ListView listView;
    // 适配器
    private MyAdapter myAdapter;
    // 基本数据
    public List<DataModel> BaseData;
    // 标题和toplayout
    private LinearLayout toplayout;
    // 水平滑动的 重要的翻页
    private HorizontalScrollView horizontalScrollView;

    private LinearLayout sort_0;
    private boolean ischeck;//判断是否需要倒序
    /** 判断是否点了列表中的item */
    public static boolean isTouchItem = false;
    // 列名
    private TextView host_top_bar_1, host_top_bar_2, host_top_bar_3,
            host_top_bar_4, host_top_bar_5, host_top_bar_6, host_top_bar_7,
            host_top_bar_8, host_top_bar_9, title_tv;

    Context context;

    private Button wenkeBtn;
    private Button likeBtn;
    /**
     * 0 while the wenke table is shown and 1 while the like table is, matching the table loaded in
     * onCreate; each button returns early when its table is already shown, so nothing is reloaded.
     */
    private int selected = 0;

    /**
     * Makes showAds run only on resumes after the first.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.btn_press));


        context = this;
        viewInit();
        myAdapter = new MyAdapter(context, toplayout);
        // BaseData is handed to the adapter before dataInitWenke fills it; the dataInit methods
        // then refill this same list object and call notifyDataSetChanged.
        if (BaseData == null){
            BaseData = new ArrayList<DataModel>();
        }else{
            BaseData.clear();
        }
        myAdapter.setHostBaseData(BaseData);
        listView.setAdapter(myAdapter);
        dataInitWenke();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CodeLayout();


        if (firstLoad) {
            firstLoad = false;
        } else {
            showAds();
        }

    }

    // 页面初始化
    public void viewInit() {

        title_tv = findViewById(R.id.title);
        // getExtras is non-null when AticalActivity starts this activity, because it always puts
        // the title extra.
        title_tv.setText(getIntent().getExtras().getString("title") + "历年高考分数线");
        toplayout = findViewById(R.id.toplayout);
        // The header and the list share onTouchListener, so touches on either reach the same
        // scroll view.
        toplayout.setOnTouchListener(onTouchListener);
        horizontalScrollView = toplayout.findViewById(R.id.horizontalScrollView_excel);
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(onItemClickListener);
        listView.setOnTouchListener(onTouchListener);
        sort_0 = findViewById(R.id.sort_0);
        sort_0.setOnClickListener(onClickListener);
        host_top_bar_1 = toplayout.findViewById(R.id.host_top_bar_1);
        host_top_bar_2 = toplayout.findViewById(R.id.host_top_bar_2);
        host_top_bar_3 = toplayout.findViewById(R.id.host_top_bar_3);
        host_top_bar_4 = toplayout.findViewById(R.id.host_top_bar_4);
        host_top_bar_5 = toplayout.findViewById(R.id.host_top_bar_5);
        host_top_bar_6 = toplayout.findViewById(R.id.host_top_bar_6);
        host_top_bar_7 = toplayout.findViewById(R.id.host_top_bar_7);
        host_top_bar_8 = toplayout.findViewById(R.id.host_top_bar_8);
        host_top_bar_9 = toplayout.findViewById(R.id.host_top_bar_9);

        wenkeBtn = findViewById(R.id.wenke_btn);
        likeBtn = findViewById(R.id.like_btn);

        wenkeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == 0) {
                    return;
                }
                dataInitWenke();

                wenkeBtn.setBackground(getResources().getDrawable(R.drawable.wenke_btn_press));
                likeBtn.setBackground(getResources().getDrawable(R.drawable.like_btn_normal));
                selected = 0;
            }
        });

        likeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected == 1) {
                    return;
                }

                dataInitLike();

                likeBtn.setBackground(getResources().getDrawable(R.drawable.like_btn_press));
                wenkeBtn.setBackground(getResources().getDrawable(R.drawable.wenke_btn_normal));
                selected = 1;
            }
        });
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 正序倒序排列
            if ( v.getId() == R.id.sort_0) {
                // Alternates modes: the first click uses mode 2 and sets ischeck, the next uses
                // mode 1 and clears it, and so on.
                if (ischeck == false) {
                    // The returned list replaces BaseData, so it has to be passed to the adapter
                    // again.
                    BaseData = Sort.sortchukuData(BaseData, 2);
                    myAdapter.setHostBaseData(BaseData);
                    ischeck = true;
                } else {
                    BaseData = Sort.sortchukuData(BaseData, 1);
                    myAdapter.setHostBaseData(BaseData);
                    ischeck = false;
                }
            }

        }
    };
    //接收listView的点击事件
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (!isTouchItem)
                return;
        }
    };

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        // Both cases forward the event to horizontalScrollView, so a drag on the list also moves
        // the header's scroll view; returning false leaves the event unconsumed, so the touched
        // view still handles it.
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.listView:
                    horizontalScrollView.onTouchEvent(event);
                    break;
                case R.id.toplayout:
                    horizontalScrollView.onTouchEvent(event);
                    break;
            }
            return false;
        }
    };

    public void dataInitWenke() {

        // Cleared first so that switching tables never appends to the previous rows.
        BaseData.clear();

        // Row 0 supplies the nine column titles from its columns 1 to 9; its column 0 is not
        // shown.
        host_top_bar_1.setText(Data.wenke[0][1]);
        host_top_bar_2.setText(Data.wenke[0][2]);
        host_top_bar_3.setText(Data.wenke[0][3]);
        host_top_bar_4.setText(Data.wenke[0][4]);
        host_top_bar_5.setText(Data.wenke[0][5]);
        host_top_bar_6.setText(Data.wenke[0][6]);
        host_top_bar_7.setText(Data.wenke[0][7]);
        host_top_bar_8.setText(Data.wenke[0][8]);
        host_top_bar_9.setText(Data.wenke[0][9]);

        // Each row after the header becomes one DataModel, with column 0 as the subject and
        // columns 1 to 9 in header order; a table of 5 rows gives 4 list entries.
        for (int i = 1; i < Data.wenke.length;i++) {
            DataModel dataModel = new DataModel();
            dataModel.setSubject(Data.wenke[i][0]);
            dataModel.setChinese(Data.wenke[i][1]);
            dataModel.setMath(Data.wenke[i][2]);
            dataModel.setEnglish(Data.wenke[i][3]);
            dataModel.setPhysics(Data.wenke[i][4]);
            dataModel.setChemistry(Data.wenke[i][5]);
            dataModel.setBiology(Data.wenke[i][6]);
            dataModel.setPE(Data.wenke[i][7]);
            dataModel.setPE2(Data.wenke[i][8]);
            dataModel.setPE3(Data.wenke[i][9]);
            BaseData.add(dataModel);
        }
        myAdapter.notifyDataSetChanged();

    }

    public void dataInitLike() {

        // Same layout and steps as dataInitWenke, but reading Data.like.
        BaseData.clear();

        host_top_bar_1.setText(Data.like[0][1]);
        host_top_bar_2.setText(Data.like[0][2]);
        host_top_bar_3.setText(Data.like[0][3]);
        host_top_bar_4.setText(Data.like[0][4]);
        host_top_bar_5.setText(Data.like[0][5]);
        host_top_bar_6.setText(Data.like[0][6]);
        host_top_bar_7.setText(Data.like[0][7]);
        host_top_bar_8.setText(Data.like[0][8]);
        host_top_bar_9.setText(Data.like[0][9]);

        for (int i = 1; i < Data.like.length;i++) {
            DataModel dataModel = new DataModel();
            dataModel.setSubject(Data.like[i][0]);
            dataModel.setChinese(Data.like[i][1]);
            dataModel.setMath(Data.like[i][2]);
            dataModel.setEnglish(Data.like[i][3]);
            dataModel.setPhysics(Data.like[i][4]);
            dataModel.setChemistry(Data.like[i][5]);
            dataModel.setBiology(Data.like[i][6]);
            dataModel.setPE(Data.like[i][7]);
            dataModel.setPE2(Data.like[i][8]);
            dataModel.setPE3(Data.like[i][9]);
            BaseData.add(dataModel);
        }

        myAdapter.notifyDataSetChanged();

    }

    private void CodeLayout() {
        // Uses key1, the constant declared in this class.
        CodeLayout(key1);
    }
}
