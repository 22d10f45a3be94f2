/*
 * Sends the VIP purchase requests through WritingRepository and passes each decoded response to
 * the matching VipPayView callback. It keeps no state of its own: each method starts one request
 * with an observer built from getModel() and hands the result back through the view.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.util.Log;

import app.network.api.WritingRepository;
import app.observer.BaseRequestObserver;

import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.ByMonthAndTypeBean;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.PackageBeanV3;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.entity.HwPurchaseData;

public class VipPayPresenter extends BasePresenter<VipPayView> {

    public void loadMonthAndType() {
        // Month 1 and type GOLD are fixed, and the response's data is handed to setMonthAndType;
        // Log.e logs the whole response each time.
        WritingRepository.getInstance().getByMonthAndType(1, "GOLD", new BaseRequestObserver<ByMonthAndTypeBean>(getModel()) {
            @Override
            public void onNext(ByMonthAndTypeBean baseBean) {
                Log.e("vip_pay", baseBean.toString());
                getModel().setMonthAndType(baseBean.getData());
            }
        });
    }

    public void createOrder(PackageBean.RowsBean rowsBean, String payType) {
        // A null row starts no request and shows no progress.
        if (rowsBean != null) {
            // hideProgress is called here only from onNext; the failure path is left to
            // BaseRequestObserver, which receives the view.
            getModel().showProgress();
            WritingRepository.getInstance().createOrder(String.valueOf(rowsBean.getId()), payType, new BaseRequestObserver<CreateOrderBean>(getModel()) {
                @Override
                public void onNext(CreateOrderBean baseBean) {
                    getModel().hideProgress();
                    getModel().success(baseBean);
                }
            });
        }
    }

    public void requestHuaWeiSign(String type, String id) {
        WritingRepository.getInstance().getHuaWeiSign(type, id, new BaseRequestObserver<HuaWeiSign>(getModel()) {
            @Override
            public void onNext(HuaWeiSign huaWeiSign) {
                getModel().huaWeiSign(huaWeiSign);
            }
        });
    }

    public void verifyHuaWeiPurchase(HwPurchaseData data, String clientDataJson) {
        if (data != null) {
            new StringBuilder()
                    .append("purchaseToken").append("=").append(data.getPurchaseToken()).append("&&")
                    .append("orderNo").append("=").append(data.getDeveloperPayload()).append("&&")
                    .append("productId").append("=").append(data.getProductId()).append("&&")
                    .append("hwOrderId").append("=").append(data.getOrderId()).append("&&");
            // Sends the purchase token, developer payload, product id and Huawei order id together
            // with the client JSON to be verified.
            WritingRepository.getInstance().payHuaweiSuccess(data.getPurchaseToken()
                    , data.getDeveloperPayload()
                    , data.getProductId()
                    , data.getOrderId()
                    , clientDataJson
                    , new BaseRequestObserver<BaseBean>(getModel()) {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            // The server's code and message are passed on as they are, so the view
                            // decides from the code whether the purchase counts.
                            getModel().onHwPaySuccess(baseBean.getCode(), baseBean.getMsg());
                        }


                        @Override
                        public void onError(Throwable e) {
                            // super runs first so that BaseRequestObserver's own error handling
                            // still happens before the view is told through onHwPayData.
                            super.onError(e);
                            getModel().onHwPayData();
                        }
                    });
        }
    }


    public void loadPackages() {
        WritingRepository.getInstance().getPackageList("", new BaseRequestObserver<PackageBeanV3>(getModel()) {
            @Override
            public void onNext(PackageBeanV3 baseBean) {
                // The V3 response is copied into a PackageBean so the view's success(PackageBean)
                // can take it; a null response is skipped.
                if (baseBean != null) {
                    PackageBean bean = new PackageBean();
                    bean.setRows(baseBean.getData());
                    bean.setCode(baseBean.getCode());
                    bean.setMsg(baseBean.getMsg());
                    getModel().success(bean);
                }
            }
        });
    }

    /**
     * Like requestWeiXinSign below, this forwards the pay type and order id unchanged and returns
     * the signature through the view's matching callback.
     */
    public void requestAliPaySign(String payType, String orderId) {
        WritingRepository.getInstance().getAliPaySign(payType, orderId, new BaseRequestObserver<AliPaySign>(getModel()) {
            @Override
            public void onNext(AliPaySign aliPaySign) {
                getModel().aliPaySign(aliPaySign);
            }
        });
    }

    /**
     * The result arrives through success(OrderDetailBean), which is chosen by its argument type
     * among the view's overloads.
     */
    public void loadOrderDetail(String orderNo) {
        WritingRepository.getInstance().getOrderDetail(orderNo, new BaseRequestObserver<OrderDetailBean>(getModel()) {
            @Override
            public void onNext(OrderDetailBean baseBean) {
                getModel().success(baseBean);
            }
        });
    }

    public void requestWeiXinSign(String payType, String orderId) {
        WritingRepository.getInstance().getWeiXinSign(payType, orderId, new BaseRequestObserver<WeiXinSign>(getModel()) {
            @Override
            public void onNext(WeiXinSign weiXinSign) {
                getModel().weiXinSign(weiXinSign);
            }
        });
    }
}
