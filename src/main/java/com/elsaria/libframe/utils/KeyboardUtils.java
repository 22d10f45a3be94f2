/*
 * Shows or hides the soft keyboard for an Activity through the system InputMethodManager.
 */
package com.elsaria.libframe.utils;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hiding needs the focused view's window token, so with nothing focused the call does
        // nothing.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 弹出软键盘
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Falls back to the decor view when nothing has focus; SHOW_FORCED requests the keyboard
        // even without an explicit user action.
        inputMethodManager.showSoftInput(activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView(), InputMethodManager.SHOW_FORCED);
    }
}
