/*
 * Thin wrappers over android.util.Log; the forms without a tag log under the tag gaokao.
 */
package com.excel.tool;

import android.util.Log;

/**
 * 日志工具
 */
public class Tip {
    public static final String AppName = "gaokao";

    public static void d(String msg) {
        Log.d(AppName, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(AppName, msg);
    }
}
