/*
 * Binds a SearchActivity's view fields to views found in a source view, routes clicks on four
 * views to the activity's widgetClick, and undoes both on unbind. The constructor looks up each
 * required view by id, typed to match its field, and keeps the clicked views so unbind can detach
 * their listeners later. Unbind works once: a second call finds target null and throws.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Holds the views given click listeners, in clickIds order, so unbind clears exactly those; it
   * is null after unbinding.
   */
  private View[] clickViews;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // string names the field in that error.
    target.rv_seek_list = Utils.findRequiredViewAsType(source, R.id.rv_seek_list, "field \'rv_seek_list\'", RecyclerView.class);
    target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field \'srf_layout\'", SmartRefreshLayout.class);
    target.tv_empty_hint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field \'tv_empty_hint\'", TextView.class);
    target.et_edit_input = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field \'et_edit_input\'", EditText.class);
    target.tv_text_delete = Utils.findRequiredViewAsType(source, R.id.tv_text_delete, "field \'tv_text_delete\'", ImageView.class);
    target.history_view = Utils.findRequiredViewAsType(source, R.id.history_view, "field \'history_view\'", RelativeLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field \'rl_history\'", RecyclerView.class);
    target.clear_rl_history = Utils.findRequiredViewAsType(source, R.id.clear_rl_history, "field \'clear_rl_history\'", ImageView.class);
    // The clicks the activity's @OnClick names: tv_text_delete, iv_empty, clear_rl_history,
    // tv_empty_hint.
    int[] clickIds = {R.id.tv_text_delete, R.id.iv_empty, R.id.clear_rl_history, R.id.tv_empty_hint};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // Views already bound to fields are looked up again here, since the listener needs only a
      // View.
      view = Utils.findRequiredView(source, clickIds[i], "method \'widgetClick\'");
      clickViews[i] = view;
      // The debouncing listener drops rapid repeat clicks before doClick runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.widgetClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and fails.
    this.target = null;

    target.rv_seek_list = null;
    target.srf_layout = null;
    target.tv_empty_hint = null;
    target.et_edit_input = null;

    target.tv_text_delete = null;
    target.history_view = null;
    target.rl_history = null;
    target.clear_rl_history = null;
    // Removing listeners drops the anonymous listeners, which capture target, so the views no
    // longer hold the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
