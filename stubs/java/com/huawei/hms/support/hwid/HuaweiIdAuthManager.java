/* Stand-in for Huawei HMS Core SDK (HUAWEI ID), not the real library: only the members this app calls. */
package com.huawei.hms.support.hwid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private HuaweiIdAuthManager() {
    }

    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(context, params);
    }

    /**
     * Reads the account the sign-in screen returned. Without HMS Core no screen answers, so
     * there is no account in the result and the task fails with SERVICE_MISSING.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        if (data == null || TextUtils.isEmpty(data.getStringExtra("openId"))) {
            return Task.forException(new ApiException(new Status(Status.SERVICE_MISSING, "HMS Core is not available")));
        }
        return Task.forResult(new AuthHuaweiId(data.getStringExtra("openId"), data.getStringExtra("unionId"),
                data.getStringExtra("displayName"), data.getStringExtra("photoUriString"),
                data.getStringExtra("accessToken"), data.getStringExtra("idToken")));
    }
}
