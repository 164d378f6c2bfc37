package com.galribex.util.obj;

/** Stand-in for the AdView ad SDK's adapter host (not served): one ad network's keys for a request. */
public class Ration {
    public String key;
    public String key2;
    public String suffixKey;
}
