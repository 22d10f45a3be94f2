/*
 * Adapts a plain Context to PermissionContext for use without an Activity. The rationale check is
 * made through reflection on the context's PackageManager, and activities are started in a new
 * task. Requests for a result are refused, since no Activity exists to receive one.
 */
package com.yanzhenjie.permission.context;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * <p>
 *     PermissionContext for a plain Context.
 * </p>
 *
 */
public class PackageManagerPermissionContext extends PermissionContext {

    private Context context;

    public PackageManagerPermissionContext(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public boolean shouldShowRationale(String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        } else {
            PackageManager packageManager = context.getPackageManager();
            Class<?> clazz = packageManager.getClass();
            try {
                // The method is looked up by name at runtime; if it is missing, cannot be invoked
                // or throws, the catch reports false, meaning no rationale.
                Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }

                return (boolean) method.invoke(packageManager, permission);
            } catch (Exception e) {
                return false;
            }
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Callers that need a result must use an Activity-backed context instead.
        throw new UnsupportedOperationException("Unsupported operation.");
    }

}
