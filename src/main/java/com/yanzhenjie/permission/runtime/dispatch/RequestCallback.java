package com.yanzhenjie.permission.runtime.dispatch;

/**
 * <p>
 *     Dispatch interface for permissions.
 * </p>
 *
 */
public interface RequestCallback {

    /**
     * Called with the request code under which the permission request runs.
     */
    void execute(int requestCode);

}
