/*
 * Presenter for the VIP purchase screen: each method sends one request through the
 * WritingRepository singleton and passes the result from the observer's onNext to the matching
 * UserVipView callback. The methods share no state besides the attached view. Nothing here
 * enforces the order of calls, so callers pass ids taken from earlier responses, such as the order
 * id that requestOrderDetail and requestHuaWeiSign expect.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.PackageBeanV3;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.BasePresenter;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

public class UserVipPresenter extends BasePresenter<UserVipView> {

    /**
     * 创建订单
     */
    public void createOrder(PackageBean.RowsBean rowsBean,String payType){
        // A null package skips the request entirely, so no progress indicator is shown and the
        // view gets no callback.
        if (rowsBean != null){
            getView().showProgress();
            // The package id is turned into text with String.valueOf, so an id of 12 is sent as
            // "12".
            WritingRepository.getInstance().createOrder(String.valueOf(rowsBean.getId()),payType,new BaseRequestObserver<CreateOrderBean>(getView()){
                @Override
                public void onNext(CreateOrderBean createOrderBean) {
                    // Progress is hidden here, on the success path, to balance the showProgress
                    // call made before the request.
                    UserVipPresenter.this.getView().hideProgress();
                    UserVipPresenter.this.getView().success(createOrderBean);
                }
            });
        }
    }

    public void requestAliPaySign(String product_id,String payType){
        WritingRepository.getInstance().getAliPaySign(product_id,payType,new BaseRequestObserver<AliPaySign>(getView()){
            @Override
            public void onNext(AliPaySign aliPaySign) {
                UserVipPresenter.this.getView().aliPaySign(aliPaySign);
            }
        });
    }

    public void requestWeiXinSign(String product_id,String payType){
        WritingRepository.getInstance().getWeiXinSign(product_id,payType,new BaseRequestObserver<WeiXinSign>(getView()){
            @Override
            public void onNext(WeiXinSign weiXinSign) {
                UserVipPresenter.this.getView().weiXinSign(weiXinSign);
            }
        });
    }

    public void getViewClass(){
        WritingRepository.getInstance().getPackageList("", new BaseRequestObserver<PackageBeanV3>(getView()) {
            @Override
            public void onNext(PackageBeanV3 packageBeanV3) {
                // The V3 response is copied into a PackageBean, with its data list becoming the
                // rows, so the view's single success(PackageBean) overload handles it. A null
                // response is dropped without any callback.
                if (packageBeanV3 != null){
                    PackageBean packageBean = new PackageBean();
                    packageBean.setRows(packageBeanV3.getData());
                    packageBean.setCode(packageBeanV3.getCode());
                    packageBean.setMsg(packageBeanV3.getMsg());
                    UserVipPresenter.this.getView().success(packageBean);
                }
            }
        });
    }

    public void requestOrderDetail(String orderId){
        WritingRepository.getInstance().getOrderDetail(orderId,new BaseRequestObserver<OrderDetailBean>(getView()){
            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                UserVipPresenter.this.getView().success(orderDetailBean);
            }
        });
    }

    /**
     * Unlike the Alipay and WeChat sign requests, which take a product id, this request is keyed
     * by an order id.
     */
    public void requestHuaWeiSign(String order_id,String payType){
        WritingRepository.getInstance().getHuaWeiSign(order_id,payType,new BaseRequestObserver<HuaWeiSign>(getView()){
            @Override
            public void onNext(HuaWeiSign huaWeiSign) {
                UserVipPresenter.this.getView().huaWeiSign(huaWeiSign);
            }
        });
    }
}
