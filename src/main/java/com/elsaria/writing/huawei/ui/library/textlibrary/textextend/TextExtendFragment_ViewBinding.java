/*
 * Connects the list and refresh-layout fields of the extend fragment to views in an inflated
 * layout, and clears them on unbind. Each lookup checks both id and type. unbind works once, then
 * throws.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textextend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class TextExtendFragment_ViewBinding implements Unbinder {
  private TextExtendFragment target;

  @UiThread
  public TextExtendFragment_ViewBinding(TextExtendFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not of the requested class.
    target.rv_text_extends = Utils.findRequiredViewAsType(source, R.id.rv_text_extends, "field 'rv_text_extends'", RecyclerView.class);
    target.srf_text_extends = Utils.findRequiredViewAsType(source, R.id.srf_text_extends, "field 'srf_text_extends'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextExtendFragment target = this.target;
    // target is nulled just below, so calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_text_extends = null;
    target.srf_text_extends = null;
  }
}
