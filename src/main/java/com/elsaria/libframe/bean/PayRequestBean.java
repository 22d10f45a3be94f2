/*
 * Carries the Huawei IAP pay request fields together with the sign the server computed over them,
 * so the values are to be passed on as received. PaySignBean and UpVipOrderBean each hold one
 * under payReq. Every field has a getter and a setter, and all are strings except sdkChannel.
 */
package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Huawei IAP pay request fields signed by the server.
 */
public class PayRequestBean implements Serializable {

    private String productName;
    private String productDesc;
    private String merchantId;
    private String applicationID;
    /**
     * Kept as the exact text the sign covers; reformatting it, for example from 6.0 to 6.00, would
     * no longer match the sign.
     */
    private String amount;
    private String requestId;
    private String country;
    private String currency;
    /**
     * The only int field; it reads 0 until set.
     */
    private int sdkChannel;
    private String url;
    private String urlVer;
    private String merchantName;
    private String serviceCatalog;
    /**
     * Computed by the server over the other fields, so changing any of them after receipt makes
     * the request fail to match its sign.
     */
    private String sign;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getSdkChannel() {
        return sdkChannel;
    }

    public void setSdkChannel(int sdkChannel) {
        this.sdkChannel = sdkChannel;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlVer() {
        return urlVer;
    }

    public void setUrlVer(String urlVer) {
        this.urlVer = urlVer;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getServiceCatalog() {
        return serviceCatalog;
    }

    public void setServiceCatalog(String serviceCatalog) {
        this.serviceCatalog = serviceCatalog;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
