/*
 * Shows a grid of article entries fetched over the network and, when one is tapped, fetches its
 * two score tables and opens MainActivity with the entry's name as the title. onCreate wires the
 * views and starts GetList, whose result replaces data_list, the list MyAdapter reads on every
 * call. An empty result swaps the grid for a retry view; tapping it posts a delayed message that
 * makes mHandler run GetList again. GetDetailTask stores the fetched tables in Data's static
 * fields before starting MainActivity, which reads them from there. onResume also compares an
 * online-configured version number with the installed one and shows an update dialog when the
 * configured one is higher.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.pm.PackageInfoCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.excel.tool.NetWorkUtil;
import com.excel.tool.Tip;
import com.galvetor.gaokao.R;
import com.galvetor.gaokao.fragment.WaitDialogFragment;
import com.galvetor.gaokao.model.ArticleBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class AticalActivity extends AdActivity {

    private GridView gridView;
    /**
     * Replaced wholesale by each GetList result; both MyAdapter and the item click index into
     * whichever list is current.
     */
    private ArrayList<ArticleBean> data_list = new ArrayList<>();//tab链接列表信息
    private MyAdapter myAdapter;
    private ImageView loading;
    private AnimationDrawable loadingAnimation;
    private View noresponse;

    private ImageView imageView;
    private TextView miaoshu;

    /**
     * Becomes false after the first onResume, so ads are shown only on later resumes, such as
     * returning from MainActivity.
     */
    private boolean firstLoad = true;

    @Override
    protected void onResume() {
        super.onResume();
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        String updateContenet = "修复已知问题\n优化用户体验";

        // On a missing or non-integer config value the exception is only logged; new_version then
        // keeps whatever value it already had, and the built-in update text is used.
        try {
            new_version = Integer.parseInt(OnlineConfigAgent.getInstance().getConfigParamsJson(AticalActivity.this).getString("new_version"));
            updateContenet = OnlineConfigAgent.getInstance().getConfigParamsJson(AticalActivity.this).getString("update_content");
            Tip.d("new_version ===================" + new_version);
        } catch (Exception e) {
            Tip.e(e.toString());
        }

        // app_version is filled in onCreate, which runs before the first onResume, so this
        // compares against the installed version code.
        if (new_version > app_version){
            updatedialog(updateContenet);
        }

        CodeLayout();

        MobclickAgent.onPageStart("AticalActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长


        if (firstLoad) {
            firstLoad = false;
        } else {
            showAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AticalActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.btn_press));
        gridView = findViewById(R.id.gridview);
        //禁用gridview的点击背景色  但是并没有禁用itemOnclick
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the current data_list, which is the list the adapter displays,
                // so the tapped cell's link and name go to the task.
                new GetDetailTask(data_list.get(position).getLink(), data_list.get(position).getName()).execute();
            }
        });
        noresponse = findViewById(R.id.noresponse);
        imageView = findViewById(R.id.image);
        miaoshu = findViewById(R.id.miaoshu);

        // Retry handler. loading is assigned further down in onCreate, but this listener reads it
        // only on a click, after onCreate has finished; the new GetList starts one second later
        // through mHandler.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noresponse.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                loadingAnimation.start();
                new Thread() {
                    @Override
                    public void run() {
                        // mHandler was created on the main thread, so the delayed message makes
                        // GetList start there rather than on this worker thread.
                        mHandler.sendEmptyMessageDelayed(START_NEXT, 1000);
                    }
                }.start();
            }
        });

