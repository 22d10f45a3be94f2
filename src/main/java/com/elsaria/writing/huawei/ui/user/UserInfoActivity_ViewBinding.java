/*
 * Connects UserInfoActivity's widget fields and its widgetClick handler to an inflated layout, and
 * disconnects them on unbind. The constructor assigns thirteen fields: nine text and image views,
 * plus four LinearLayouts that also take clicks. It attaches nine debouncing listeners, and every
 * one of them forwards to widgetClick, so that method must tell the rows apart by view id. unbind
 * may be called only once and clears fields and listeners in the same groups.
 */
package com.elsaria.writing.huawei.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these fields keeps a clickable view only so unbind can detach its listener. The names
   * do not all match the ids; for example, viewIvBack holds iv_left and viewRlNickname holds
   * ll_nickname.
   */
  private View viewLlWeixin;

  private View viewLlHuawei;

  private View viewLlPhone;

  private View viewLlEmail;

  private View viewIvBack;

  private View viewRlNickname;

  private View viewRlGender;

  private View viewRlRegion;

  private View viewRlUserHeader;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view is not of the given type, so the layout
    // and the field types must agree.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_user_header = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.tv_huawei = Utils.findRequiredViewAsType(source, R.id.tv_huawei, "field 'tv_huawei'", TextView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    // The row is looked up once and used twice: it is cast into ll_weixin and given the click
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'll_weixin' and method 'widgetClick'");
    target.ll_weixin = Utils.castView(view, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    viewLlWeixin = view;
    // Every listener passes the clicked view through unchanged, so widgetClick receives the row
    // itself rather than a child.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huawei, "field 'll_huawei' and method 'widgetClick'");
    target.ll_huawei = Utils.castView(view, R.id.ll_huawei, "field 'll_huawei'", LinearLayout.class);
    viewLlHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'widgetClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "field 'll_email' and method 'widgetClick'");
    target.ll_email = Utils.castView(view, R.id.ll_email, "field 'll_email'", LinearLayout.class);
    viewLlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // iv_left, ll_nickname, ll_gender, ll_region and ll_user_header get listeners only and have no
    // field on the activity, so widgetClick sees them only through its View argument.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'widgetClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'widgetClick'");
    viewRlNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gender, "method 'widgetClick'");
    viewRlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_region, "method 'widgetClick'");
    viewRlRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_header, "method 'widgetClick'");
    viewRlUserHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of touching fields that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the thirteen fields set in the constructor are cleared, and the activity must not read
    // them after unbind.
    target.tv_title = null;
    target.iv_user_header = null;
    target.tv_nickname = null;
    target.tv_gender = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_region = null;
    target.tv_huawei = null;
    target.tv_weixin = null;
    target.ll_weixin = null;
    target.ll_huawei = null;
    target.ll_phone = null;
    target.ll_email = null;

    // Each listener is detached before its view reference is dropped, so the views no longer reach
    // the activity through the forwarding callbacks.
    viewLlWeixin.setOnClickListener(null);
    viewLlWeixin = null;
    viewLlHuawei.setOnClickListener(null);
    viewLlHuawei = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlEmail.setOnClickListener(null);
    viewLlEmail = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlNickname.setOnClickListener(null);
    viewRlNickname = null;
    viewRlGender.setOnClickListener(null);
    viewRlGender = null;
    viewRlRegion.setOnClickListener(null);
    viewRlRegion = null;
    viewRlUserHeader.setOnClickListener(null);
    viewRlUserHeader = null;
  }
}
