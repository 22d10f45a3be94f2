/*
 * Looks up the three text views of one extended-news row in the given view and stores them in the
 * holder's fields, then clears them again on unbind. The lookup throws an exception naming the
 * field when a view is missing or has another type.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class ExtendAcAdapter$ExtendViewHolder_ViewBinding implements Unbinder {
  private ExtendAcAdapter.ExtendViewHolder target;

  @UiThread
  public ExtendAcAdapter$ExtendViewHolder_ViewBinding(ExtendAcAdapter.ExtendViewHolder target,
      View source) {
    this.target = target;

    target.tv_text_seek_title = Utils.findRequiredViewAsType(source, R.id.tv_text_seek_title, "field 'tv_text_seek_title'", TextView.class);
    target.tv_text_seek_source = Utils.findRequiredViewAsType(source, R.id.tv_text_seek_source, "field 'tv_text_seek_source'", TextView.class);
    target.tv_text_seek_time = Utils.findRequiredViewAsType(source, R.id.tv_text_seek_time, "field 'tv_text_seek_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendAcAdapter.ExtendViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding object is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text_seek_title = null;
    target.tv_text_seek_source = null;
    target.tv_text_seek_time = null;
  }
}
