/*
 * Binds UploadActivity's layout views into its fields and sends taps on the upload and back
 * controls to widgetClick. The constructor finds each required view by id and keeps the two
 * clicked views here. unbind, which may run only once, removes their listeners and nulls the
 * activity's fields. The editor and file list are not bound here, since the activity creates them
 * in code.
 */
package com.elsaria.writing.huawei.ui.upload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View viewTvRight;

  private View viewIvBack;

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing from the layout.
    target.ll_upload_content = Utils.findRequiredViewAsType(source, R.id.ll_upload_content, "field 'll_upload_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'widgetClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    // iv_back is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    viewIvBack = view;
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
    UploadActivity target = this.target;
    // target is nulled below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_upload_content = null;
    target.tv_right = null;
    target.tv_title = null;
    target.tv_content_size = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
