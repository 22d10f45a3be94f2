/*
 * Holds the fields the app reads from a purchase result: order, product, purchase token, payload
 * and package name. orderId and purchaseToken have getters but no setters, so only direct field
 * writes fill them. The other three can also be set by code.
 */
package com.elsaria.writing.huawei.entity;

/**
 * The in-app purchase data JSON that Huawei IAP returns after a payment (read with Gson).
 */
public class HwPurchaseData {

    private String orderId;
    private String productId;
    /**
     * Null until filled, like every field here.
     */
    private String purchaseToken;
    /**
     * Settable free text; no format is checked in this class.
     */
    private String developerPayload;
    private String packageName;

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
