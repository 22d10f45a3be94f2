/*
 * Creates a PermissionRequest for the given permissions and supplies the RequestCallback that
 * carries requests out.
 */
package com.yanzhenjie.permission.runtime.factory;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.dispatch.RequestCallback;

/**
 * <p>
 *     PermissionRequestFactory.
 * </p>
 *
 */
public interface PermissionRequestFactory {

    PermissionRequest request(@NonNull String... permissions);

    RequestCallback executor();

}
