/*
 * Finds each required view of the detail layout and stores it in the matching field of
 * OrderDetailActivity. The pay button and the back button both forward clicks to widgetClick, so
 * that method tells them apart by view id. The pay button is looked up once and used both as a
 * Button field and as a click source. unbind nulls every field, detaches both listeners, and
 * throws if it is called again.
 */
package com.elsaria.writing.huawei.ui.order.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Held so that unbind can remove its click listener.
   */
  private View viewBtnCommit;

  private View viewImgBack;

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description names the field and the method in the exception thrown when this id is
    // missing from source.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'widgetClick'");
    // castView checks the type, so a view with this id that is not a Button fails here at binding
    // time.
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    // Forwards pay-button clicks to widgetClick, which maps R.id.btn_commit to the signature
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    target.tv_package_name = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tv_package_name'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    target.tv_summary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tv_summary'", TextView.class);
    target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_order_over_time = Utils.findRequiredViewAsType(source, R.id.tv_order_over_time, "field 'tv_order_over_time'", TextView.class);
    // The back button has no field; it is kept only in viewImgBack so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'widgetClick'");
    viewImgBack = view;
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
    OrderDetailActivity target = this.target;
    // A null target marks an earlier unbind, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_num = null;
    target.tv_title = null;
    target.btn_commit = null;
    target.tv_pay_status = null;
    target.tv_package_name = null;
    target.tv_sale_price = null;
    target.tv_summary = null;
    target.tv_pay_price = null;
    target.tv_order_create_time = null;
    target.tv_pay_type = null;
    target.tv_order_over_time = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
