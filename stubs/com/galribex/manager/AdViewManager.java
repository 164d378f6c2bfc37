package com.galribex.manager;

import com.kuaiyou.loader.loaderInterface.AdViewBannerListener;

/** Stand-in for the AdView ad SDK's adapter host (not served): a manager whose adapters report to its listener. */
public class AdViewManager {
    public AdViewBannerListener listener;
}
