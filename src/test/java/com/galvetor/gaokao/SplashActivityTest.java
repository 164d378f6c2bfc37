/*
 * Tests the launch screen's permission flow. With permissions granted it shows the splash ad and
 * counts down five seconds before opening the article list. When they are refused, it shows a
 * toast and opens the app's system settings, then finishes if a later request is refused again.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvetor.gaokao.excel_sorttabledemo.AticalActivity;
import com.galvetor.gaokao.excel_sorttabledemo.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Answers the last permission request the way the system does, every permission alike. */
    static void answer(Activity activity, int grant) {
        // Answers exactly the permissions of the last request, each with the same result.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        Arrays.fill(results, grant);
        // The extras are the ones the framework uses to deliver permission results.
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Dispatched as a framework permission result, which Activity turns into
        // onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", 101, Activity.RESULT_OK, data);
    }

    private SplashActivity start(int grant) {
        SplashActivity activity = Robolectric.setupActivity(SplashActivity.class);
        answer(activity, grant);
        return activity;
    }

    @Test
    public void grantedShowsTheSplashAdAndCountsDownToTheArticleList() {
        SplashActivity activity = start(PackageManager.PERMISSION_GRANTED);
        ViewGroup spread = activity.findViewById(R.id.spreadlayout);
        assertEquals("开屏广告", ((TextView) spread.getChildAt(0)).getText().toString());
        TextView skip = activity.findViewById(R.id.skip_view);
        // The count starts at 5. After 999 ms it shows 4, and after five more seconds it shows 0.
        assertEquals("点击跳过5", skip.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("点击跳过4", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("点击跳过0", skip.getText().toString());
        // At zero the ad view is removed, the article list is started and the splash finishes.
        assertEquals(0, spread.getChildCount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AticalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionOpensTheSettingsAndFinishesWhenStillRefused() {
        SplashActivity activity = start(PackageManager.PERMISSION_DENIED);
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Returning from settings makes the screen ask again, and a second refusal finishes it.
        shadowOf(activity).callOnActivityResult(102, 0, null);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(activity.isFinishing());
    }
}
