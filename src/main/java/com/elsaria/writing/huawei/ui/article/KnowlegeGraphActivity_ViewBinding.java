/*
 * Binds the list, the refresh layout and the title of KnowlegeGraphActivity to its fields, and
 * sends clicks on the back icon to widgetClick through a debouncing listener. The back view is
 * kept so unbind can remove its listener. unbind clears every bound field and throws if it is
 * called a second time.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class KnowlegeGraphActivity_ViewBinding implements Unbinder {
  private KnowlegeGraphActivity target;

  private View backView;

  @UiThread
  public KnowlegeGraphActivity_ViewBinding(final KnowlegeGraphActivity target, View source) {
    this.target = target;

    View view;
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SwipeRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    backView = view;
    // Passes the clicked view to widgetClick, where its id selects the branch; only iv_back is
    // wired to it here.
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
    KnowlegeGraphActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.srf_layout = null;
    target.tv_title = null;

    // Detaching the listener drops the view's reference to the activity, which the anonymous class
    // holds.
    backView.setOnClickListener(null);
    backView = null;
  }
}
