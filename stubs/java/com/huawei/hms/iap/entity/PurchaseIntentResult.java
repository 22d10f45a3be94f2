/* Stand-in for Huawei HMS Core SDK (IAP), not the real library: only the members this app calls. */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

/**
 * Holds a purchase intent's status, return code and error message; payment data and signature have
 * no setters.
 */
public class PurchaseIntentResult {
    private Status status;
    private String paymentData;
    private String paymentSignature;
    private int returnCode;
    private String errMsg;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getPaymentData() {
        return paymentData;
    }

    public String getPaymentSignature() {
        return paymentSignature;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
