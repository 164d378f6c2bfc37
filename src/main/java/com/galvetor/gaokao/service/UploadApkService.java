/*
 * Downloads an APK in a bound service and then launches the system installer for it. A client
 * binds, gets the instance through UploadBinder, and calls downLoadApk with a URL and a listener.
 * OkHttp fetches the URL asynchronously, an AsyncTask streams the body into the app's files
 * directory while reporting progress, and installApk then opens the file. The listener, current
 * call, task and cancled flag are instance state shared by these steps, so a new download replaces
 * the previous listener.
 */
package com.galvetor.gaokao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.excel.tool.Tip;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 使用服务后台下载Apk，安装
 */

public class UploadApkService extends Service {
    public static final String TAG = "UploadApkService";

    private DownloadApkListener listener;
    private float oldProg = 0;
    private Call call;
    private AsyncTask<Integer, Integer, Integer> asyncTask;
    /**
     * Written by cancleDown on the caller's thread and read in the background copy loop, hence
     * volatile.
     */
    private volatile boolean cancled = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Tip.e("UploadApkServiceonDestroy");

    }

    private void failedCallBack() {
        if (listener != null) {
            listener.onFailed();
        }
    }

    private void progressCallBack(long current, long total) {
        if (listener != null) {
            listener.onProgress(current, total);
        }
    }

    private void successCallBack() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public interface DownloadApkListener {
        void onSuccess();

        void onFailed();

        void onProgress(long current, long total);
    }

    /**
     * Resets the cancel flag and replaces the listener, so only the latest caller gets callbacks.
     */
    public void downLoadApk(String url, DownloadApkListener listener) {
        cancled = false;

        this.listener = listener;
        File downDir = getFilesDir();

        // Taken from the online config key new_version. If the key is missing or not an integer,
        // it stays 0, giving gaoxiaoshipin0.apk; "12" gives gaoxiaoshipin12.apk in the files
        // directory.
        int newVersion = 0;
        try {
            newVersion = Integer.parseInt(OnlineConfigAgent.getInstance()
                    .getConfigParamsJson(this).getString("new_version"));
        } catch (Exception e) {
            Tip.e(e.toString());
        }
        final String newFilePath = downDir.getAbsolutePath() + File.separator
                + "gaoxiaoshipin" + newVersion + ".apk";
        Request request = new Request.Builder().url(url)
                .build();
        OkHttpClient client = new OkHttpClient();

        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp reports from its own thread: the listener shows a dialog, so report on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        failedCallBack();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // A non-2xx status is closed and sent through onFailure, so the listener sees
                // onFailed on the main thread like a network error.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // The copy runs in doInBackground, while onProgressUpdate and onPostExecute run on
                // the main thread, where the listener methods are called.
                asyncTask = new AsyncTask<Integer, Integer, Integer>() {
                    @Override
                    protected Integer doInBackground(Integer... params) {
                        byte[] buf = new byte[2048];

                        InputStream is = null;
                        FileOutputStream fos = null;
                        try {
                            // OkHttp reports -1 here when the server sends no length.
                            long total = response.body().contentLength();
                            Tip.d("total------>" + total);
                            long current = 0;
                            is = response.body().byteStream();
                            // FileOutputStream without append overwrites any earlier file with the
                            // same version name.
                            fos = new FileOutputStream(newFilePath);

                            int len;
                            // The read happens before the flag check, so after a cancel one more
                            // chunk may be read but is not written.
                            while ((len = is.read(buf)) != -1 && !cancled) {
                                current += len;
                                fos.write(buf, 0, len);
                                Tip.d("current------>" + current);
                                publishProgress((int) total, (int) current);
                            }
                            // Sent after the loop ends, whether at end of stream or because of the
                            // cancel flag.
                            publishProgress(100, 100);
                            fos.flush();
                        } catch (IOException e) {
                            Tip.d(e.toString());
                            // A read or write error, including one caused by call.cancel(), stops
                            // the service and returns -1, which onPostExecute reports as failure
                            // unless the cancel flag is set.
                            stopSelf();
                            return -1;
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                Tip.d(e.toString());
                            }
                        }
                        return 0;
                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        progressCallBack(values[0], values[1]);
                    }

                    @Override
                    protected void onPostExecute(Integer integer) {
                        if (isCancelled()) {
                            successCallBack();
                            return;
                        }
                        // After a cancel through the flag, the listener gets onSuccess instead of
                        // an install or onFailed.
                        if (cancled) {
                            successCallBack();
                            return;
                        }

                        // 0 means the copy finished without an IOException; -1 means it failed.
                        if (integer == 0) {
                            installApk(getApplication(), new File(newFilePath));
                        } else {
                            failedCallBack();
                        }
                    }
                };
                asyncTask.execute();
            }
        });
    }

    /**
     * The flag is set first, so the copy loop, onPostExecute and installApk all see the cancel
     * even if they are already running.
     */
    public void cancleDown() {
        cancled = true;
        if (call != null) {
            call.cancel();
        }
        if (asyncTask != null) {
            asyncTask.cancel(true);
        }
    }

    @Override
    public
    @Nullable
    IBinder onBind(Intent intent) {
        // Each bind returns a new binder, and every binder hands out this same service instance.
        return new UploadBinder();
    }

    /**
     * True for null, blank strings and the literal text "null"; for example, "  " and "null" both
     * give true.
     */
    public boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || str.equals("null");
    }

    /**
     * 安装
     */
    public void installApk(Context act, File apkFile) {
        // Checked again here because a cancel can arrive between the end of the copy and the
        // install.
        if (cancled) {
            successCallBack();
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            Uri apkUri =
                    FileProvider.getUriForFile(act, "com.galvetor.gaokao.download.fileprovider", apkFile);
            //Granting Temporary Permissions to a URI
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        act.startActivity(intent);
        // Reported as soon as the installer is launched, not when installation completes.
        successCallBack();
    }

    /**
     * Gives bound clients in the same process direct access to the service so they can call
     * downLoadApk and cancleDown.
     */
    public class UploadBinder extends Binder {
        public UploadApkService getService() {
            return UploadApkService.this;
        }
    }

}
