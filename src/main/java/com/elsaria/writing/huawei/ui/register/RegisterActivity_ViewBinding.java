/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id in source,
 * stores nine of them in the activity's fields, and attaches a click listener to eight that
 * forwards to widgetClick. Three views, tv_captcha, iv_clear_user and iv_swich_passwrod, are both
 * fields and click targets, so each is found once and then cast to its type. unbind reverses all
 * of this by clearing the activity's fields and removing every listener. It can run only once,
 * because the target is cleared on the first call.
 */
package com.elsaria.writing.huawei.ui.register;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Each of the eight view fields keeps one clicked view, so unbind can remove its listener.
   */
  private View view2131231492;

  private View view2131231039;

  private View view2131231072;

  private View view2131231034;

  private View view2131230834;

  private View view2131231038;

  private View view2131231570;

  private View view2131231582;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cb_register = Utils.findRequiredViewAsType(source, R.id.cb_register, "field 'cb_register'", CheckBox.class);
    target.et_captcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'et_captcha'", EditText.class);
    // The view is looked up untyped first, so the same reference serves as the click target and,
    // after castView, as the tv_captcha field.
    view = Utils.findRequiredView(source, R.id.tv_captcha, "field 'tv_captcha' and method 'widgetClick'");
    target.tv_captcha = Utils.castView(view, R.id.tv_captcha, "field 'tv_captcha'", TextView.class);
    view2131231492 = view;
    // Clicks pass through DebouncingOnClickListener, which calls doClick, before they reach
    // widgetClick, where the id switch picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_user, "field 'iv_clear_user' and method 'widgetClick'");
    target.iv_clear_user = Utils.castView(view, R.id.iv_clear_user, "field 'iv_clear_user'", ImageView.class);
    view2131231039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod' and method 'widgetClick'");
    target.iv_swich_passwrod = Utils.castView(view, R.id.iv_swich_passwrod, "field 'iv_swich_passwrod'", ImageView.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // The back, register, clear-name and two agreement views are only click targets. They are kept
    // here for unbind but never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rl_top_back, "method 'widgetClick'");
    view2131231034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'widgetClick'");
    view2131230834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_name, "method 'widgetClick'");
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'widgetClick'");
    view2131231570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'widgetClick'");
    view2131231582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @CallSuper
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user = null;
    target.et_name = null;
    target.et_password = null;
    target.tv_title = null;
    target.cb_register = null;
    target.et_captcha = null;
    target.tv_captcha = null;
    target.iv_clear_user = null;
    target.iv_swich_passwrod = null;

    // Removing the listeners drops their references to the activity, whose fields were already
    // nulled above.
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231039.setOnClickListener(null);
    view2131231039 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131231038.setOnClickListener(null);
    view2131231038 = null;
    view2131231570.setOnClickListener(null);
    view2131231570 = null;
    view2131231582.setOnClickListener(null);
    view2131231582 = null;
  }
}
