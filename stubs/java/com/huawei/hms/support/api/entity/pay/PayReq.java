/* Stand-in for Huawei HMS Core SDK (HMS pay), not the real library: only the members this app calls. */
package com.huawei.hms.support.api.entity.pay;

/** The legacy HMS pay request: plain public fields, filled from the server's signed order. */
public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String url;
    public String urlVer;
    public String merchantName;
    public String serviceCatalog;
    public String sign;
    public String extReserved;
}
