package com.kuaiyou.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the AdView ad SDK (not served): its log helper, and the plain placeholder that its ads show. */
public class AdViewUtils {
    public static void logInfo(String msg) {
        Log.i("AdViewSDK", msg);
    }

    public static TextView placeholder(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        return view;
    }
}
