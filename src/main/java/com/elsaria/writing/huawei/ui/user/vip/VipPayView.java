/*
 * Callbacks that VipPayPresenter calls with its results; the three success overloads are told
 * apart by argument type, so each request result lands in its own method.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface VipPayView extends ProgressView {
    void success(PackageBean packageBean);

    void hideProgress();

    /**
     * Called when Huawei purchase verification fails with an error, after the observer's own error
     * handling.
     */
    void onHwPayData();

    void success(CreateOrderBean createOrderBean);

    void huaWeiSign(HuaWeiSign huaWeiSign);

    void onHwPaySuccess(int code, String msg);

    void aliPaySign(AliPaySign sign);

    void weiXinSign(WeiXinSign weiXinSign);

    void success(OrderDetailBean orderDetail);

    void setMonthAndType(PackageBean.RowsBean rowsBean);
}
