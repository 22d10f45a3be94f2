/*
 * Pairs an order number with a nested PayReqBean of sixteen fields describing a payment request,
 * all held as given behind getter and setter pairs. A caller reads getPayReq() and then the
 * individual fields; nothing here builds, checks or computes any value, so the sign string is only
 * stored.
 */
package com.elsaria.libframe.bean;

public class HuaWeiSign extends BaseBean {

    private String orderNo;
    /**
     * Null until setPayReq is called, so callers must check it before reading the nested fields.
     */
    private PayReqBean payReq;

    public String getOrderNo() {
        return orderNo;
    }

    public PayReqBean getPayReq() {
        return payReq;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayReq(PayReqBean payReq) {
        this.payReq = payReq;
    }

    public static class PayReqBean {

        /**
         * A String, not a number, so its format and precision are whatever was stored; nothing
         * here parses it or checks it against currency.
         */
        private String amount;
        private String applicationID;
        private String country;
        private String currency;
        private String extReserved;
        private String merchantId;
        private String merchantName;
        /**
         * Declared as Object, so any value type can be stored; getPartnerIDs() gives no type
         * guarantee, and callers must check with instanceof before casting or a wrong cast throws
         * ClassCastException.
         */
        private Object partnerIDs;
        private String productDesc;
        private String productName;
        private String requestId;
        /**
         * The only int in PayReqBean; it reads 0 when never set, which cannot be told apart from
         * an explicit 0.
         */
        private int sdkChannel;
        private String serviceCatalog;
        /**
         * Held like every other field, with no link to them in this class: changing amount or any
         * other field leaves sign unchanged.
         */
        private String sign;
        private String url;
        /**
         * url and urlVer are two independent strings; setting one does not touch the other.
         */
        private String urlVer;

        public String getAmount() {
            return amount;
        }

        public String getApplicationID() {
            return applicationID;
        }

        public String getCountry() {
            return country;
        }

        public String getCurrency() {
            return currency;
        }

        public String getExtReserved() {
            return extReserved;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public Object getPartnerIDs() {
            return partnerIDs;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductName() {
            return productName;
        }

        public String getRequestId() {
            return requestId;
        }

        public int getSdkChannel() {
            return sdkChannel;
        }

        public String getServiceCatalog() {
            return serviceCatalog;
        }

        public String getSign() {
            return sign;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlVer() {
            return urlVer;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setApplicationID(String applicationID) {
            this.applicationID = applicationID;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setExtReserved(String extReserved) {
            this.extReserved = extReserved;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setPartnerIDs(Object partnerIDs) {
            this.partnerIDs = partnerIDs;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public void setSdkChannel(int sdkChannel) {
            this.sdkChannel = sdkChannel;
        }

        public void setServiceCatalog(String serviceCatalog) {
            this.serviceCatalog = serviceCatalog;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlVer(String urlVer) {
            this.urlVer = urlVer;
        }
    }
}
