/*
 * Binds the settings screen's views from its inflated layout into fields of SystemSetActivity, and
 * routes taps on seven of those views to its widgetClick method. The constructor looks up each
 * view by id and casts it where a field needs it. It also keeps every clickable view in a private
 * field of this class. unbind later uses those fields to detach the listeners and clear the
 * activity's fields, so the constructor must run first and unbind only once.
 */
package com.elsaria.writing.huawei.ui.system;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class SystemSetActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the bindings as
   * already released.
   */
  private SystemSetActivity target;

  /**
   * Each of these seven fields holds a view that got a click listener, kept only so unbind can
   * remove that listener; two of them, the image-cache row and the back button, have no matching
   * field on the activity.
   */
  private View viewBtnCommit;

  private View viewIvSwitchHotSearchType;

  private View viewIvSwitchWriteType;

  private View viewRlLoginOff;

  private View viewIvSwitchAdType;

  private View viewSettingRow;

  private View viewIvBack;

  @UiThread
  public SystemSetActivity_ViewBinding(final SystemSetActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws IllegalStateException with this description if the id
    // is absent from the layout, so a layout without btn_commit fails here rather than later with
    // a null field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'widgetClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewBtnCommit = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the previous one, so fast repeat taps do not call widgetClick twice; every
    // listener passes the tapped view, letting widgetClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that are only read and
    // need no listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_switch_hot_search_type = Utils.findRequiredViewAsType(source, R.id.tv_switch_hot_search_type, "field 'tv_switch_hot_search_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_hot_search_type, "field 'iv_switch_hot_search_type' and method 'widgetClick'");
    target.iv_switch_hot_search_type = Utils.castView(view, R.id.iv_switch_hot_search_type, "field 'iv_switch_hot_search_type'", ImageView.class);
    viewIvSwitchHotSearchType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_switch_write_type = Utils.findRequiredViewAsType(source, R.id.tv_switch_write_type, "field 'tv_switch_write_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_write_type, "field 'iv_switch_write_type' and method 'widgetClick'");
    target.iv_switch_write_type = Utils.castView(view, R.id.iv_switch_write_type, "field 'iv_switch_write_type'", ImageView.class);
    viewIvSwitchWriteType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_image_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_image_cache_size, "field 'tv_image_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_off, "field 'rl_login_off' and method 'widgetClick'");
    target.rl_login_off = Utils.castView(view, R.id.rl_login_off, "field 'rl_login_off'", RelativeLayout.class);
    viewRlLoginOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.tv_switch_ad_type = Utils.findRequiredViewAsType(source, R.id.tv_switch_ad_type, "field 'tv_switch_ad_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_ad_type, "field 'iv_switch_ad_type' and method 'widgetClick'");
    target.iv_switch_ad_type = Utils.castView(view, R.id.iv_switch_ad_type, "field 'iv_switch_ad_type'", ImageView.class);
    viewIvSwitchAdType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // ll_image_cache is bound for its click only; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_image_cache, "method 'widgetClick'");
    viewSettingRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    viewIvBack = view;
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
    SystemSetActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_commit = null;
    target.tv_title = null;
    target.tv_switch_hot_search_type = null;
    target.iv_switch_hot_search_type = null;
    target.tv_switch_write_type = null;
    target.iv_switch_write_type = null;
    target.tv_image_cache_size = null;
    target.rl_login_off = null;
    target.tv_switch_ad_type = null;
    target.iv_switch_ad_type = null;

    // Detaching each listener drops the anonymous classes that hold a reference to the activity,
    // so the views no longer keep it reachable.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvSwitchHotSearchType.setOnClickListener(null);
    viewIvSwitchHotSearchType = null;
    viewIvSwitchWriteType.setOnClickListener(null);
    viewIvSwitchWriteType = null;
    viewRlLoginOff.setOnClickListener(null);
    viewRlLoginOff = null;
    viewIvSwitchAdType.setOnClickListener(null);
    viewIvSwitchAdType = null;
    viewSettingRow.setOnClickListener(null);
    viewSettingRow = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
