package com.kuaiyou.loader;

import android.content.Context;
import android.view.View;

import com.kuaiyou.loader.loaderInterface.AdViewBannerListener;
import com.kuaiyou.utils.AdViewUtils;

/** Stand-in for the AdView ad SDK (not served): the banner ad, a plain placeholder view. */
public class AdViewBannerManager {
    public static final int BANNER_AUTO_FILL = 0;
    private final Context context;
    private AdViewBannerListener listener;

    public AdViewBannerManager(Context context, String appId, int size, boolean canClose) {
        this.context = context;
    }

    public void setShowCloseBtn(boolean show) {
    }

    public void setRefreshTime(int seconds) {
    }

    public void setOpenAnim(boolean open) {
    }

    public void setOnAdViewListener(AdViewBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No ad is requested, unlike the SDK: received and displayed are reported at once.
     */
    public View getAdViewLayout() {
        View view = AdViewUtils.placeholder(context, "广告");
        if (listener != null) {
            listener.onAdReceived();
            listener.onAdDisplayed();
        }
        return view;
    }
}
