/*
 * Implements RequestCallback by running a fresh RequestExecutor, bound to the stored
 * PermissionContext, for each requestCode it receives.
 */
package com.yanzhenjie.permission.runtime.dispatch;

import com.yanzhenjie.permission.context.PermissionContext;

/**
 * <p>
 *     Permission request dispatcher.
 * </p>
 *
 */
public class RequestDispatcher implements RequestCallback {

    private PermissionContext permissionContext;

    public RequestDispatcher(PermissionContext permissionContext) {
        this.permissionContext = permissionContext;
    }

    @Override
    public void execute(int requestCode) {
        // A new executor per call means no executor state carries over between requests.
        new RequestExecutor(permissionContext).execute(requestCode);
    }

}
