/*
 * Fills TextRelatedFragment's RecyclerView and refresh layout fields from the inflated layout by
 * id and nulls them on unbind. The target reference is cleared on the first unbind, so calling it
 * again throws IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textrelated;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class TextRelatedFragment_ViewBinding implements Unbinder {
  private TextRelatedFragment target;

  @UiThread
  public TextRelatedFragment_ViewBinding(TextRelatedFragment target, View source) {
    this.target = target;

    // Fails with an exception when the id is missing or the view has another type.
    target.rv_text_related = Utils.findRequiredViewAsType(source, R.id.rv_text_related, "field 'rv_text_related'", RecyclerView.class);
    target.srf_text_related = Utils.findRequiredViewAsType(source, R.id.srf_text_related, "field 'srf_text_related'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRelatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_text_related = null;
    target.srf_text_related = null;
  }
}
