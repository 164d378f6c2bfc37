package com.galribex.util;

import com.kuaiyou.utils.AdViewUtils;

/** Stand-in for the AdView ad SDK's adapter host (not served): its log helper. */
public class Tools {
    public static void logInfo(String msg) {
        AdViewUtils.logInfo(msg);
    }
}
