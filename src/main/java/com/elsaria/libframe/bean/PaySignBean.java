package com.elsaria.libframe.bean;

/**
 * Answer of an order's pay signature.
 */
public class PaySignBean extends BaseBean {

    private PayRequestBean payReq;

    public PayRequestBean getPayReq() {
        return payReq;
    }

    public void setPayReq(PayRequestBean payReq) {
        this.payReq = payReq;
    }
}
