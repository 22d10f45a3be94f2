/*
 * A static comparison screen opened from the VIP package page: it binds a back icon that finishes
 * the activity and sets a light status bar. It implements VipPayView and creates a
 * VipPayPresenter, but every view callback is empty, so nothing here reacts to presenter results.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.StatusBarUtil;
import com.elsaria.writing.huawei.R;

@ContentView(R.layout.activity_equity_comparison)
public class EquityComparisonActivity extends BaseMvpActivity<VipPayView, VipPayPresenter> implements VipPayView{


    /**
     * Assigned by EquityComparisonActivity_ViewBinding, which lives in the same package and so
     * needs this field non-private.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Uses iv_back, so view binding has to have run before this method.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EquityComparisonActivity.this.finish();
            }
        });
    }

    @Override
    public void initWidget() {
        StatusBarUtil.setStatusBarLightMode(EquityComparisonActivity.this, true);
    }

    /**
     * Left empty because the back tap is handled by the listener set in initActivity.
     */
    @Override
    public void widgetClick(View v) {
    }

    @Override
    public VipPayPresenter initPresenter() {
        return new VipPayPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onHwPayData() {

    }

    @Override
    public void success(PackageBean packageBean) {

    }

    /**
     * Not part of VipPayView, so VipPayPresenter never calls this overload.
     */
    public void success(UpVipOrderBean upVipOrderBean) {

    }

    @Override
    public void success(CreateOrderBean createOrderBean) {

    }

    @Override
    public void huaWeiSign(HuaWeiSign huaWeiSign) {

    }

    @Override
    public void aliPaySign(AliPaySign sign) {

    }

    @Override
    public void onHwPaySuccess(int code, String msg) {

    }

    @Override
    public void success(OrderDetailBean orderDetail) {

    }

    @Override
    public void weiXinSign(WeiXinSign weiXinSign) {

    }

    @Override
    public void setMonthAndType(PackageBean.RowsBean rowsBean) {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
