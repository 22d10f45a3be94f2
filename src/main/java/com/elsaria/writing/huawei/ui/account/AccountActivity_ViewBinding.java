/*
 * Binds the account screen's views into AccountActivity fields and sends clicks on six views to
 * its widgetClick. The constructor looks up each view by id, failing with the given description
 * when a required view is absent, and keeps the clickable views so unbind can detach their
 * listeners. unbind may run once after binding: it clears the target reference first, so a second
 * call throws.
 */
package com.elsaria.writing.huawei.ui.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

/**
 * Class: AccountActivity_ViewBinding
 * Description: View控件绑定
 */

public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private AccountActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners; back, agreement and privacy
     * have no activity field and are held only here.
     */
    private View tvRightView;
    private View tvOpenVipView;
    private View ivPayMoreView;
    private View backView;
    private View userAgreementView;
    private View privacyPolicyView;

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        // Looks up the id and casts it, failing with the quoted field name in the message when the
        // view is missing or of another type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // A view that is both a field and a click target is found once and then cast for the
        // field, so its message names both uses.
        View tvRight = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'widgetClick'");
        target.tv_right = Utils.castView(tvRight, R.id.tv_right, "field 'tv_right'", TextView.class);
        tvRightView = tvRight;
        // DebouncingOnClickListener ignores further taps on any bound view until its posted
        // re-enable runs on the main thread; the activity adds its own isFastClick check on top.
        tvRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        View tvOpenvip = Utils.findRequiredView(source, R.id.tv_openvip, "field 'tv_openvip' and method 'widgetClick'");
        target.tv_openvip = Utils.castView(tvOpenvip, R.id.tv_openvip, "field 'tv_openvip'", TextView.class);
        tvOpenVipView = tvOpenvip;
        tvOpenvip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        target.fl_bottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'fl_bottom'", FrameLayout.class);
        target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        target.tv_user_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tv_user_nick_name'", TextView.class);
        target.tv_user_can_use = Utils.findRequiredViewAsType(source, R.id.tv_user_can_use, "field 'tv_user_can_use'", TextView.class);
        target.tv_user_vip_end = Utils.findRequiredViewAsType(source, R.id.tv_user_vip_end, "field 'tv_user_vip_end'", TextView.class);
        target.tv_user_gift_info = Utils.findRequiredViewAsType(source, R.id.tv_user_gift_info, "field 'tv_user_gift_info'", TextView.class);
        View ivPayMore = Utils.findRequiredView(source, R.id.iv_pay_more, "field 'iv_pay_more' and method 'widgetClick'");
        target.iv_pay_more = Utils.castView(ivPayMore, R.id.iv_pay_more, "field 'iv_pay_more'", ImageView.class);
        ivPayMoreView = ivPayMore;
        ivPayMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        target.iv_user_vip_level = Utils.findRequiredViewAsType(source, R.id.iv_user_vip_level, "field 'iv_user_vip_level'", ImageView.class);
        // Back, agreement and privacy are bound only for their clicks; no activity field receives
        // them.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        userAgreementView = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'widgetClick'");
        userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
        privacyPolicyView = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'widgetClick'");
        privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // The first unbind cleared target, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields drops the activity's view references; touching them after unbind
        // throws NullPointerException.
        target.tv_title = null;
        target.tv_right = null;
        target.tv_openvip = null;
        target.fl_bottom = null;
        target.iv_user_header = null;
        target.tv_user_nick_name = null;
        target.tv_user_can_use = null;
        target.tv_user_vip_end = null;
        target.tv_user_gift_info = null;
        target.iv_pay_more = null;
        target.iv_user_vip_level = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvOpenVipView.setOnClickListener(null);
        tvOpenVipView = null;
        ivPayMoreView.setOnClickListener(null);
        ivPayMoreView = null;
        backView.setOnClickListener(null);
        backView = null;
        userAgreementView.setOnClickListener(null);
        userAgreementView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
