/*
 * Declares the callbacks AccountPresenter calls on the account screen. Four success overloads,
 * picked at compile time by bean type, carry account and order results, and three separately named
 * methods deliver the payment-sign beans; progress methods come from ProgressView.
 */
package com.elsaria.writing.huawei.ui.account;

import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.UpdateOrderBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.ProgressView;

public interface AccountView extends ProgressView {
    void success(UserAccountBean bean);
    void success(UpdateOrderBean bean);
    void success(UpVipOrderBean bean);

    void success(OrderDetailBean bean);

    void aliPaySign(AliPaySign sign);

    void weiXinSign(WeiXinSign sign);

    void huaWeiSign(HuaWeiSign sign);
}
