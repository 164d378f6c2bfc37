package com.kuaiyou.loader.loaderInterface;

/** Stand-in for the AdView ad SDK (not served): the splash ad's callbacks. */
public interface AdViewSpreadListener extends AdViewBannerListener {
    void onAdSpreadPrepareClosed();

    void onAdNotifyCustomCallback(int type, int value);

    void onAdClosedByUser();
}
