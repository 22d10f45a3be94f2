/*
 * Adds a tintable view behind a translucent status bar. The constructor treats the status bar as
 * translucent if either the theme attribute or the window flag says so, and only in that case
 * inserts a view of status-bar height at the top of the decor view, semi-transparent black and
 * hidden. setTintColor and setStatusBarVisible act on that view and do nothing when the status bar
 * is not translucent.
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

/**
 * 在透明状态栏模式下添加一个可设置颜色和显示状态的状态栏背景视图
 */

public class StatusBarTint {

    private View statusBarView;
    private boolean translucentStatus;//状态栏是否为透明模式
    private boolean visible;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public StatusBarTint(final Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decor = (ViewGroup) window.getDecorView();

        // Before KitKat translucentStatus stays false, so no view is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int[] attrs = {android.R.attr.windowTranslucentStatus};
            TypedArray a = activity.obtainStyledAttributes(attrs);
            try {
                translucentStatus = a.getBoolean(0, false);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute fails.
                a.recycle();
            }

            WindowManager.LayoutParams winParams = window.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if ((winParams.flags & bits) != 0) {
                translucentStatus = true;
            }
        }
        if (translucentStatus) {
            addStatusBarView(activity, decor);
        }
    }

    private int getStatusBarHeight(Activity activity) {
        int result = 0;
        // Reads the platform's status_bar_height dimension; if the resource id is not found the
        // height is 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0)
            result = activity.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    private void addStatusBarView(Activity activity, ViewGroup container) {
        statusBarView = new View(activity);
        // FrameLayout parameters with top gravity pin the view to the top edge of the decor
        // container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        lp.gravity = Gravity.TOP;
        statusBarView.setLayoutParams(lp);

        statusBarView.setBackgroundColor(0x99000000);//颜色

        statusBarView.setVisibility(View.GONE);//默认隐藏

        container.addView(statusBarView);
    }

    /**
     * 修改状态栏颜色
     *
     * @param tintColor
     */
    public void setTintColor(int tintColor) {
        // statusBarView exists only in translucent mode, so this check also keeps the call away
        // from a null view.
        if (translucentStatus) {
            statusBarView.setBackgroundColor(tintColor);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        this.visible = visible;
        if (translucentStatus) {
            statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }
}
