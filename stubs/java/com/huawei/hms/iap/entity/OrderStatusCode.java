/* Stand-in for Huawei HMS Core SDK (IAP), not the real library: only the members this app calls. */
package com.huawei.hms.iap.entity;

public final class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_HWID_NOT_LOGIN = 60050;
    public static final int ORDER_PRODUCT_OWNED = 60051;
    public static final int ORDER_NOT_ACCEPT_AGREEMENT = 60055;

    private OrderStatusCode() {
    }
}
