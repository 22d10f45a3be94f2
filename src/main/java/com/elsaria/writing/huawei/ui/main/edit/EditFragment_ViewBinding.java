/*
 * Binds an EditFragment's view fields to views found inside a source view and routes clicks on
 * four of those views to the fragment's widgetClick, then reverses all of it in unbind. The
 * constructor finds each required view by id, casts it to the field's type and assigns it on the
 * target, and the lookup fails when a view is missing, naming the field in its message. Each
 * clickable view is also kept in this object's own fields, so unbind can detach its listener
 * later. unbind may run only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elsaria.writing.huawei.R;

public class EditFragment_ViewBinding implements Unbinder {
  private EditFragment target;

  private View view2131231091;

  private View view2131231596;

  private View view2131230939;

  private View view2131231636;

  @UiThread
  public EditFragment_ViewBinding(final EditFragment target, View source) {
    this.target = target;

    // The same local is reused for each clickable view, so one lookup serves both the field cast
    // and the listener.
    View view;
    target.etEditInput = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field 'etEditInput'", EditText.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.ll_command = Utils.findRequiredViewAsType(source, R.id.ll_command, "field 'll_command'", LinearLayout.class);
    target.ll_hot_list = Utils.findRequiredViewAsType(source, R.id.ll_hot_list, "field 'll_hot_list'", LinearLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.rl_edit_input = Utils.findRequiredViewAsType(source, R.id.rl_edit_input, "field 'rl_edit_input'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The description names both the field and the method so a failed lookup reports every use of
    // this view.
    view = Utils.findRequiredView(source, R.id.iv_writing_sound, "field 'iv_writing_sound' and method 'widgetClick'");
    target.iv_writing_sound = Utils.castView(view, R.id.iv_writing_sound, "field 'iv_writing_sound'", ImageView.class);
    view2131231091 = view;
    // Clicks reach doClick only through the debouncing listener, which drops rapid repeat clicks
    // before they reach widgetClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'widgetClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view2131231596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_ad, "field 'fabAd' and method 'widgetClick'");
    target.fabAd = Utils.castView(view, R.id.fab_ad, "field 'fabAd'", FloatingActionButton.class);
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // tv_refresh gets no field on the target, so this object's field is the only reference unbind
    // has for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'widgetClick'");
    view2131231636 = view;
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
    EditFragment target = this.target;
    // Guards against a second unbind, which would otherwise clear fields on a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEditInput = null;
    target.tv_tip = null;
    target.rv_content = null;
    target.ll_command = null;
    target.ll_hot_list = null;
    target.rv_recommend = null;
    target.rl_edit_input = null;
    target.ll_content = null;
    target.iv_writing_sound = null;
    target.tv_switch = null;
    target.fabAd = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listeners that capture it.
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
    view2131231596.setOnClickListener(null);
    view2131231596 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
    view2131231636.setOnClickListener(null);
    view2131231636 = null;
  }
}
