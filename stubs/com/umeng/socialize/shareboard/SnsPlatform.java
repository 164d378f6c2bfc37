package com.umeng.socialize.shareboard;

/** Stand-in for the Umeng share SDK (not served): a platform on the share board. */
public class SnsPlatform {
}
