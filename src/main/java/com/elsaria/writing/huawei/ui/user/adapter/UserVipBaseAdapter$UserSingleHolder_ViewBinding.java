/*
 * Connects a UserSingleHolder to its views: the constructor finds three required TextViews under
 * the source view by id and stores them in the holder's fields. unbind clears those fields and the
 * stored target, so each binding can be undone only once.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UserVipBaseAdapter$UserSingleHolder_ViewBinding implements Unbinder {
  private UserVipBaseAdapter.UserSingleHolder target;

  @UiThread
  public UserVipBaseAdapter$UserSingleHolder_ViewBinding(UserVipBaseAdapter.UserSingleHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is missing or
    // the view is not a TextView; the quoted field name appears in that error message.
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVipBaseAdapter.UserSingleHolder target = this.target;
    // A second unbind hits the cleared target and throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so any later unbind sees the cleared
    // state.
    this.target = null;

    target.tv_sale_price = null;
    target.tv_vip_info = null;
    target.tv_buy = null;
  }
}
