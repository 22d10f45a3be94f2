/*
 * Binds the article list, refresh layout, title and back button to MyArticleActivity's fields and
 * sends back-button clicks to the activity's widgetClick. unbind clears those fields and the
 * listener, and throws IllegalStateException if called again.
 */
package com.elsaria.writing.huawei.ui.myarticle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class MyArticleActivity_ViewBinding implements Unbinder {
  private MyArticleActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View backView;

  @UiThread
  public MyArticleActivity_ViewBinding(final MyArticleActivity target, View source) {
    this.target = target;

    View view;
    target.rv_myarticle = Utils.findRequiredViewAsType(source, R.id.rv_myarticle, "field 'rv_myarticle'", RecyclerView.class);
    target.srf_myarticle = Utils.findRequiredViewAsType(source, R.id.srf_myarticle, "field 'srf_myarticle'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'widgetClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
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
    MyArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails the guard above.
    this.target = null;

    target.rv_myarticle = null;
    target.srf_myarticle = null;
    target.tv_title = null;
    target.iv_back = null;

    // Removing the listener drops the view's reference to the anonymous listener, which captures
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
