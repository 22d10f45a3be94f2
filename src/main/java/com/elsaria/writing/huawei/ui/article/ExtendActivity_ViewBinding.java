/*
 * Binds the title, the list and the empty-state panel of ExtendActivity to its fields, and routes
 * clicks on the back icon and the close control to widgetClick. The back and close views are kept
 * here so unbind can detach their listeners. unbind clears the fields and listeners and may be
 * called only once.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class ExtendActivity_ViewBinding implements Unbinder {
  private ExtendActivity target;

  private View backView;

  private View closeView;

  @UiThread
  public ExtendActivity_ViewBinding(final ExtendActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    backView = view;
    // The debouncing listener lets one click through and drops further clicks until the main
    // thread has moved on, then calls widgetClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'widgetClick'");
    closeView = view;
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
    ExtendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_content = null;
    target.tv_no_data = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbind.
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
