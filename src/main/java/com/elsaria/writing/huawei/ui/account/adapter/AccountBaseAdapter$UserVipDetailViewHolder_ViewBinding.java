/*
 * Connects the two text fields of AccountBaseAdapter.UserVipDetailViewHolder to views found by id
 * in the row layout, and unbind sets those fields back to null.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class AccountBaseAdapter$UserVipDetailViewHolder_ViewBinding implements Unbinder {
  private AccountBaseAdapter.UserVipDetailViewHolder target;

  @UiThread
  public AccountBaseAdapter$UserVipDetailViewHolder_ViewBinding(
      AccountBaseAdapter.UserVipDetailViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view found
    // there is not a TextView.
    target.tv_mianze = Utils.findRequiredViewAsType(source, R.id.tv_mianze, "field 'tv_mianze'", TextView.class);
    target.tv_service_info = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'tv_service_info'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBaseAdapter.UserVipDetailViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mianze = null;
    target.tv_service_info = null;
  }
}
