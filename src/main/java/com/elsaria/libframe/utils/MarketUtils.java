package com.elsaria.libframe.utils;

import android.content.Context;

/**
 * Where the app was installed from.
 */
public class MarketUtils {

    /** The package of the store that installed the app, or "" for a side-loaded install. */
    @SuppressWarnings("deprecation")
    public static String getMarket(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer != null ? installer : "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
