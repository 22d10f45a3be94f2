/*
 * Looks up the fragment's refresh layout and list view by id in the given view tree and stores
 * them in its fields, then clears those fields and its own target reference on unbind.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class SysHotFragmentAdNet_ViewBinding implements Unbinder {
  private SysHotFragmentAdNet target;

  @UiThread
  public SysHotFragmentAdNet_ViewBinding(SysHotFragmentAdNet target, View source) {
    this.target = target;

    // Throws if source has no view with this id or it is the wrong type, so a layout mismatch
    // fails here.
    target.srf_sys_hot = Utils.findRequiredViewAsType(source, R.id.srf_sys_hot, "field 'srf_sys_hot'", SmartRefreshLayout.class);
    target.rv_sys_hot = Utils.findRequiredViewAsType(source, R.id.rv_sys_hot, "field 'rv_sys_hot'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysHotFragmentAdNet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call hit the exception above.
    this.target = null;

    target.srf_sys_hot = null;
    target.rv_sys_hot = null;
  }
}
