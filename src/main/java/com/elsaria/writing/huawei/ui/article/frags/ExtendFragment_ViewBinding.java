/*
 * Binds ExtendFragment's three annotated views and its refresh-button click from an inflated
 * layout, and fails at once when a required view is missing. The click goes through
 * DebouncingOnClickListener, which drops rapid repeat taps before it calls widgetClick. unbind may
 * run only once: it nulls the fields and detaches the click listener.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class ExtendFragment_ViewBinding implements Unbinder {
  private ExtendFragment target;

  private View widgetClickView;

  @UiThread
  public ExtendFragment_ViewBinding(final ExtendFragment target, View source) {
    this.target = target;

    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'widgetClick'");
    widgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendFragment target = this.target;
    // target also marks whether the binding is live, so clearing it first makes a second unbind
    // throw instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srf_layout = null;
    target.rv_content = null;
    target.tv_no_data = null;

    widgetClickView.setOnClickListener(null);
    widgetClickView = null;
  }
}
