/*
 * Checks Tools.getTime, which turns a count of seconds into hh:mm:ss or mm:ss. Also checks
 * getDistanceToNow, which names the largest whole unit since a time.
 */
package com.galvetor.gaokao;

import static org.junit.Assert.assertEquals;

import com.galvetor.common.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private static String ago(long millis) {
        return Tools.getDistanceToNow(System.currentTimeMillis() - millis);
    }

    @Test
    public void timesAreFormattedAndDistancesTakeTheLargestUnit() {
        // 3725 s is 1 h 2 min 5 s. 65.7 s drops the fraction and, being under an hour, the hours
        // too. Text that is not a number comes back unchanged.
        assertEquals("01:02:05", Tools.getTime("3725"));
        assertEquals("01:05", Tools.getTime("65.7"));
        assertEquals("abc", Tools.getTime("abc"));

        assertEquals("30秒前", ago(30 * 1000L));
        assertEquals("5分钟前", ago(5 * Tools.ONE_MINUTE));
        assertEquals("3小时前", ago(3 * Tools.ONE_HOUR));
        assertEquals("2天前", ago(2 * Tools.ONE_DAY));
        assertEquals("2月前", ago(2 * Tools.ONE_MONTH));
        assertEquals("1年前", ago(Tools.ONE_YEAR + Tools.ONE_DAY));
        // A time in the future, or a negative one, gives an empty string.
        assertEquals("", ago(-Tools.ONE_DAY));
        assertEquals("", Tools.getDistanceToNow(-1));
    }
}
