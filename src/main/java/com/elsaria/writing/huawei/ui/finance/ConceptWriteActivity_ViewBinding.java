/*
 * Connects ConceptWriteActivity's layout views to its fields and sends clicks on the search, back
 * and refresh icons to its widgetClick. The constructor looks up each view by id, stores the list
 * and spacer on the target, and keeps each clickable view so unbind can remove its listener.
 * unbind works once: it clears the target's fields and the listeners, and a second call throws.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.writing.huawei.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConceptWriteActivity_ViewBinding implements Unbinder {
  private ConceptWriteActivity target;

  /**
   * Held only so unbind can detach the click listener from this icon.
   */
  private View view2131231071;

  private View view2131231034;

  private View view2131231073;

  @UiThread
  public ConceptWriteActivity_ViewBinding(final ConceptWriteActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the layout lacks the id, so the
    // activity never runs with these fields null.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'widgetClick'");
    view2131231071 = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap reaches
    // widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'widgetClick'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConceptWriteActivity target = this.target;
    // Because the target is nulled right after this check, a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.mViewTop = null;

    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
  }
}
