/*
 * Butter Knife binding for HelpActivity: the constructor looks up the title and list views into
 * the activity's fields and attaches debounced click listeners to the tutorial, feedback and back
 * views, all routed to widgetClick, which switches on the view id. Each clickable view is kept in
 * a field so unbind can detach its listener. unbind clears the target first, so a second call
 * throws instead of touching nulled fields.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.writing.huawei.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View viewTutorial;

  private View viewFeedback;

  private View viewBack;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // findRequiredView throws if the id is absent from the layout, naming the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ll_course, "method 'widgetClick'");
    viewTutorial = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first has been handled,
    // so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'widgetClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.widgetClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    viewBack = view;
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
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_content = null;

    viewTutorial.setOnClickListener(null);
    viewTutorial = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
