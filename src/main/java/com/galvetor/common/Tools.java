/*
 * Static helpers shared across the app: millisecond constants built up from a minute, two date
 * formatters, a relative-age formatter, a seconds-to-clock formatter and a debuggable-build check.
 */
package com.galvetor.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Tools {
    public static final String TAG = "commonTools";
    public static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    /**
     * A month is fixed at 30 days and a year at 12 such months, so ONE_YEAR is 360 days, not a
     * calendar year.
     */
    public static final long ONE_MONTH = 30 * ONE_DAY;
    public static final long ONE_YEAR = 12 * ONE_MONTH;
    @SuppressLint("SimpleDateFormat")
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取时间距离当前过去了多久（例如：2小时前，4天前）
     */
    public static String getDistanceToNow(long dateTime) {
        long diff = System.currentTimeMillis() - dateTime;
        // Returns an empty string for the -1 value or for a time in the future. Otherwise it picks
        // the largest unit that fits and truncates. For example, a diff of 7,500,000 ms is over an
        // hour but under a day, so it yields 7500000 / 3600000 = 2 hours ago.
        return dateTime == -1 ? "" : (diff < 0 ? "" : (diff < ONE_MINUTE ? String
                .format("%1$s前", diff / 1000L + "秒") : (diff < ONE_HOUR ? String.format(
                "%1$s前", diff / ONE_MINUTE + "分钟")
                : (diff < ONE_DAY ? String.format("%1$s前", diff / ONE_HOUR + "小时")
                : (diff < ONE_MONTH ? String.format("%1$s前", diff / ONE_DAY
                + "天") : (diff < ONE_YEAR ? String.format("%1$s前",
                diff / ONE_MONTH + "月") : String.format("%1$s前", diff
                / ONE_YEAR + "年")))))));
    }


    public static String getTime(String s) {
        try {
            // The input is parsed as a float and truncated, so "125.9" becomes 125 seconds: 0
            // hours, 2 minutes and 5 seconds, giving 02:05. An input of 3725 gives 01:02:05.
            int total = (int) Float.parseFloat(s);
            int hour = total / 3600;
            int minute = total % 3600 / 60;
            int second = total % 60;
            if (hour == 0) {
                return String.format(Locale.CHINA, "%02d:%02d", minute, second);
            } else {
                return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        // On any parse failure the original string is returned unchanged.
        return s;
    }

    public static boolean isDebug(Context context) {
        // True only when the application info exists and carries FLAG_DEBUGGABLE.
        return context.getApplicationContext().getApplicationInfo() != null && (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
