/*
 * Binds an AssistWritingActivity's views by id: the constructor fills the recycler, title and
 * floating-button fields and gives four views debouncing listeners that all call widgetClick.
 * unbind must come after construction and may run only once; it clears the same fields and
 * listeners.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsaria.writing.huawei.R;

public class AssistWritingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private AssistWritingActivity target;

  private View viewFabAddContent;

  private View viewCommonBack;

  private View viewReadContent;

  private View viewAssistContent;

  @UiThread
  public AssistWritingActivity_ViewBinding(final AssistWritingActivity target, View source) {
    this.target = target;

    View view;
    target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rvMainContent'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field cast and the listener, and the view is kept in
    // viewFabAddContent so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.fab_add_content, "field 'fab_add_content' and method 'widgetClick'");
    target.fab_add_content = Utils.castView(view, R.id.fab_add_content, "field 'fab_add_content'", FloatingActionButton.class);
    viewFabAddContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // tv_right gets no field; it is looked up only for the listener, and the reference is kept in
    // viewCommonBack for unbind.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'widgetClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_undo, "method 'widgetClick'");
    viewReadContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_redo, "method 'widgetClick'");
    viewAssistContent = view;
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
    AssistWritingActivity target = this.target;
    // The target is read into a local first so its fields can still be nulled after this.target is
    // cleared; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMainContent = null;
    target.tv_title = null;
    target.fab_add_content = null;

    // Each anonymous listener captures the activity, so it is detached before the view reference
    // is dropped.
    viewFabAddContent.setOnClickListener(null);
    viewFabAddContent = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
    viewReadContent.setOnClickListener(null);
    viewReadContent = null;
    viewAssistContent.setOnClickListener(null);
    viewAssistContent = null;
  }
}
