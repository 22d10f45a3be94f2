/*
 * Binds the activity's fields to views found by id in the source view, failing with a descriptive
 * message if a required view is missing or has the wrong type. Clicks on the captcha label,
 * password toggle, back button and commit button go to widgetClick through debouncing listeners.
 * unbind reverses this by clearing the target's view fields and detaching the four listeners.
 */
package com.elsaria.writing.huawei.ui.pass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class RestPassActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private RestPassActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener; back and commit have no
   * activity field of their own.
   */
  private View captchaView;

  private View switchPasswordView;

  private View backView;

  private View commitView;

  @UiThread
  public RestPassActivity_ViewBinding(final RestPassActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_captcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    // tv_captcha needs both a field and a click handler, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tv_captcha' and method 'widgetClick'");
    target.tv_captcha = Utils.castView(view, R.id.tv_captcha, "field 'tv_captcha'", TextView.class);
    captchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.ll_captcha = Utils.findRequiredViewAsType(source, R.id.ll_captcha, "field 'll_captcha'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod' and method 'widgetClick'");
    target.iv_swich_passwrod = Utils.castView(view, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod'", ImageView.class);
    switchPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'widgetClick'");
    commitView = view;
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
    RestPassActivity target = this.target;
    // A second call finds target null and throws, so unbind must run at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_phone = null;
    target.et_captcha = null;
    target.tv_captcha = null;
    target.et_password = null;
    target.ll_captcha = null;
    target.iv_swich_passwrod = null;

    // Listeners are detached before the references are dropped, so the views no longer hold the
    // listeners that capture the activity.
    captchaView.setOnClickListener(null);
    captchaView = null;
    switchPasswordView.setOnClickListener(null);
    switchPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
