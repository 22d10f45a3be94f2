/*
 * Butter Knife binding for HelpInfoActivity: fills its title, question title and web view fields
 * from the inflated layout and routes back-button clicks, debounced, to onViewClick. unbind nulls
 * those fields and removes the back listener; it must be called at most once, since the cleared
 * target makes a repeat call throw.
 */
package com.elsaria.writing.huawei.ui.user.help;

import com.elsaria.writing.huawei.R;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpInfoActivity_ViewBinding implements Unbinder {
  private HelpInfoActivity target;

  private View viewBack;

  @UiThread
  public HelpInfoActivity_ViewBinding(final HelpInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_a_title = Utils.findRequiredViewAsType(source, R.id.tv_a_title, "field 'tv_a_title'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    // The back view is held only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfoActivity target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_a_title = null;
    target.webview = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
