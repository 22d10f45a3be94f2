/*
 * Fills KnowlegeItemViewHolder's tv_item_name from the row view and clears it on unbind; a second
 * unbind throws.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class KnowlegeItemViewHolder_ViewBinding implements Unbinder {
  private KnowlegeItemViewHolder target;

  @UiThread
  public KnowlegeItemViewHolder_ViewBinding(KnowlegeItemViewHolder target, View source) {
    this.target = target;
    // If this runs before the holder's initViews, that method finds the field already set and
    // skips its own findViewById lookup.
    target.tv_item_name = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tv_item_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowlegeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tv_item_name = null;
  }
}
