/*
 * Connects a HomeWriteFragment to its inflated layout. The constructor looks up three views into
 * the fragment's fields and attaches a debounced click listener to seven other views, each
 * forwarding to target.widgetClick. The seven clickable views are kept in fields here so unbind
 * can detach their listeners later. unbind may run only once, after construction; it clears the
 * fragment's fields and this object's references so the fragment and its views can be released.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.elsaria.writing.huawei.R;

public class HomeWriteFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private HomeWriteFragment target;

  /**
   * Holds the view with id tv_1; it is kept only so unbind can remove its listener.
   */
  private View viewLayoutBlog;

  private View viewLayoutPeople;

  private View viewLayoutMatchup;

  private View viewLayoutActive;

  private View viewLayoutAcrticles;

  private View viewLayoutFast;

  private View viewLayoutMarketreview;

  @UiThread
  public HomeWriteFragment_ViewBinding(final HomeWriteFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, or for the typed variant if
    // the view is of another class, so a layout missing any of these ids cannot be bound.
    target.layout_hot = Utils.findRequiredViewAsType(source, R.id.layout_hot, "field 'layout_hot'", ConstraintLayout.class);
    target.tv_title_write = Utils.findRequiredViewAsType(source, R.id.tv_title_write, "field 'tv_title_write'", TextView.class);
    target.banner_active = Utils.findRequiredViewAsType(source, R.id.banner_active, "field 'banner_active'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'widgetClick'");
    viewLayoutBlog = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to doClick. All seven views share widgetClick, which must tell them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'widgetClick'");
    viewLayoutPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'widgetClick'");
    viewLayoutMatchup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_stock, "method 'widgetClick'");
    viewLayoutActive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_concept, "method 'widgetClick'");
    viewLayoutAcrticles = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_start, "method 'widgetClick'");
    viewLayoutFast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.widgetClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finance_collect, "method 'widgetClick'");
    viewLayoutMarketreview = view;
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
    HomeWriteFragment target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_hot = null;
    target.tv_title_write = null;
    target.banner_active = null;

    // Removing the listeners drops the anonymous listener objects, which reach the fragment
    // through target.
    viewLayoutBlog.setOnClickListener(null);
    viewLayoutBlog = null;
    viewLayoutPeople.setOnClickListener(null);
    viewLayoutPeople = null;
    viewLayoutMatchup.setOnClickListener(null);
    viewLayoutMatchup = null;
    viewLayoutActive.setOnClickListener(null);
    viewLayoutActive = null;
    viewLayoutAcrticles.setOnClickListener(null);
    viewLayoutAcrticles = null;
    viewLayoutFast.setOnClickListener(null);
    viewLayoutFast = null;
    viewLayoutMarketreview.setOnClickListener(null);
    viewLayoutMarketreview = null;
  }
}
