package com.yanzhenjie.permission.runtime.dispatch;

import com.yanzhenjie.permission.bridge.BridgeRequest;
import com.yanzhenjie.permission.bridge.RequestManager;
import com.yanzhenjie.permission.context.PermissionContext;

/**
 * Hands one request, of the BridgeRequest type given as request code, to AndPermission's bridge,
 * which runs the requests one after another.
 */
class RequestExecutor {
    private final PermissionContext permissionContext;

    RequestExecutor(PermissionContext permissionContext) {
        this.permissionContext = permissionContext;
    }

    void execute(int requestCode) {
        BridgeRequest request = new BridgeRequest(permissionContext);
        request.setType(requestCode);
        RequestManager.get().add(request);
    }
}
