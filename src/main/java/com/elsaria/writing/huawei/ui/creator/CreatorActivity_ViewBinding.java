/*
 * Connects CreatorActivity's list and title fields and its back-button handler to views in the
 * inflated layout. The constructor assigns each required view and routes back-button clicks to
 * widgetClick through a debouncing listener. unbind clears the references and the listener.
 */
package com.elsaria.writing.huawei.ui.creator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class CreatorActivity_ViewBinding implements Unbinder {
  private CreatorActivity target;

  private View widgetView;

  @UiThread
  public CreatorActivity_ViewBinding(final CreatorActivity target, View source) {
    this.target = target;

    View view;
    target.rv_creater_list = Utils.findRequiredViewAsType(source, R.id.rv_creater_list, "field 'rv_creater_list'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Stored in widgetView so that unbind can remove the click listener.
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
    CreatorActivity target = this.target;
    // Calling unbind twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_creater_list = null;
    target.tv_title = null;

    widgetView.setOnClickListener(null);
    widgetView = null;
  }
}
