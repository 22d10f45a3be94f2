/*
 * Connects SearchFragment to its layout. The constructor looks up each required view by id, stores
 * it in the fragment's field, and sends taps on bt_seek_search to widgetClick. unbind reverses
 * this by clearing the fields and the click listener.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SearchFragment target;

  /**
   * Held so that unbind can remove the click listener it installed.
   */
  private View searchButton;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.rv_seek_list = Utils.findRequiredViewAsType(source, R.id.rv_seek_list, "field 'rv_seek_list'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
    target.tv_empty_hint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tv_empty_hint'", TextView.class);
    target.et_edit_input = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field 'et_edit_input'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.bt_seek_search, "method 'widgetClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind call fails here, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_seek_list = null;
    target.srf_layout = null;
    target.tv_empty_hint = null;
    target.et_edit_input = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
