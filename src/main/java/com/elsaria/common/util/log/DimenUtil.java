package com.elsaria.common.util.log;

import android.content.Context;

import com.elsaria.common.DensityUtils;

/**
 * dp to pixel conversion (see {@link DensityUtils}).
 */
public class DimenUtil {

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }
}
