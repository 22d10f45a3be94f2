/*
 * Routes messages to Android's log under one shared tag, or under the caller's tag for log(tag,
 * msg), and drops them while the switch is off.
 */
package com.elsaria.libframe.utils;

import android.util.Log;

/**
 * Switchable log output; the application turns it off for release (setEnabled(false)).
 */
public class AppLogger {

    private static final String TAG = "AppLogger";
    /**
     * Volatile, so a switch made on one thread is seen by logging on any other.
     */
    private static volatile boolean enabled = true;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void error(String msg) {
        if (enabled) {
            // String.valueOf logs a null message as the text "null".
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
