/*
 * Logs a message and throwable at error level under one fixed tag.
 */
package com.elsaria.common.corp;

import android.util.Log;

/**
 * Logger helper class.
 */
class CropLogger {

    public static void log(String message, Throwable t) {
        Log.e("android-crop", message, t);
    }
}
