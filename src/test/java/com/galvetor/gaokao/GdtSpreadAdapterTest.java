/*
 * Checks that the ad registry maps the key 6_spread to GdtSpreadAdapter. Also checks that the
 * adapter reports splash ad events to its manager's listener in order, or only a failure when it
 * has no activity.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewSpreadManager;
import com.galribex.screen.spreadscreen.adapters.GdtSpreadAdapter;
import com.galribex.util.obj.Ration;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GdtSpreadAdapterTest {
    private final List<String> calls = new ArrayList<>();
    private final AdViewSpreadManager manager = new AdViewSpreadManager();

    private GdtSpreadAdapter handle(Activity activity) throws Exception {
        // A proxy stands in for the listener and records the name of every method called on it, so
        // calls keeps the event order.
        manager.listener = (AdViewSpreadListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdViewSpreadListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        Class<? extends AdViewAdapter> adapterClass = new AdViewAdRegistry().adapterClass("6_spread");
        // newInstance needs a public no-argument constructor.
        GdtSpreadAdapter adapter = (GdtSpreadAdapter) adapterClass.newInstance();
        // initAdapter comes before handle, which alone yields onAdReceived and onAdDisplayed in
        // the first test.
        adapter.initAdapter(activity, manager, new Ration());
        adapter.handle();
        return adapter;
    }

    @Test
    public void registeredAdapterReportsTheSplashAdToTheSpreadListener() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        manager.viewGroup = new FrameLayout(activity);
        GdtSpreadAdapter adapter = handle(activity);
        // The ad view is the first child of the manager's viewGroup, and clicking it gives
        // onAdClicked.
        manager.viewGroup.getChildAt(0).performClick();
        adapter.onADDismissed();
        adapter.onNoAD(new AdError(5004, "no fill"));
        // Received and displayed come from handle; clicked, closed and failed follow the three
        // later calls in turn.
        assertEquals(Arrays.asList("onAdReceived", "onAdDisplayed", "onAdClicked", "onAdClosed", "onAdFailedReceived"), calls);
    }

    @Test
    public void withoutAnActivityTheAdFails() throws Exception {
        handle(null);
        assertEquals(Arrays.asList("onAdFailedReceived"), calls);
    }
}
