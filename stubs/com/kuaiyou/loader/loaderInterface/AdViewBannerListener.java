package com.kuaiyou.loader.loaderInterface;

/** Stand-in for the AdView ad SDK (not served): the banner ad's callbacks, shared by the other ad listeners. */
public interface AdViewBannerListener {
    void onAdClicked();

    void onAdDisplayed();

    void onAdReceived();

    void onAdFailedReceived(String msg);

    void onAdClosed();
}
