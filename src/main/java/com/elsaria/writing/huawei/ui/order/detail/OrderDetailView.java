/*
 * The detail presenter reads the order number through this contract and delivers detail and
 * signature replies through two success overloads, told apart by parameter type.
 */
package com.elsaria.writing.huawei.ui.order.detail;

import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PaySignBean;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface OrderDetailView extends ProgressView {

    void success(OrderDetailBean orderDetailBean);

    String getOrderNo();

    void success(PaySignBean data);
}
