/*
 * Pairs the new order number with the signed PayRequestBean for the pay step; either may be null
 * when the answer lacks it.
 */
package com.elsaria.libframe.bean;

/**
 * Answer of a VIP upgrade order: its pay request.
 */
public class UpVipOrderBean extends BaseBean {

    private String orderNo;
    private PayRequestBean payReq;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayRequestBean getPayReq() {
        return payReq;
    }

    public void setPayReq(PayRequestBean payReq) {
        this.payReq = payReq;
    }
}
