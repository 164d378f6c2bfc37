/*
 * Activity that adds an options menu for sharing and for checking updates, plus banner and
 * interstitial ads. Share and update settings are read from an online config JSON (share_url,
 * new_version, update_content, update_url), with built-in fallbacks. An update runs in stages: the
 * menu compares the installed version code with new_version, and updatedialog asks the user.
 * UploadApkService is then bound on first use, and its download reports back through
 * downloadApkListener, whose progress is drawn in a ProgressDialogFragment. A ProgressDialog shows
 * share progress; umShareListener opens and closes it, and onResume also closes it.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.pm.PackageInfoCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.excel.tool.Tip;
import com.kuaiyou.loader.AdViewBannerManager;
import com.kuaiyou.loader.AdViewInstlManager;
import com.kuaiyou.loader.loaderInterface.AdViewBannerListener;
import com.kuaiyou.loader.loaderInterface.AdViewInstlListener;
import com.galvetor.gaokao.R;
import com.galvetor.gaokao.service.UploadApkService;
import com.galvetor.gaokao.widget.ProgressDialogFragment;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONObject;

public class AdActivity extends AppCompatActivity implements AdViewBannerListener {
    /**
     * Installed version code, refreshed from the package manager on each update check; being
     * static, it is shared by every instance.
     */
    public static long app_version;
    /**
     * 最新版本号
     */
    protected long new_version = 0;
    /**
     * Stays 0 until a config value parses, so before that it never exceeds the installed version.
     */
    private AdViewBannerManager adViewBIDView = null;
    private LinearLayout layout;
    private ProgressDialog dialog;
    private AdViewInstlManager adInstlBIDView = null;
    public boolean isShowed = false;
    private Dialog tipUpdateDialog;
    /**
     * Filled from the config's update_url by updatedialog and reused for the first download and
     * for every retry.
     */
    private String update_url = "";

    private UploadApkService service;
    private String thumb;
    private ProgressDialogFragment progressDialogFragment;
    /**
     * volatile makes the value written in onProgress visible to updateProgressRunnable on the UI
     * thread.
     */
    private volatile float progress;
    /**
     * Receives the download outcome from UploadApkService. Success closes the progress dialog.
     * Failure offers a retry that restarts the same download with this same listener. Progress is
     * turned into a percentage and posted to the UI thread.
     */
    private UploadApkService.DownloadApkListener downloadApkListener = new UploadApkService.DownloadApkListener() {
        @Override
        public void onSuccess() {
            progressDialogFragment.dismiss();
        }

        @Override
        public void onFailed() {
            AlertDialog.Builder builder = new AlertDialog.Builder(AdActivity.this);
            builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The retry does nothing unless the service was bound earlier.
                    if (service == null) {
                        return;
                    }
                    service.downLoadApk(update_url, downloadApkListener);
                }
            }).setNegativeButton("取消", null);
            builder.create().show();
        }

        @Override
        public void onProgress(long total, long now) {
            // Percent done. For example, now=512 and total=2048 give 512/2048*100 = 25.0; casting
            // to float first avoids integer division, which would give 0.
            progress = (float) now / total * 100;
            Tip.d("progress=" + progress);
            runOnUiThread(updateProgressRunnable);
        }
    };
    private Runnable updateProgressRunnable = new Runnable() {
        @Override
        public void run() {
            progressDialogFragment.updateProgress(progress);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_settings:
                OnlineConfigAgent.getInstance().updateOnlineConfig(this);
                String share_url = "http://app.mi.com/details?id=com.galvetor.gaokao";
                // If share_url cannot be read from the online config, the built-in URL is kept.
                try {
                    JSONObject configParamsJson = OnlineConfigAgent.getInstance().getConfigParamsJson(this);
                    share_url = configParamsJson.getString("share_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UMImage image = new UMImage(this, R.drawable.ic_launcher);
                UMWeb umWeb = new UMWeb(share_url);
                umWeb.setTitle(name);
                umWeb.setThumb(image);
                umWeb.setDescription(content);
                // The share board lists four platforms. Picking one starts a second ShareAction
                // for that platform with the same text and web link, and its outcome goes to
                // umShareListener.
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                new ShareAction(AdActivity.this).withText(content)
                                        .withMedia(umWeb)
                                        .setPlatform(share_media)
                                        .setCallback(umShareListener)
                                        .share();
                            }
                        }).open();

                return true;
            case R.id.action_check_update:
                PackageManager pm = getPackageManager();
                try {
                    // If the package lookup fails, app_version keeps its previous value.
                    app_version = PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(getPackageName(), 0));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                OnlineConfigAgent.getInstance().updateOnlineConfig(this);
                String update_content = "修复已知问题\n优化用户体验";
                // A failure in either read is logged. Values read before the failure are kept, and
                // the rest stay as they were.
                try {
                    JSONObject configParamsJson = OnlineConfigAgent.getInstance().getConfigParamsJson(this);
                    new_version = Integer.parseInt(configParamsJson.getString("new_version"));
                    update_content = configParamsJson.getString("update_content");
                    Tip.d("new_version ===================" + new_version);
                } catch (Exception e) {
                    Tip.e(e.toString());
                }
                // For example, installed 12 and config 13 shows the update prompt; an equal or
                // lower config value shows a toast with the installed version.
                if (new_version > app_version) {
                    updatedialog(update_content);
                } else {
                    Toast.makeText(this, "当前为最新版本：" + app_version, Toast.LENGTH_LONG).show();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 更新
     */
    protected void updatedialog(String update_content) {
        // A new progress fragment is made on each call, and its cancel listener stops the download
        // only if the service is bound.
        progressDialogFragment = new ProgressDialogFragment();
        progressDialogFragment.setListener(new ProgressDialogFragment.DialogListener() {
            @Override
            public void onCancel() {
                if (service != null)
                    service.cancleDown();
            }
        });
        try {
            JSONObject configParamsJson = OnlineConfigAgent.getInstance().getConfigParamsJson(this);
            update_url = configParamsJson.getString("update_url");
            // The prompt is built only once, so its message keeps the update_content of the first
            // call. Later calls reuse it and return early if it is already showing.
            if (tipUpdateDialog == null) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setMessage("发现新版本，更新最新版本可以获得更好的体验\n\n" + update_content);
                builder.setTitle("温馨提示");
                builder.setCancelable(false);
                builder.setPositiveButton("马上更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        progressDialogFragment.show(getSupportFragmentManager(), "download_apk");
                        // On first use the service is bound and the download starts from
                        // onServiceConnected; once bound, the download starts directly.
                        if (service == null) {
                            Intent bindIntent = new Intent(AdActivity.this, UploadApkService.class);
                            bindService(bindIntent, connection, BIND_AUTO_CREATE);
                        } else {
                            service.downLoadApk(update_url, downloadApkListener);
                        }
                    }
                });
                builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                tipUpdateDialog = builder.create();
            }
            if (tipUpdateDialog.isShowing()) {
                return;
            }
            tipUpdateDialog.show();
        } catch (Exception e) {
            Tip.e(e.toString());
        }
    }

    /**
     * When the bind completes, the service is taken from the binder and the download of update_url
     * starts at once; this is what lets updatedialog bind rather than download on first use.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {


            service = ((UploadApkService.UploadBinder) binder).getService();
            if (service == null) {
                return;
            }
            service.downLoadApk(update_url, downloadApkListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Tip.e("onServiceDisconnected");
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share ProgressDialog is created here so that umShareListener can show and dismiss
        // it.
        dialog = new ProgressDialog(this);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.btn_press));
        configPlatforms();
        adInstlBIDView = new AdViewInstlManager(this, "YOUR_ADVIEW_APP_ID", true);
        // Whenever the interstitial reports ready, onAdReady shows it at once; the other callbacks
        // only log.
        adInstlBIDView.setOnAdViewListener(new AdViewInstlListener() {

            @Override
            public void onAdClosed() {
                Log.i("adInstlBIDView", "onAdClosed");

            }

            @Override
            public void onAdReady() {
                Log.i("adInstlBIDView", "onAdReady");
                adInstlBIDView.showInstl(AdActivity.this);

            }

            @Override
            public void onAdReceived() {
                Log.i("adInstlBIDView", "onAdReceived");

            }

            @Override
            public void onAdFailedReceived(String msg) {
                Log.i("adInstlBIDView", "onAdFailedReceived" + msg);

            }

            @Override
            public void onAdDisplayed() {
                Log.i("adInstlBIDView", "onAdDisplayed");

            }

            @Override
            public void onAdClicked() {
                Log.i("adInstlBIDView", "onAdClicked");

            }
        });
    }

    @Override
    protected void onResume() {
        // Closes a share progress dialog still open when the activity resumes.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onResume();
    }

    /**
     * 显示广告
     */
    public void showAds() {
        adInstlBIDView.showInstl(this);
    }

    /**
     * 设置广告
     */
    public void CodeLayout(String APPID) {
        Tip.d("CodeLayout" + APPID);
        if (adViewBIDView != null) {
            return;
        }
        if (layout == null)
            layout = findViewById(R.id.bannerContainer);
        if (layout == null) return;
        layout.removeAllViews();

        adViewBIDView = new AdViewBannerManager(this, APPID, AdViewBannerManager.BANNER_AUTO_FILL, false);
        adViewBIDView.setShowCloseBtn(false);
        adViewBIDView.setRefreshTime(15);
        adViewBIDView.setOpenAnim(true);
        adViewBIDView.setOnAdViewListener(this);
        if (layout != null)
            layout.addView(adViewBIDView.getAdViewLayout());
    }

    /**
     * Registers app credentials for the share platforms before UMShareAPI.get sets up the share
     * API for this activity.
     */
    private void configPlatforms() {
        // 添加微信平台
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // 添加QQ、QZone平台
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Tip.e("UMShareAPI.get(this)");
        UMShareAPI.get(this);

    }

    @Override
    protected void onDestroy() {
        // The teardown sits in one try, so an error from unbinding is only printed. Unbinding
        // happens only after the service was connected.
        try {
            super.onDestroy();
            if (layout != null)
                layout.removeAllViews();
            if (service != null)
                unbindService(connection);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            dialog.show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Tip.d("platform" + platform);
            dialog.dismiss();
            // Collecting to favourites shows its own toast. Other WEIXIN platforms return without
            // a toast, and the remaining platforms show the share-success toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Tip.d(platform + " 收藏成功");
                Toast.makeText(AdActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
            } else {
                Tip.d(platform + " 分享成功");
                if (platform.name().contains("WEIXIN"))
                    return;
                Toast.makeText(AdActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dialog.dismiss();
            Tip.d(platform + " 分享失败");
            Toast.makeText(AdActivity.this, "分享失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dialog.dismiss();
            Tip.d(platform + " 分享取消");
            Toast.makeText(AdActivity.this, "分享取消", Toast.LENGTH_LONG).show();
        }
    };
    /**
     * 分享的标题
     */
    private String name = "高考查分";
    /**
     * 分享的内容
     */
    private String content = "为您打开通向成功的大门，高考分数线，掌控高考脉博，就在你手中";


    /**
     * The banner listener callbacks only log.
     */
    @Override
    public void onAdClicked() {
        Log.i("AdBannerActivity", "onAdClicked");
    }

    @Override
    public void onAdDisplayed() {
        Log.i("AdBannerActivity", "onDisplayAd");
    }

    @Override
    public void onAdReceived() {
        Log.i("AdInstlActivity", "onReceivedAd");
    }

    @Override
    public void onAdFailedReceived(String arg0) {
        Log.i("AdBannerActivity", "onAdFailedReceived");
    }

    @Override
    public void onAdClosed() {
        Log.i("AdBannerActivity", "onAdClosed");
    }
}
