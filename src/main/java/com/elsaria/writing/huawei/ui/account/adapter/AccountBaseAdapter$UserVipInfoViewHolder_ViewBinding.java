/*
 * Finds the ten views the VIP info holder needs in its row layout and stores them in the holder's
 * fields, and unbind sets the same ten fields back to null. ButterKnife.bind in the holder's
 * constructor creates this object, so the fields are filled before onBindViewHolder reads them.
 * Only the holder reference is kept here, so unbind can reach the fields later.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class AccountBaseAdapter$UserVipInfoViewHolder_ViewBinding implements Unbinder {
  private AccountBaseAdapter.UserVipInfoViewHolder target;

  @UiThread
  public AccountBaseAdapter$UserVipInfoViewHolder_ViewBinding(
      AccountBaseAdapter.UserVipInfoViewHolder target, View source) {
    this.target = target;

    target.tv_free_times = Utils.findRequiredViewAsType(source, R.id.tv_free_times, "field 'tv_free_times'", TextView.class);
    target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_pay_more = Utils.findRequiredViewAsType(source, R.id.tv_pay_more, "field 'tv_pay_more'", TextView.class);
    target.tv_article_times = Utils.findRequiredViewAsType(source, R.id.tv_article_times, "field 'tv_article_times'", TextView.class);
    // rv_content_gift must be a RecyclerView and ll_free_times a RelativeLayout in the layout, or
    // the lookup throws when the holder is created.
    target.rv_content_gift = Utils.findRequiredViewAsType(source, R.id.rv_content_gift, "field 'rv_content_gift'", RecyclerView.class);
    target.tv_pay_one = Utils.findRequiredViewAsType(source, R.id.tv_pay_one, "field 'tv_pay_one'", TextView.class);
    target.ll_free_times = Utils.findRequiredViewAsType(source, R.id.ll_free_times, "field 'll_free_times'", RelativeLayout.class);
    target.tv_vip_nickname = Utils.findRequiredViewAsType(source, R.id.tv_vip_nickname, "field 'tv_vip_nickname'", TextView.class);
    target.iv_vip_logo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'iv_vip_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBaseAdapter.UserVipInfoViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the holder keeps no references to the row's views.
    target.tv_free_times = null;
    target.tv_vip_status = null;
    target.tv_end_time = null;
    target.tv_pay_more = null;
    target.tv_article_times = null;
    target.rv_content_gift = null;
    target.tv_pay_one = null;
    target.ll_free_times = null;
    target.tv_vip_nickname = null;
    target.iv_vip_logo = null;
  }
}
