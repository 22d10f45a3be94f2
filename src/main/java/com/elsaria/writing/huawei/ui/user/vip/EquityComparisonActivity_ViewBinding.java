/*
 * Butter Knife binding for EquityComparisonActivity: the constructor finds iv_back in the source
 * view and stores it on the activity, and unbind clears it again.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class EquityComparisonActivity_ViewBinding implements Unbinder {
  private EquityComparisonActivity target;

  @UiThread
  public EquityComparisonActivity_ViewBinding(EquityComparisonActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquityComparisonActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
  }
}
