/*
 * Bridges a splash-ad SDK into the spread-screen ad framework. load registers this adapter under
 * the key "6_spread", but only when the SplashAD class can be found. initAdapter captures the
 * ration's suffix key and the hosting Activity, and handle builds a SplashAD that renders into the
 * spread manager's container and skip view. From then on the SDK drives the adapter through its
 * SplashADListener callbacks. No-ad, present, click and dismiss events are forwarded to the
 * matching base-class report with the same activity, key and ration, while tick and exposure
 * events are only logged.
 */
package com.galribex.screen.spreadscreen.adapters;

import android.app.Activity;
import android.content.Context;

import com.kuaiyou.utils.AdViewUtils;
import com.galribex.AdViewAdRegistry;
import com.galribex.adapters.AdViewAdapter;
import com.galribex.manager.AdViewManager;
import com.galribex.manager.AdViewSpreadManager;
import com.galribex.util.Tools;
import com.galribex.util.obj.Ration;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSpreadAdapter extends AdViewAdapter implements SplashADListener {
    private String key;
    private Activity activity;
    private static final String SKIP_TEXT = "点击跳过 %d";
    private SplashAD splashAD;

    /**
     * If the SDK library is absent, the Class.forName probe leaves the adapter unregistered
     * instead of failing, because the ClassNotFoundException is swallowed.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            Class<?> aClass = Class.forName("com.qq.e.ads.splash.SplashAD");
            if (aClass != null) {
                registry.registerClass(GdtSpreadAdapter.networkType() + "_spread", GdtSpreadAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public void initAdapter(Context context, AdViewManager manager, Ration ration) {
        super.initAdapter(context, manager, ration);
        this.key = ration.suffixKey;
        // The context must be an Activity, since SplashAD is built from it; any other Context type
        // throws ClassCastException here.
        this.activity = (Activity) context;
    }


    @Override
    public void handle() {
        super.handle();
        if (activity == null) {
            super.onAdFailed(activity, key, ration);
            return;
        }
        // The manager reference must still hold an AdViewSpreadManager: its viewGroup hosts the ad
        // and its skipView serves as the skip control. ration.key and ration.key2 are passed
        // straight to the SDK.
        splashAD = new SplashAD(activity, ((AdViewSpreadManager) adViewManagerReference.get()).viewGroup,
                ((AdViewSpreadManager) adViewManagerReference.get()).skipView, ration.key, ration.key2, this, 0);
    }

    @Override
    public void onADDismissed() {
        Tools.logInfo("onADDismissed");
        super.onAdClosed(activity, key, ration);
    }

    @Override
    public void onNoAD(AdError error) {
        String msg = String.format("gdt onNoAD, eCode=%d, errorMsg=%s", error.getErrorCode(), error.getErrorMsg());
        Tools.logInfo(msg);
        super.onAdFailed(activity, key, ration);
    }

    @Override
    public void onADPresent() {
        Tools.logInfo("onADPresent");
        // Receipt and display are reported together, in that order, on the single presentation
        // event.
        super.onAdRecieved(activity, key, ration);
        super.onAdDisplyed(activity, key, ration);
    }

    @Override
    public void onADClicked() {
        Tools.logInfo("SplashADClicked");
        super.onAdClick(activity, key, ration);
    }

    @Override
    public void onADTick(long l) {
        Tools.logInfo("SplashADTick " + l + "ms");
    }

    @Override
    public void onADExposure() {
        AdViewUtils.logInfo("onADExposure");
    }

    private static int networkType() {
        return 6;
    }
}
