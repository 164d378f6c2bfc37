package com.kuaiyou.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.kuaiyou.loader.loaderInterface.AdViewInstlListener;
import com.kuaiyou.utils.AdViewUtils;

/** Stand-in for the AdView ad SDK (not served): the interstitial ad, a dialog with a plain placeholder. */
public class AdViewInstlManager {
    private AdViewInstlListener listener;

    /**
     * appId and autoLoad are ignored and onAdReady is never called; no ad is loaded, unlike the
     * SDK.
     */
    public AdViewInstlManager(Activity activity, String appId, boolean autoLoad) {
    }

    public void setOnAdViewListener(AdViewInstlListener listener) {
        this.listener = listener;
    }

    public void showInstl(Activity activity) {
        Dialog dialog = new Dialog(activity);
        View view = AdViewUtils.placeholder(activity, "插屏广告");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClosed();
            }
        });
        dialog.show();
        listener.onAdDisplayed();
    }
}
