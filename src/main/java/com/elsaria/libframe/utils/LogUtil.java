package com.elsaria.libframe.utils;

import android.util.Log;

/**
 * The app's log output under one tag. Logging follows AppLogger's switch, so it goes quiet when
 * the application turns logging off.
 */
public class LogUtil {

    private static final String TAG = "writing";

    public static void logPlain(String msg) {
        if (AppLogger.isEnabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logWithPrefix(String msg) {
        if (AppLogger.isEnabled()) {
            Log.d(TAG, "--> " + msg);
        }
    }

    public static void logInfo(String msg) {
        if (AppLogger.isEnabled()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void logDebug(String msg) {
        if (AppLogger.isEnabled()) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String tag, String msg) {
        if (AppLogger.isEnabled()) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (AppLogger.isEnabled()) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
