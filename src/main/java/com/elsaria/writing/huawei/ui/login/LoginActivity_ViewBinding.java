/*
 * Wires the login screen's views into LoginActivity's fields and routes clicks on thirteen views
 * to the activity's single widgetClick handler, which receives the clicked view. The constructor
 * looks up every view in source, stores typed references on the target, and keeps a private
 * reference to each clickable view so that its listener can be removed later. unbind reverses
 * this: it nulls the target's fields, detaches every listener and then refuses a second call.
 * Construction must happen after the layout is inflated into source, because every lookup here is
 * required and throws if the id is missing.
 */
package com.elsaria.writing.huawei.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private LoginActivity target;

  /**
   * Holds the same View object stored in target.button_submit. It is kept separately so unbind can
   * still remove the listener after the target field has been nulled.
   */
  private View viewButtonSubmit;

  private View viewLoginHuawei;

  private View viewVer;

  private View viewPass;

  private View viewSwitchLogin;

  private View viewClearVer;

  private View viewClearUser;

  private View viewSwitchPassword;

  /**
   * This field and the next four are the only references kept to views that have a click handler
   * but no field on the activity.
   */
  private View viewLoginWechat;

  private View viewPrivacyPolicy;

  private View viewTermsService;

  private View viewRegister;

  private View viewBack;

  /**
   * The target is final so each anonymous listener can capture it. Those listeners therefore keep
   * the activity reachable until unbind detaches them.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string only feeds that error message.
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // Views that both fill a field and take clicks are fetched once as a plain View and then cast.
    // The same object therefore fills the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'widgetClick'");
    target.button_submit = Utils.castView(view, R.id.button_submit, "field 'button_submit'", Button.class);
    viewButtonSubmit = view;
    // DebouncingOnClickListener drops further clicks until its re-enable task runs on the main
    // thread, so a quick double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_band = Utils.findRequiredViewAsType(source, R.id.tv_band, "field 'tv_band'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_login_huawei, "field 'll_login_huawei' and method 'widgetClick'");
    target.ll_login_huawei = Utils.castView(view, R.id.ll_login_huawei, "field 'll_login_huawei'", TextView.class);
    viewLoginHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.cb_register = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cb_register'", CheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_pass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    target.ll_ver = Utils.findRequiredViewAsType(source, R.id.ll_ver, "field 'll_ver'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ver, "field 'tv_ver' and method 'widgetClick'");
    target.tv_ver = Utils.castView(view, R.id.tv_ver, "field 'tv_ver'", TextView.class);
    viewVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.et_ver = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'et_ver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tv_pass' and method 'widgetClick'");
    target.tv_pass = Utils.castView(view, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    viewPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_login, "field 'tv_switch_login' and method 'widgetClick'");
    target.tv_switch_login = Utils.castView(view, R.id.tv_switch_login, "field 'tv_switch_login'", TextView.class);
    viewSwitchLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    target.tv_logintype = Utils.findRequiredViewAsType(source, R.id.tv_logintype, "field 'tv_logintype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_ver, "field 'iv_clear_ver' and method 'widgetClick'");
    target.iv_clear_ver = Utils.castView(view, R.id.iv_clear_ver, "field 'iv_clear_ver'", ImageView.class);
    viewClearVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_user, "field 'iv_clear_user' and method 'widgetClick'");
    target.iv_clear_user = Utils.castView(view, R.id.iv_clear_user, "field 'iv_clear_user'", ImageView.class);
    viewClearUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod' and method 'widgetClick'");
    target.iv_swich_passwrod = Utils.castView(view, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod'", ImageView.class);
    viewSwitchPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    // Views that only serve the click handler have no target field; the view is held only in the
    // private field below.
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "method 'widgetClick'");
    viewLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'widgetClick'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'widgetClick'");
    viewTermsService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'widgetClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_back, "method 'widgetClick'");
    viewBack = view;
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
    LoginActivity target = this.target;
    // Reading and nulling this.target first makes a repeated call fail here with an
    // IllegalStateException before any field is touched. Without this guard, a second call would
    // dereference the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views that are about to be discarded;
    // later reads of these fields in the activity yield null.
    target.et_user = null;
    target.et_password = null;
    target.button_submit = null;
    target.tv_band = null;
    target.ll_login_huawei = null;
    target.cb_register = null;
    target.tv_title = null;
    target.ll_pass = null;
    target.ll_ver = null;
    target.tv_ver = null;
    target.et_ver = null;
    target.tv_pass = null;
    target.tv_switch_login = null;
    target.tv_logintype = null;
    target.iv_clear_ver = null;
    target.iv_clear_user = null;
    target.iv_swich_passwrod = null;

    // Clearing each listener removes the captured target from the view. The private field is the
    // only handle to views that have no target field, so it is nulled only after its listener is
    // removed.
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewLoginHuawei.setOnClickListener(null);
    viewLoginHuawei = null;
    viewVer.setOnClickListener(null);
    viewVer = null;
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewSwitchLogin.setOnClickListener(null);
    viewSwitchLogin = null;
    viewClearVer.setOnClickListener(null);
    viewClearVer = null;
    viewClearUser.setOnClickListener(null);
    viewClearUser = null;
    viewSwitchPassword.setOnClickListener(null);
    viewSwitchPassword = null;
    viewLoginWechat.setOnClickListener(null);
    viewLoginWechat = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
    viewTermsService.setOnClickListener(null);
    viewTermsService = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
