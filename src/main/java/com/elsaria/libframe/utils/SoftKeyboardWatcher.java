/*
 * Detects the soft keyboard appearing or disappearing by comparing the height of an Activity's
 * visible window frame on each global layout pass, and reports the change in pixels to one
 * listener. attach builds a watcher and sets its listener; the registered layout callback refers
 * to the watcher, so the watcher lives as long as the decor view's tree observer holds that
 * callback.
 */
package com.elsaria.libframe.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    int lastHeight;
    private View decorView;
    private OnSoftKeyboardListener listener;

    public interface OnSoftKeyboardListener {
        /**
         * 显示
         */
        void onKeyboardShown(int height);

        /**
         * 隐藏
         */
        void onKeyboardHidden(int height);
    }

    public static void attach(Activity act, OnSoftKeyboardListener listener) {
        new SoftKeyboardWatcher(act).setListener(listener);
    }

    public SoftKeyboardWatcher(Activity act) {
        this.decorView = act.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//view树改变监听
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                final int height = r.height();
                System.out.println("" + height);
                // The first pass only records the baseline height.
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }
                if (lastHeight != height) {
                    // Changes of 200 px or less are ignored and leave the baseline unchanged; e.g.
                    // going from 1920 to 1100 reports onKeyboardShown(820) and makes 1100 the new
                    // baseline.
                    if (lastHeight - height > 200) {
                        if (listener != null) {
                            listener.onKeyboardShown(lastHeight - height);
                        }
                        lastHeight = height;
                    } else if (height - lastHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(height - lastHeight);
                        }
                        lastHeight = height;
                    }
                }
            }
        });
    }

    private void setListener(OnSoftKeyboardListener listener) {
        this.listener = listener;
    }
}
