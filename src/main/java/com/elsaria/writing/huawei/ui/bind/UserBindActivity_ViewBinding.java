/*
 * Connects the activity's annotated views and click handler to the inflated layout. The
 * constructor looks up each required id, stores the view in the activity's field and, for the five
 * clickable ids, installs a DebouncingOnClickListener that calls widgetClick. The clicked views
 * are kept in private fields so unbind can detach their listeners later. unbind may run only once;
 * it clears the activity's view fields and every listener set here.
 */
package com.elsaria.writing.huawei.ui.bind;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UserBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private UserBindActivity target;

  private View buttonSubmitClick;

  private View tvVerClick;

  private View ivClearUserClick;

  private View ivClearVerClick;

  private View backClick;

  @UiThread
  public UserBindActivity_ViewBinding(final UserBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and method in that failure message.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'widgetClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    buttonSubmitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_ver = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'et_ver'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ver, "field 'tv_ver' and method 'widgetClick'");
    target.tv_ver = Utils.castView(view, R.id.tv_ver, "field 'tv_ver'", TextView.class);
    tvVerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_user, "field 'iv_clear_user' and method 'widgetClick'");
    target.iv_clear_user = Utils.castView(view, R.id.iv_clear_user, "field 'iv_clear_user'", ImageView.class);
    ivClearUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_ver, "field 'iv_clear_ver' and method 'widgetClick'");
    target.iv_clear_ver = Utils.castView(view, R.id.iv_clear_ver, "field 'iv_clear_ver'", ImageView.class);
    ivClearVerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_flag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tv_flag'", TextView.class);
    // The back view gets a click listener but no activity field, so it is looked up only for its
    // click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    backClick = view;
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
    UserBindActivity target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button_submit = null;
    target.et_user = null;
    target.et_ver = null;
    target.tv_ver = null;
    target.tv_title = null;
    target.iv_clear_user = null;
    target.iv_clear_ver = null;
    target.tv_flag = null;

    // Removing the listeners from the stored views stops them from calling into the activity after
    // unbinding.
    buttonSubmitClick.setOnClickListener(null);
    buttonSubmitClick = null;
    tvVerClick.setOnClickListener(null);
    tvVerClick = null;
    ivClearUserClick.setOnClickListener(null);
    ivClearUserClick = null;
    ivClearVerClick.setOnClickListener(null);
    ivClearVerClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
