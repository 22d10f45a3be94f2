/*
 * Checks, when built, whether the activity's window draws under a translucent status bar, using
 * either the theme attribute or the window flag. If it does, it lays a view the height of the
 * system status bar across the top of the decor view. That overlay starts hidden, with a
 * semi-transparent black background. The visibility and colour setters change it only when
 * translucency was found, and otherwise do nothing.
 */
package com.elsaria.libframe.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

public class StatusBarHelper {
    private boolean translucent;
    private View statusBarView;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorView = (ViewGroup)window.getDecorView();
        // Before KitKat neither check runs, so translucent stays false and no overlay is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray typedArray =
                    activity.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus });
            try {
                translucent = typedArray.getBoolean(0, false);
            } finally {
                typedArray.recycle();
            }
            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The window flag can turn translucency on even when the theme attribute reads false.
            if ((winParams.flags & bits) != 0) {
                translucent = true;
            }
        }
        if (translucent) {
            addStatusBarView(activity, decorView);
        }
    }

    private void addStatusBarView(Activity activity, ViewGroup decorView) {
        statusBarView = new View(activity);
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        lp.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(lp);
        statusBarView.setBackgroundColor(0x99000000);
        statusBarView.setVisibility(View.GONE);
        // Adding to the decor view puts the overlay over the content, and TOP gravity pins it to
        // the top edge.
        decorView.addView(statusBarView);
    }

    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen is missing, so the height stays 0.
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setStatusBarVisible(boolean visible) {
        if (translucent) {
            // The guard matters because statusBarView exists only when translucent is true.
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setStatusBarColor(@ColorInt int color) {
        if (translucent) {
            statusBarView.setBackgroundColor(color);
        }
    }
}
