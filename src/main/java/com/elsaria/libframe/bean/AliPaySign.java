package com.elsaria.libframe.bean;

import java.io.Serializable;

/**
 * Answer of the Alipay sign request: the signed order string for the Alipay SDK.
 */
public class AliPaySign extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Signed Alipay order.
     */
    public static class DataBean implements Serializable {

        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
