/*
 * ButterKnife binding for NewHelpDetailActivity. It looks up the header title, group title and
 * list by id, throwing if one is missing, and sends back clicks to widgetClick through a
 * debouncing listener. unbind may run once; it nulls the activity's fields and removes the back
 * listener.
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

public class NewHelpDetailActivity_ViewBinding implements Unbinder {
  private NewHelpDetailActivity target;

  /**
   * Held so that unbind can detach the back button listener.
   */
  private View backView;

  @UiThread
  public NewHelpDetailActivity_ViewBinding(final NewHelpDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'widgetClick'");
    backView = view;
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
    NewHelpDetailActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.title = null;
    target.rv_content = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
