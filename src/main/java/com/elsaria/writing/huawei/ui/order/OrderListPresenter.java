/*
 * Requests one page of orders, using the page number and size read from the view at call time, and
 * hands the reply to the view's success. BaseRequestObserver, which is given the view, handles the
 * other callbacks.
 */
package com.elsaria.writing.huawei.ui.order;

import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.OrderListBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.api.ApiRepository;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    public void loadOrders() {
        int pageNo = getModel().getPageNo();
        int pageSize = getModel().getPageSize();
        // Both values are sent as strings; e.g. page 2 with size 10 sends "2" and "10".
        ApiRepository.getInstance().listOrders(String.valueOf(pageNo), String.valueOf(pageSize),
            new BaseRequestObserver<OrderListBean>(getModel()) {
                @Override
                public void onNext(OrderListBean data) {
                    getModel().success(data);
                }
            });
    }
}
