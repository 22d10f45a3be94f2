package com.elsaria.libframe.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts. They are plain text toasts on the application context, so ToastUtils
 * can reuse one and change its text.
 */
public class CustomToast {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }
}