//      设置动画
        loading = findViewById(R.id.top_title_bar_loading);
        // The image's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) loading.getDrawable();
        loadingAnimation.start();

        myAdapter = new MyAdapter();
        gridView.setAdapter(myAdapter);


        new GetList().execute();

        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            // Stored for the version check in onResume.
            app_version = PackageInfoCompat.getLongVersionCode(pi);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        MobclickAgent.openActivityDurationTrack(false);
    }

    private static final int START_NEXT = 101;
    /**
     * Handles only START_NEXT, which restarts the list fetch.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case START_NEXT:
                    new GetList().execute();
                    break;
            }
        }
    };

    /**
     * Shared across detail tasks; set in onPreExecute and cleared after dismissal, so the null
     * checks in onPostExecute dismiss it at most once.
     */
    WaitDialogFragment dialogFragment = null;
    private class GetDetailTask extends AsyncTask<String, String, Boolean> {


        private String url;
        private String name;

        public GetDetailTask(String url, String name) {
            this.url = url;
            this.name = name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialogFragment = new WaitDialogFragment();
            dialogFragment.show(getSupportFragmentManager(), "");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            HashMap<String, Object> result = NetWorkUtil.getDetailDate(url);
            // A code of -1 marks a failed fetch; the tables in Data are left as they were and
            // false is returned.
            if ((Integer) result.get("code") == -1) {
                return false;
            }
            // Stored in Data's static fields because MainActivity reads the tables from there
            // rather than from the Intent.
            Data.wenke = (String[][]) result.get("wenke");
            Data.like = (String[][]) result.get("like");

            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // On success MainActivity is started first and the dialog is dismissed by the check
            // below; on failure the dialog is dismissed here, so the later check returns early.
            if (aBoolean) {
                Intent intent = new Intent(AticalActivity.this, MainActivity.class);
                intent.putExtra("title", name);
                startActivity(intent);
            } else {
                if (dialogFragment == null) {
                    return;
                }
                dialogFragment.dismiss();
                dialogFragment = null;
                Toast.makeText(getApplicationContext(), "出错了,亲,稍后重试", Toast.LENGTH_LONG).show();
            }

            if (dialogFragment == null) {
                return;
            }
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    private class GetList extends AsyncTask<String, String, ArrayList<ArticleBean>> {

        private boolean isNetwork = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading.setVisibility(View.VISIBLE);
            loadingAnimation.start();
            // The text for the retry view is chosen up front from the connectivity state;
            // isNetwork then tells doInBackground whether to try the fetch at all.
            if (!NetWorkUtil.isNetworkConnected(getApplicationContext())) {
                miaoshu.setText("亲,请打开网络~点我重试");
                isNetwork = false;
            } else {
                miaoshu.setText("亲,网络出错了~点我重试");
                isNetwork = true;
            }
        }

        @Override
        protected ArrayList<ArticleBean> doInBackground(String... params) {
            // When offline, the current list is emptied and returned, so onPostExecute sees size 0
            // and shows the retry view.
            if (!isNetwork) {
                data_list.clear();
                return data_list;
            }
            return NetWorkUtil.getArticleList();
        }

        @Override
        protected void onPostExecute(ArrayList<ArticleBean> articleBeans) {
            super.onPostExecute(articleBeans);

            // getCount and getView read this field on every call, so after the replacement
            // notifyDataSetChanged is enough to show the new entries.
            data_list = articleBeans;
            if (data_list.size() == 0) {
                noresponse.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
            } else {
                gridView.setVisibility(View.VISIBLE);
                myAdapter.notifyDataSetChanged();
            }

            loading.setVisibility(View.GONE);
            loadingAnimation.stop();

        }
    }

    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return data_list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled convertView already carries its ZuJian in its tag, so findViewById runs
            // only for newly inflated cells.
            ZuJian zuJian = null;
            if (convertView == null) {
                zuJian = new ZuJian();
                convertView = getLayoutInflater().inflate(R.layout.item_artical_gridview, parent, false);
                zuJian.name = convertView.findViewById(R.id.article_name);

                convertView.setTag(zuJian);
            } else {
                zuJian = (ZuJian) convertView.getTag();
            }

            zuJian.name.setText(data_list.get(position).getName());

            return convertView;
        }

        private class ZuJian {
            private TextView name;
        }
    }

    private void CodeLayout() {
        CodeLayout("YOUR_SDK_KEY");
    }
}
