/*
 * Binds the recommendation row's text view into RecommendViewHolder.tvItem and nulls it on unbind.
 * The lookup throws if the view is absent or is not an AppCompatTextView.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class RecommendItemsAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendItemsAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendItemsAdapter$RecommendViewHolder_ViewBinding(RecommendItemsAdapter.RecommendViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, 2131231521, "field 'tvItem'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RecommendItemsAdapter.RecommendViewHolder target = this.target;
    // Because target is cleared below, a second unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
  }
}
