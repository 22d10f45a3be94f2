/*
 * Binds KernelFragment's list and refresh-layout fields to views found under a given root view,
 * and nulls them again on unbind; the constructor fills them and unbind clears them once.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class KernelFragment_ViewBinding implements Unbinder {
  private KernelFragment target;

  @UiThread
  public KernelFragment_ViewBinding(KernelFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception whose message names the field if the id is missing or the
    // view has another type, so the layout must contain both views.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KernelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call hit the check above and throw.
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
  }
}
