package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the GDT ad SDK (not served): the splash ad. It shows a plain placeholder in the container at once
 * and reports it; a tap on the placeholder reports a click. Taking it down is the container owner's part.
 */
public class SplashAD {

    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId,
                    final SplashADListener listener, int fetchDelay) {
        if (container == null) {
            listener.onNoAD(new AdError(4001, "no container"));
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("开屏广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
        listener.onADExposure();
    }
}
