/*
 * Fills TextKernelFragment's two @BindView fields from the inflated layout and clears them again
 * on unbind. The constructor runs on the UI thread after inflation; unbind drops its target
 * reference, so it works once and a second call throws.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textkernel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class TextKernelFragment_ViewBinding implements Unbinder {
  private TextKernelFragment target;

  @UiThread
  public TextKernelFragment_ViewBinding(TextKernelFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not of the given type, so layout and field
    // must stay in step.
    target.srf_text_kernel = Utils.findRequiredViewAsType(source, R.id.srf_text_kernel, "field 'srf_text_kernel'", SmartRefreshLayout.class);
    target.rv_text_kernel = Utils.findRequiredViewAsType(source, R.id.rv_text_kernel, "field 'rv_text_kernel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextKernelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_text_kernel = null;
    target.rv_text_kernel = null;
  }
}
