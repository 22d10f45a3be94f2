/* Stand-in for Huawei HMS Core SDK (IAP), not the real library: only the members this app calls. */
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.OrderStatusCode;

public class IapClientHelper {
    private IapClientHelper() {
    }

    /** Reads the result code a checkout screen put in its result; no result means failure. */
    public static int parseRespCodeFromIntent(Intent intent) {
        if (intent == null) {
            return OrderStatusCode.ORDER_STATE_FAILED;
        }
        return intent.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED);
    }
}
