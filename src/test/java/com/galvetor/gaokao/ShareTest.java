/*
 * Checks the share board opened from the menu, and that the Weibo callback screen can start.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import com.galvetor.gaokao.excel_sorttabledemo.AticalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareBoardListsThePlatformsAndAPickReportsTheFailure() {
        AticalActivity activity = Robolectric.setupActivity(AticalActivity.class);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The board lists four platforms, and item 2 is QQ.
        assertEquals("[WEIXIN, WEIXIN_CIRCLE, QQ, QZONE]", Arrays.toString(board.getItems()));
        board.clickOnItem(2);
        // Picking an item closes the board, and the failed share ends in a toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboCallbackIsDeclaredAndStarts() throws Exception {
        WBShareActivity activity = Robolectric.setupActivity(WBShareActivity.class);
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so passing this line proves the declaration.
        activity.getPackageManager().getActivityInfo(new ComponentName(activity, WBShareActivity.class), 0);
        assertFalse(activity.isFinishing());
    }
}
