/*
 * Checks for a connected active network. The three shorter-named methods each return
 * isNetworkAvailable().
 */
package com.elsaria.writing.huawei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elsaria.libframe.base.BaseApplication;

/**
 * Whether the device has a connected network. Callers use four names for the one check.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Returns false when there is no application context, no connectivity service or no active
     * network, and otherwise the active network's connected state.
     */
    public static boolean isNetworkAvailable() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public static boolean isAvailable() {
        return isNetworkAvailable();
    }
}
