/*
 * Binds WritingDragActivity's recycler and two text views by id and forwards common_back clicks to
 * onClick through a debouncing listener. unbind may run only once; it nulls those fields and
 * detaches the listener.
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

import com.elsaria.writing.huawei.R;

public class WritingDragActivity_ViewBinding implements Unbinder {
  private WritingDragActivity target;

  private View viewCommonBack;

  @UiThread
  public WritingDragActivity_ViewBinding(final WritingDragActivity target, View source) {
    this.target = target;

    View view;
    target.horizontalRecycler = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler, "field 'horizontalRecycler'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // common_back gets no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.common_back, "method 'onClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingDragActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalRecycler = null;
    target.tv_title = null;
    target.tv_right = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
