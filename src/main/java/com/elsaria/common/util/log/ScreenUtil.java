package com.elsaria.common.util.log;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /** The screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
