/*
 * Connects CompareActivity's annotated fields and back-button handler to views in the inflated
 * layout. The constructor looks up each required view by id and assigns it to the activity, then
 * wires the back button to widgetClick through a debouncing listener. unbind clears those
 * references and the listener.
 */
package com.elsaria.writing.huawei.ui.compare;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class CompareActivity_ViewBinding implements Unbinder {
  private CompareActivity target;

  private View widgetView;

  @UiThread
  public CompareActivity_ViewBinding(final CompareActivity target, View source) {
    this.target = target;

    View view;
    target.rv_compare_article = Utils.findRequiredViewAsType(source, R.id.rv_compare_article, "field 'rv_compare_article'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The view is kept in widgetView so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    widgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareActivity target = this.target;
    // A second unbind call fails here, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_compare_article = null;
    target.tv_title = null;

    widgetView.setOnClickListener(null);
    widgetView = null;
  }
}
