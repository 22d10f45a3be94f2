/* Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), not the real library: only the members this app calls. */
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class UIUtils {
    private UIUtils() {
    }

    /** dp to pixels with the display density, rounded. */
    public static int dip2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
