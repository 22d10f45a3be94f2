/*
 * Looks up the refresh layout and the list in an inflated view, assigns them to the fragment's
 * fields, and clears both fields again on unbind.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class NetHotFragmentNet_ViewBinding implements Unbinder {
  private NetHotFragmentNet target;

  @UiThread
  public NetHotFragmentNet_ViewBinding(NetHotFragmentNet target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has another type, so both fields are
    // non-null once bound.
    target.srf_sys_hot = Utils.findRequiredViewAsType(source, R.id.srf_sys_hot, "field 'srf_sys_hot'", SmartRefreshLayout.class);
    target.rv_sys_hot = Utils.findRequiredViewAsType(source, R.id.rv_sys_hot, "field 'rv_sys_hot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetHotFragmentNet target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_sys_hot = null;
    target.rv_sys_hot = null;
  }
}
