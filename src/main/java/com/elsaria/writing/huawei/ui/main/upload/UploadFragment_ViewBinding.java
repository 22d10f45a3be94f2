/*
 * Connects two views in the fragment's layout, the copy-import and word-import buttons, to the
 * fragment's widgetClick handler, and removes those links again. The constructor finds each
 * required view, keeps a reference to it and attaches a debouncing click listener that forwards
 * the clicked view. unbind must run exactly once: it clears the target and detaches both
 * listeners.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UploadFragment_ViewBinding implements Unbinder {
  private UploadFragment target;

  private View view2131231623;

  private View view2131231740;

  @UiThread
  public UploadFragment_ViewBinding(final UploadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_copy_import, "method 'widgetClick'");
    view2131231623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_import, "method 'widgetClick'");
    view2131231740 = view;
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
    UploadFragment target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must not unbind
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231623.setOnClickListener(null);
    view2131231623 = null;
    view2131231740.setOnClickListener(null);
    view2131231740 = null;
  }
}
