/*
 * Binds the bottom navigation view into MainHomeActivity's navigation field and throws if the
 * layout lacks it. unbind nulls that field; because the stored target is cleared first, a second
 * call throws.
 */
package com.elsaria.writing.huawei.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elsaria.writing.huawei.R;

public class MainHomeActivity_ViewBinding implements Unbinder {
  private MainHomeActivity target;

  @UiThread
  public MainHomeActivity_ViewBinding(MainHomeActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
  }
}
