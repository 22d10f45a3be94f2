/*
 * Static helpers for two-decimal formatting, dp-to-pixel conversion and a click throttle that
 * shares one timestamp across every caller.
 */
package com.elsaria.writing.huawei.utils;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AppUtils {

    /**
     * Holds the time in milliseconds of the last click that isFastClick let through; it starts at
     * 0, so the first call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * Rounds half up to two places: 3.14159 gives "3.14", 0.125 gives "0.13" and 2.5 gives "2.50";
     * separators follow the default locale.
     */
    public static String formatDecimal(double number) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(number);
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density 2.75
     * is 27.5 + 0.5, which gives 28 px.
     */
    public static int dpToPx(int dp, Context mContext) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isFastClick() {
        boolean flag = true;
        // 时间间隔区间
        long currentClickTime = System.currentTimeMillis();
        long timeInterval = (currentClickTime - lastClickTime);
        // Within 500 ms of the last accepted click the call returns true and keeps the old
        // timestamp; otherwise it returns false and records now. For clicks 300 ms and 600 ms
        // after an accepted one, the first is fast and the second is accepted. A zero or negative
        // interval counts as not fast.
        if (timeInterval > 0 && timeInterval < 500) {
            flag = true;
        } else {
            flag = false;
            lastClickTime = currentClickTime;
        }
        return flag;
    }
}
