/*
 * Binds the banner view holder's image field to the view with id iv_banner found under the given
 * root, and nulls it on unbind. The target is cleared first, so a second unbind throws.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class BannerNetAdapter$BannerNetVM_ViewBinding implements Unbinder {
  private BannerNetAdapter.BannerNetVM target;

  @UiThread
  public BannerNetAdapter$BannerNetVM_ViewBinding(BannerNetAdapter.BannerNetVM target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is not an AppCompatImageView, so a
    // layout change breaks holder creation.
    target.iv_banner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'iv_banner'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerNetAdapter.BannerNetVM target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_banner = null;
  }
}
