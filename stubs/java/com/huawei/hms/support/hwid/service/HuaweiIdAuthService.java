/* Stand-in for Huawei HMS Core SDK (HUAWEI ID), not the real library: only the members this app calls. */
package com.huawei.hms.support.hwid.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import java.util.ArrayList;

public class HuaweiIdAuthService {
    /** Action of the HMS Core sign-in screen. */
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    private final Context context;
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthService(Context context, HuaweiIdAuthParams params) {
        this.context = context;
        this.params = params;
    }

    /** The intent of HMS Core's sign-in screen, aimed at the HMS Core package. */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage("com.huawei.hwid");
        intent.putStringArrayListExtra("scopes", new ArrayList<>(params.getScopes()));
        return intent;
    }
}
