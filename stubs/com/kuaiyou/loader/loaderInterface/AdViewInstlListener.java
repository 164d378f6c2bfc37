package com.kuaiyou.loader.loaderInterface;

/** Stand-in for the AdView ad SDK (not served): the interstitial ad's callbacks. */
public interface AdViewInstlListener extends AdViewBannerListener {
    void onAdReady();
}
