/*
 * The list presenter reads the paging values through this contract and delivers results through
 * success.
 */
package com.elsaria.writing.huawei.ui.order;

import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface OrderListView extends ProgressView {

    void success(OrderListBean data);

    int getPageNo();

    int getPageSize();
}
