package com.yanzhenjie.permission.context;

import com.yanzhenjie.permission.source.Source;

/**
 * Where a permission request starts from (an Activity, a plain Context): AndPermission's Source,
 * with the rationale check under the name shouldShowRationale.
 */
public abstract class PermissionContext extends Source {

    public abstract boolean shouldShowRationale(String permission);

    @Override
    public boolean isShowRationalePermission(String permission) {
        return shouldShowRationale(permission);
    }
}
