package com.umeng.socialize;

/** Stand-in for the Umeng share SDK (not served): the platforms' app keys, which nothing here uses. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
