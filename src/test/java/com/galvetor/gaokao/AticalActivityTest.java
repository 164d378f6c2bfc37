/*
 * Robolectric tests of the article list screen, run against the stub site that the TestSite rule
 * serves for each test. They cover the three-article list, the retry view when offline, and
 * opening the score table for a tapped article. They also cover the error toast when the site is
 * gone, the ad views, and how NetWorkUtil reads article pages. Results arrive after setup, so
 * checks wait through TestSite.waitFor.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.excel.tool.NetWorkUtil;
import com.galvetor.gaokao.excel_sorttabledemo.AticalActivity;
import com.galvetor.gaokao.excel_sorttabledemo.Data;
import com.galvetor.gaokao.excel_sorttabledemo.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AticalActivityTest {
    @Rule
    public TestSite site = new TestSite();

    private ActivityController<AticalActivity> controller;
    private GridView grid;

    /**
     * setup runs the activity through create, start and resume. The three articles arrive later,
     * so this waits for them.
     */
    private AticalActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(AticalActivity.class).setup();
        grid = controller.get().findViewById(R.id.gridview);
        TestSite.waitFor(() -> grid.getAdapter().getCount() == 3);
        return controller.get();
    }

    /**
     * With no convertView the adapter builds a fresh view, which is itself the TextView holding
     * the name.
     */
    private String name(int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid)).getText().toString();
    }

    @Test
    public void listShowsTheArticleNamesOfTheSite() throws InterruptedException {
        AticalActivity activity = start();
        // The names follow the stub site's link order, and the loading indicator is hidden once
        // they show.
        assertEquals("北京 上海 广东", name(0) + " " + name(1) + " " + name(2));
        assertEquals(View.GONE, activity.findViewById(R.id.top_title_bar_loading).getVisibility());
    }

    @Test
    public void offlineShowsTheRetryViewAndATapReloads() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored for the reload.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network, isNetworkConnected gives false when the screen starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        AticalActivity activity = Robolectric.setupActivity(AticalActivity.class);
        View retry = activity.findViewById(R.id.noresponse);
        TestSite.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("亲,请打开网络~点我重试", ((TextView) activity.findViewById(R.id.miaoshu)).getText().toString());

        // Restored before the tap so the reload sees a network.
        shadowOf(manager).setActiveNetworkInfo(network);
        activity.findViewById(R.id.image).performClick();
        // The retry view hides at once on the tap, before the list comes back.
        assertEquals(View.GONE, retry.getVisibility());
        grid = activity.findViewById(R.id.gridview);
        TestSite.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() == 3);
    }

    @Test
    public void tappingAnArticleLoadsItsTablesAndOpensTheScoreTable() throws InterruptedException {
        AticalActivity activity = start();
        // Position 1 is the second article, 上海; the clicked view may be null here.
        grid.performItemClick(null, 1, 1);
        TestSite.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("上海", intent.getStringExtra("title"));
        // The tapped article's grids land in Data's static fields. Row 0 is the header, and each
        // grid has five rows.
        assertEquals("年份", Data.wenke[0][0]);
        assertEquals(5, Data.wenke.length);
        assertEquals(5, Data.like.length);
    }

    @Test
    public void anArticleThatCannotBeFetchedGivesTheToast() throws InterruptedException {
        AticalActivity activity = start();
        // Stopping the site now makes the article fetch fail, so the toast shows and no screen
        // starts.
        site.after();
        grid.performItemClick(null, 0, 0);
        TestSite.waitFor(() -> "出错了,亲,稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerShowsAndLaterResumesShowTheInterstitial() throws InterruptedException {
        AticalActivity activity = start();
        ViewGroup banner = activity.findViewById(R.id.bannerContainer);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        // Pausing and resuming the shown screen brings up the interstitial dialog.
        controller.pause().resume();
        View instl = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("插屏广告", ((TextView) ((ViewGroup) instl).getChildAt(0)).getText().toString());
    }

    @Test
    public void articlePagesAreReadAsTwoTablesOfTenColumns() {
        // Calls NetWorkUtil directly; guangdong.html has two tables, and like is the second.
        HashMap<String, Object> result = NetWorkUtil.getDetailDate(NetWorkUtil.SITE + "guangdong.html");
        assertEquals(0, result.get("code"));
        String[][] like = (String[][]) result.get("like");
        // Cells 0 and 9 of the header row, the first and tenth columns.
        assertEquals("年份 平均分", like[0][0] + " " + like[0][9]);
        assertEquals("2018", like[4][0]);
        assertEquals(10, like[4].length);
        // The front page gives -1 because it lacks two tables to read. missing.html gives -1
        // because its error status makes fetch throw.
        assertEquals(-1, NetWorkUtil.getDetailDate(NetWorkUtil.SITE).get("code"));
        assertEquals(-1, NetWorkUtil.getDetailDate(NetWorkUtil.SITE + "missing.html").get("code"));
        site.after();
        // With the site stopped, the fetch fails and an empty list comes back instead of an
        // exception.
        assertEquals(0, NetWorkUtil.getArticleList().size());
    }
}
