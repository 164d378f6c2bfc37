/*
 * Tests the update check on the article list. Once the online config has an update_url, the
 * check-update menu item offers a newer version. Confirming downloads it through UploadApkService
 * into the app's files directory and starts the installer with a file-provider URI. The tests also
 * cover the same-version toast, the retry dialog on a stopped or failing site, and cancelling a
 * download under way.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;

import com.excel.tool.NetWorkUtil;
import com.galvetor.gaokao.excel_sorttabledemo.AticalActivity;
import com.galvetor.gaokao.service.UploadApkService;
import com.sun.net.httpserver.HttpServer;
import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TestSite site = new TestSite();

    private AticalActivity activity;
    private ShadowApplication application;

    /** The list screen once the online config is fetched, with UploadApkService ready to bind as the host would. */
    private void start() throws InterruptedException {
        activity = Robolectric.setupActivity(AticalActivity.class);
        // The check reads update_url from the online config, so this waits until the config has
        // it.
        TestSite.waitFor(() -> OnlineConfigAgent.getInstance().getConfigParamsJson(activity).has("update_url"));
        Intent intent = new Intent(activity, UploadApkService.class);
        application = shadowOf(activity.getApplication());
        // Registering the binder of a set-up UploadApkService gives the activity's bindService a
        // real service to connect to.
        application.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(activity, UploadApkService.class),
                Robolectric.setupService(UploadApkService.class).onBind(intent));
    }

    private void updateNow() {
        shadowOf(activity).clickMenuItem(R.id.action_check_update);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message ends with the offered version's notes.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("新增2018年分数线"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        start();
        updateNow();
        // The installer is started through the application, so the application's shadow records it
        // rather than the activity's.
        TestSite.waitFor(() -> application.peekNextStartedActivity() != null);
        Intent install = application.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is passed as a content URI from the download file provider, with the
        // package-archive MIME type.
        assertEquals("content://com.galvetor.gaokao.download.fileprovider/download/gaoxiaoshipin2.apk",
                install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.getFilesDir(), "gaoxiaoshipin2.apk");
        // The file goes to internal storage, not external, and matches the stub site's update.apk
        // byte for byte.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "gaoxiaoshipin2.apk").exists());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/site/update.apk")), Files.readAllBytes(apk.toPath()));
        // The download_apk progress fragment is gone once the download ends.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("download_apk"));
    }

    @Test
    public void sameVersionGivesTheLatestVersionToast() throws Exception {
        start();
        // With the installed version code set to 2, the check finds no newer version and shows the
        // toast.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(2);
        shadowOf(activity).clickMenuItem(R.id.action_check_update);
        assertEquals("当前为最新版本：2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadOffersARetry() throws Exception {
        start();
        // Stopping the site makes the download fail, which brings up the AppCompat dialog with 重试.
        site.after();
        updateNow();
        TestSite.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog retry = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("重试", retry.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        // The site is back but has no update: an error status is a failure too, not a package to install
        HttpServer notFound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(NetWorkUtil.SITE).getPort()), 0);
        notFound.createContext("/", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        notFound.start();
        try {
            retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits for the retry to end in a new dialog; the finally frees the port even if the
            // wait fails.
            TestSite.waitFor(() -> ShadowDialog.getLatestDialog() != retry);
        } finally {
            notFound.stop(0);
        }
        // A 404 also ends in the failure dialog, with no installer started and no file left
        // behind.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertNull(application.getNextStartedActivity());
        assertFalse(new File(activity.getFilesDir(), "gaoxiaoshipin2.apk").exists());
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        List<Runnable> held = new CopyOnWriteArrayList<>();
        start();
        // AsyncTask work is held in the list instead of run, so the download can be cancelled
        // before it starts.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        updateNow();
        TestSite.waitFor(() -> !held.isEmpty());
        DialogFragment progress = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("download_apk");
        // Cancelling the progress dialog reaches the fragment's listener.
        progress.getDialog().cancel();
        shadowOf(activity.getMainLooper()).idle();
        // The held task runs only after the cancel is handled, and must then leave no installer
        // and no file.
        held.get(0).run();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(application.getNextStartedActivity());
        assertFalse(new File(activity.getFilesDir(), "gaoxiaoshipin2.apk").exists());
    }
}
