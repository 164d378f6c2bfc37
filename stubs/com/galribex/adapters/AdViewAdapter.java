package com.galribex.adapters;

import android.content.Context;

import com.galribex.manager.AdViewManager;
import com.galribex.util.obj.Ration;
import com.kuaiyou.loader.loaderInterface.AdViewBannerListener;

import java.lang.ref.WeakReference;

/** Stand-in for the AdView ad SDK's adapter host (not served): the base of an ad network adapter; its reports go to the manager's listener. */
public abstract class AdViewAdapter {
    protected Ration ration;
    protected WeakReference<AdViewManager> adViewManagerReference;

    public void initAdapter(Context context, AdViewManager manager, Ration ration) {
        this.ration = ration;
        adViewManagerReference = new WeakReference<>(manager);
    }

    /**
     * Here handle does nothing and each report only calls the manager's listener, ignoring context
     * and ration; the SDK's adapters request ads.
     */
    public void handle() {
    }

    private AdViewBannerListener listener() {
        return adViewManagerReference.get().listener;
    }

    public void onAdRecieved(Context context, String key, Ration ration) {
        listener().onAdReceived();
    }

    public void onAdDisplyed(Context context, String key, Ration ration) {
        listener().onAdDisplayed();
    }

    public void onAdClick(Context context, String key, Ration ration) {
        listener().onAdClicked();
    }

    public void onAdClosed(Context context, String key, Ration ration) {
        listener().onAdClosed();
    }

    public void onAdFailed(Context context, String key, Ration ration) {
        listener().onAdFailedReceived(key + " failed");
    }
}
