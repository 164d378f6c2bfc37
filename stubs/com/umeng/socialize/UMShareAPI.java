package com.umeng.socialize;

import android.content.Context;

/** Stand-in for the Umeng share SDK (not served): its entry point, with nothing to set up here. */
public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }
}
