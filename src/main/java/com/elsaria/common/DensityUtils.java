/*
 * Converts dp lengths to whole pixels using the display density of the given context.
 */
package com.elsaria.common;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, so 10dp at density 2.75 gives 27.5 +
        // 0.5 and becomes 28.
        return (int) (dp * density + 0.5f);
    }
}
