/*
 * Binds HomeFragment's pager, both tab strips and the top bar to views found under the given root,
 * and nulls them again on unbind. Each lookup throws if its id is missing or the view has the
 * wrong type.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.writing.huawei.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.vp_home = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vp_home'", ViewPager.class);
    target.tab_layout_home = Utils.findRequiredViewAsType(source, R.id.tab_layout_home, "field 'tab_layout_home'", SlidingTabLayout.class);
    target.tab_layout_home_width = Utils.findRequiredViewAsType(source, R.id.tab_layout_home_width, "field 'tab_layout_home_width'", SlidingTabLayout.class);
    target.fl_top_layout = Utils.findRequiredViewAsType(source, R.id.fl_top_layout, "field 'fl_top_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // running twice.
    this.target = null;

    target.vp_home = null;
    target.tab_layout_home = null;
    target.tab_layout_home_width = null;
    target.fl_top_layout = null;
  }
}
