/*
 * Binds a MingTiActivity's fields to views inside a source view and sends clicks on three further
 * views to its widgetClick, and unbind reverses this. Six fields are filled by required lookups,
 * each failing with the field's name when its view is missing. The three clickable views get no
 * target fields, so the references kept here are the only ones unbind can use to detach their
 * listeners. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class MingTiActivity_ViewBinding implements Unbinder {
  private MingTiActivity target;

  private View view2131231073;

  private View view2131231636;

  private View view2131231034;

  @UiThread
  public MingTiActivity_ViewBinding(final MingTiActivity target, View source) {
    this.target = target;

    View view;
    target.etEditInput = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field 'etEditInput'", EditText.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.ll_command = Utils.findRequiredViewAsType(source, R.id.ll_command, "field 'll_command'", LinearLayout.class);
    // mViewTop is looked up without a cast, so a view of any type satisfies it.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.ll_hot_list = Utils.findRequiredViewAsType(source, R.id.ll_hot_list, "field 'll_hot_list'", LinearLayout.class);
    // Only the method is named in the description because this view fills no field.
    view = Utils.findRequiredView(source, R.id.tv_writing_start, "method 'widgetClick'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'widgetClick'");
    view2131231636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_refer, "method 'widgetClick'");
    view2131231034 = view;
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
    MingTiActivity target = this.target;
    // Stops a second unbind from touching an activity whose bindings are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditInput = null;
    target.rv_content = null;
    target.rv_recommend = null;
    target.ll_command = null;
    target.mViewTop = null;
    target.ll_hot_list = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
