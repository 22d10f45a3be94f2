/* Stand-in for Huawei HMS Core SDK (IAP), not the real library: only the members this app calls. */
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

/**
 * Without HMS Core there is no checkout: every purchase request fails, so nothing is ever paid.
 */
public class IapClient {
    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    public Task<PurchaseIntentResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        return Task.forException(new IapApiException(
                new Status(OrderStatusCode.ORDER_STATE_FAILED, "HMS IAP is not available on this device")));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        PurchaseResultInfo info = new PurchaseResultInfo();
        info.setReturnCode(IapClientHelper.parseRespCodeFromIntent(data));
        if (data != null) {
            info.setErrMsg(data.getStringExtra("errMsg"));
            if (info.getReturnCode() == OrderStatusCode.ORDER_STATE_SUCCESS) {
                info.setInAppPurchaseData(data.getStringExtra("inAppPurchaseData"));
                info.setInAppDataSignature(data.getStringExtra("inAppPurchaseDataSignature"));
            }
        }
        return info;
    }
}
