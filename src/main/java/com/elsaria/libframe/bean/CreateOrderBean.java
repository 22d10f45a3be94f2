/*
 * Holds an order number and a PayRequestBean side by side as fields of this class; either reads
 * null until its setter is called.
 */
package com.elsaria.libframe.bean;

public class CreateOrderBean extends BaseBean {
    private String orderNo;
    private PayRequestBean payReq;

    public String getOrderNo() {
        return orderNo;
    }

    public PayRequestBean getPayReq() {
        return payReq;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayReq(PayRequestBean payReq) {
        this.payReq = payReq;
    }

}
