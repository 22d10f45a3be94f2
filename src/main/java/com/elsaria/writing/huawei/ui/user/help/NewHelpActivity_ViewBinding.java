/*
 * Binds NewHelpActivity's views and clicks through ButterKnife. The constructor looks up the title
 * text and both lists by id, failing if any is absent from the layout, and routes back and search
 * clicks to widgetClick. unbind reverses this once, clearing the activity's fields and the
 * listeners.
 */
package com.elsaria.writing.huawei.ui.user.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class NewHelpActivity_ViewBinding implements Unbinder {
  private NewHelpActivity target;

  /**
   * The back and search views are kept only so that unbind can remove their click listeners.
   */
  private View backView;

  private View searchEntryView;

  @UiThread
  public NewHelpActivity_ViewBinding(final NewHelpActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.hot_listview = Utils.findRequiredViewAsType(source, R.id.hot_listview, "field 'hot_listview'", RecyclerView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'widgetClick'");
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'widgetClick'");
    searchEntryView = view;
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
    NewHelpActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.hot_listview = null;
    target.rv_content = null;

    backView.setOnClickListener(null);
    backView = null;
    searchEntryView.setOnClickListener(null);
    searchEntryView = null;
  }
}
