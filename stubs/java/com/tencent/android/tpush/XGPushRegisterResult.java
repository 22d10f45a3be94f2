// Stand-in for Tencent XG push (TPNS), not the real library: there is no push service, so nothing is ever delivered.
package com.tencent.android.tpush;

public class XGPushRegisterResult {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
