/*
 * Connects EditorInfoActivity's annotated fields and its click handler to the views of an inflated
 * layout, and removes that connection on unbind. The constructor assigns six fields and attaches
 * debouncing listeners that forward clicks on tv_right, btn_location and iv_back to onViewClick.
 * unbind nulls the fields and detaches those three listeners.
 */
package com.elsaria.writing.huawei.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class EditorInfoActivity_ViewBinding implements Unbinder {
  private EditorInfoActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; iv_back has no field on the
   * activity, so its view is held only here.
   */
  private View viewTvRight;

  private View viewBtnLocation;

  private View viewIvBack;

  @UiThread
  public EditorInfoActivity_ViewBinding(final EditorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field when the id is absent from source, so
    // every id used here must exist in the layout.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // comes on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rl_location = Utils.findRequiredViewAsType(source, R.id.rl_location, "field 'rl_location'", RelativeLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'btn_location' and method 'onViewClick'");
    target.btn_location = Utils.castView(view, R.id.btn_location, "field 'btn_location'", Button.class);
    viewBtnLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    viewIvBack = view;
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
    EditorInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.et_input = null;
    target.rl_location = null;
    target.tv_location = null;
    target.btn_location = null;

    // Detaching the listeners drops their references back to the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnLocation.setOnClickListener(null);
    viewBtnLocation = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
