package com.elsaria.libframe.bean;

/**
 * Answer of an order's detail.
 */
public class OrderDetailBean extends BaseBean {

    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }
}
