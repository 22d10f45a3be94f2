/*
 * Converts dp to pixels by multiplying by the display density of the given context.
 */
package com.elsaria.libframe.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DimenUtils {

    public static int dp2px(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values: 3 dp
        // at density 1.5 is 4.5, which gives 5.
        return (int) (dp * density + 0.5f);
    }
}
