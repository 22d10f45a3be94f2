/*
 * Connects LoginOffActivity to its layout. The constructor looks up the views for the four fields
 * by id in the given root view and fails if any is missing or has the wrong type. It also routes
 * clicks on the delete button and the back icon to widgetClick through debouncing listeners.
 * unbind undoes all of this and may be called only once.
 */
package com.elsaria.writing.huawei.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class LoginOffActivity_ViewBinding implements Unbinder {
  private LoginOffActivity target;

  private View btnLoginOffView;

  private View backView;

  @UiThread
  public LoginOffActivity_ViewBinding(LoginOffActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_loginOff = Utils.findRequiredViewAsType(source, R.id.cb_loginOff, "field 'cb_loginOff'", CheckBox.class);
    // The delete button is both a field and a click target, so its view is looked up once, cast
    // for the field and kept in btnLoginOffView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_login_off, "field 'btn_login_off' and method 'widgetClick'");
    target.btn_login_off = Utils.castView(view, R.id.btn_login_off, "field 'btn_login_off'", Button.class);
    btnLoginOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // The back icon has no field, so it is only kept in backView so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginOffActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.cb_loginOff = null;
    target.btn_login_off = null;

    // Removing the listeners stops the views from holding the anonymous classes, which still
    // reference the old target.
    btnLoginOffView.setOnClickListener(null);
    btnLoginOffView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
