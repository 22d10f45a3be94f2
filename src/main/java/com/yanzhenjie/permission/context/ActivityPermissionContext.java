/*
 * Adapts an Activity to the PermissionContext operations: it supplies the context, asks the
 * activity whether a permission rationale should be shown, and starts activities so that any
 * results come back to that activity.
 */
package com.yanzhenjie.permission.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * <p>
 *     PermissionContext for Activity.
 * </p>
 *
 */
public class ActivityPermissionContext extends PermissionContext {

    private Activity activity;

    public ActivityPermissionContext(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        // Runtime permissions begin at API 23, so below it there is never a rationale to show.
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

}
