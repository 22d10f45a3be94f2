/*
 * Callbacks driven by the VIP presenter: three success overloads told apart by bean type, one sign
 * callback for each payment channel, and hideProgress on top of LoadView.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.LoadView;

public interface UserVipView extends LoadView {
  void success(OrderDetailBean bean);
  void success(CreateOrderBean bean);
  void success(PackageBean bean);
  void aliPaySign(AliPaySign sign);
  void weiXinSign(WeiXinSign sign);
  void huaWeiSign(HuaWeiSign sign);
  void hideProgress();
}
