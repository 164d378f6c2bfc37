package com.kuaiyou.loader;

import android.content.Context;

/** Stand-in for the AdView ad SDK (not served): its start-up, which has nothing to set up here. */
public class InitSDKManager {
    private static final InitSDKManager instance = new InitSDKManager();

    public static InitSDKManager getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String channel) {
    }
}
