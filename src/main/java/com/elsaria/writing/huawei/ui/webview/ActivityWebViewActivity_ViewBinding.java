/*
 * Wires ActivityWebViewActivity's annotated fields and its onViewClick handler to views found
 * under the given source view. Each lookup throws with a message naming the field if the id is
 * missing or has the wrong type. The back and share icons both forward clicks to onViewClick
 * through DebouncingOnClickListener. unbind clears the fields and listeners exactly once.
 */
package com.elsaria.writing.huawei.ui.webview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class ActivityWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityWebViewActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View viewIvBack;

  private View viewIvShareUrl;

  @UiThread
  public ActivityWebViewActivity_ViewBinding(final ActivityWebViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // double tap does not finish the activity or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_webview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'll_webview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_url, "field 'iv_share_url' and method 'onViewClick'");
    target.iv_share_url = Utils.castView(view, R.id.iv_share_url, "field 'iv_share_url'", ImageView.class);
    viewIvShareUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWebViewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.ll_webview = null;
    target.iv_share_url = null;

    // Removing the listeners breaks the link from the views back to the activity through the
    // anonymous listener objects.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShareUrl.setOnClickListener(null);
    viewIvShareUrl = null;
  }
}
