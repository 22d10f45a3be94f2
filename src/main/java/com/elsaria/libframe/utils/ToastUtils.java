/*
 * Shows short, centred toasts, reusing one cached Toast so a new message replaces the current text
 * instead of queuing another toast.
 */
package com.elsaria.libframe.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.elsaria.libframe.base.AppContext;

import java.lang.ref.WeakReference;

public class ToastUtils {

    /**
     * Held weakly, so the toast can be collected once nothing else refers to it; a cleared
     * reference makes the next call create a new one.
     */
    private static WeakReference<Toast> cachedToast;

    private static void displayResource(Context context, @StringRes int strResId, int lengthResId) {
        if (context != null) {
            CharSequence text = context.getText(strResId);
            displayToast(context, text, lengthResId);
        }
    }

    private static void displayToast(Context context, CharSequence text, int length) {
        if (context == null) {
            return;
        }
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast toast = (cachedToast != null) ? cachedToast.get() : null;
            if (toast == null) {
                toast = CustomToast.makeText(context, text, length);
                cachedToast = new WeakReference<>(toast);
                // Gravity is set only when the toast is created; a reused toast keeps it.
                toast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                toast.setText(text);
                toast.setDuration(length);
            }
            toast.show();
        }
    }

    public static void showResId(int resId) {
        // Uses the application context, so callers need no Activity.
        displayResource(AppContext.getContext(), resId, Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence txt){
        displayToast(AppContext.getContext(),txt,Toast.LENGTH_SHORT);
    }

    /**
     * Shows text with the given context (the application context when it is null).
     */
    public static void show(Context context, CharSequence txt) {
        displayToast(context != null ? context : AppContext.getContext(), txt, Toast.LENGTH_SHORT);
    }
}
