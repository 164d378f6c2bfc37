package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics service (not served): page counting, which reports nowhere here. */
public class MobclickAgent {
    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }
}
