/*
 * Issues the two network calls of the detail screen: loading an order's details and requesting a
 * payment signature. Each call first shows the view's progress, reads the order number from the
 * view at call time, and forwards the reply to the matching success overload. BaseRequestObserver,
 * built with the view, receives the other callbacks.
 */
package com.elsaria.writing.huawei.ui.order.detail;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PaySignBean;
import com.elsaria.libframe.mvpbase.BasePresenter;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    public void loadOrderDetail() {
        getModel().showProgress();
        // On the first load this is the number from the intent extra.
        String orderNo = getModel().getOrderNo();
        WritingRepository.getInstance().getOrderDetail(orderNo,
            new BaseRequestObserver<OrderDetailBean>(getModel()) {
                @Override
                public void onNext(OrderDetailBean data) {
                    getModel().success(data);
                }
            });
    }

    /**
     * 请求签名
     */
    public void requestPaySign() {
        getModel().showProgress();
        // Once a detail reply has arrived, this is the number the server returned, not the one
        // from the intent.
        String orderNo = getModel().getOrderNo();
        WritingRepository.getInstance().getPaySign(orderNo,
            new BaseRequestObserver<PaySignBean>(getModel()) {
                @Override
                public void onNext(PaySignBean data) {
                    // Because of the parameter type, this call resolves to success(PaySignBean),
                    // not the detail overload.
                    getModel().success(data);
                }
            });
    }
}
