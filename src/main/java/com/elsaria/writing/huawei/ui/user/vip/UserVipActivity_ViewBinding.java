/*
 * Butter Knife binding for UserVipActivity: the constructor looks up each view by id, assigns it
 * to the activity's fields and wires three views to the activity's widgetClick. unbind reverses
 * this by nulling every field and removing the three click listeners, after which the binding
 * cannot be used again.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.widget.MyViewPager;

public class UserVipActivity_ViewBinding implements Unbinder {
  private UserVipActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners; iv_back has
   * no field on the activity.
   */
  private View viewUpdateVip;

  private View viewBottomHint;

  private View viewBack;

  @UiThread
  public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so the layout must contain every id listed here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_update_vip = Utils.findRequiredViewAsType(source, R.id.rl_update_vip, "field 'rl_update_vip'", RelativeLayout.class);
    // Clickable views are found first and cast separately because the same view is both assigned
    // to a field and given a listener; the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.tv_update_vip, "field 'tv_update_vip' and method 'widgetClick'");
    target.tv_update_vip = Utils.castView(view, R.id.tv_update_vip, "field 'tv_update_vip'", TextView.class);
    viewUpdateVip = view;
    // DebouncingOnClickListener ignores repeat taps that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three listeners call the same widgetClick, so the activity must tell them apart by
        // the clicked view's id.
        target.widgetClick(clicked);
      }
    });
    target.tv_total_prices = Utils.findRequiredViewAsType(source, R.id.tv_total_prices, "field 'tv_total_prices'", TextView.class);
    target.stlLayout = Utils.findRequiredViewAsType(source, R.id.stl_layout, "field 'stlLayout'", SlidingTabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", MyViewPager.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_user_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_user_nick_name, "field 'tv_user_nick_name'", TextView.class);
    target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
    target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
    target.rg_pay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rg_pay'", RadioGroup.class);
    target.rb_wx_pay = Utils.findRequiredViewAsType(source, R.id.rb_wx_pay, "field 'rb_wx_pay'", RadioButton.class);
    target.rb_ali_pay = Utils.findRequiredViewAsType(source, R.id.rb_ali_pay, "field 'rb_ali_pay'", RadioButton.class);
    target.rb_huawei_pay = Utils.findRequiredViewAsType(source, R.id.rb_huawei_pay, "field 'rb_huawei_pay'", RadioButton.class);
    // Bound as a plain View, with no type check.
    target.view_01 = Utils.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = Utils.findRequiredView(source, R.id.view_02, "field 'view_02'");
    view = Utils.findRequiredView(source, R.id.vip_bottom_hint, "field 'vip_bottom_hint' and method 'widgetClick'");
    target.vip_bottom_hint = Utils.castView(view, R.id.vip_bottom_hint, "field 'vip_bottom_hint'", TextView.class);
    viewBottomHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    // Only a click binding, so no activity field receives iv_back.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rl_update_vip = null;
    target.tv_update_vip = null;
    target.tv_total_prices = null;
    target.stlLayout = null;
    target.vp_content = null;
    target.iv_user_header = null;
    target.tv_user_nick_name = null;
    target.tv_vip_level = null;
    target.tv_vip_end_time = null;
    target.rg_pay = null;
    target.rb_wx_pay = null;
    target.rb_ali_pay = null;
    target.rb_huawei_pay = null;
    target.view_01 = null;
    target.view_02 = null;
    target.vip_bottom_hint = null;

    // The constructor always sets these fields, so they are non-null on the first unbind.
    viewUpdateVip.setOnClickListener(null);
    viewUpdateVip = null;
    viewBottomHint.setOnClickListener(null);
    viewBottomHint = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
