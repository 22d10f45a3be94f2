/*
 * Connects the four view fields of a MyArticleFragment to views found by id under a given root,
 * and clears them again on unbind. Each lookup requires the view to exist with the expected type.
 */
package com.elsaria.writing.huawei.ui.main.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class MyArticleFragment_ViewBinding implements Unbinder {
  private MyArticleFragment target;

  @UiThread
  public MyArticleFragment_ViewBinding(MyArticleFragment target, View source) {
    this.target = target;

    target.rv_myarticle = Utils.findRequiredViewAsType(source, R.id.rv_myarticle, "field 'rv_myarticle'", RecyclerView.class);
    target.srf_myarticle = Utils.findRequiredViewAsType(source, R.id.srf_myarticle, "field 'srf_myarticle'", SmartRefreshLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_myarticle = null;
    target.srf_myarticle = null;
    target.layout_content = null;
    target.tv_title = null;
  }
}
