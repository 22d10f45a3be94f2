/*
 * Holds the fields the WeChat pay SDK's PayReq needs, all strings, as returned by the server's
 * sign request.
 */
package com.elsaria.libframe.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Answer of the WeChat pay sign request: the PayReq fields for the WeChat SDK.
 */
public class WeiXinSign extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * WeChat PayReq fields.
     */
    public static class DataBean implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX, and Gson's SerializedName
         * maps the JSON key package onto it; without the annotation the field would stay null.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as text exactly as received; nothing here parses or converts it.
         */
        private String timestamp;
        /**
         * The only field with a setter; the others are read as received.
         */
        private String sign;
        private String attach;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAttach() {
            return attach;
        }
    }
}
