/* Stand-in for the Alipay SDK (com.alipay.sdk), not the real library: only the members this app calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no Alipay client here: every payment answers "4000" (order payment failed), so an
 * order is never paid through this class.
 */
public class PayTask {
    public static final String RESULT_PAY_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_PAY_FAILED);
        result.put("result", "");
        result.put("memo", "支付宝支付不可用");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
