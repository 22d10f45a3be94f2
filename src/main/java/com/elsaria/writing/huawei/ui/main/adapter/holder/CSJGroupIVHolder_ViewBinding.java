/*
 * Fills CSJGroupIVHolder's view fields by id from its item view and clears them again on unbind.
 * ButterKnife.bind in the holder's constructor creates this binder.
 */
package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class CSJGroupIVHolder_ViewBinding implements Unbinder {
  private CSJGroupIVHolder target;

  @UiThread
  public CSJGroupIVHolder_ViewBinding(CSJGroupIVHolder target, View source) {
    this.target = target;

    // Each lookup needs the id to exist with the given type. Otherwise ButterKnife throws an
    // IllegalStateException that names the quoted field. Some fields take ids with other names,
    // such as mStopButton from download_btn2.
    target.tv_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tv_ad_desc'", TextView.class);
    target.iv_ad_icon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'iv_ad_icon'", ImageView.class);
    target.tv_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_ad_source, "field 'tv_ad_source'", TextView.class);
    target.iv_ad_dislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'iv_ad_dislike'", ImageView.class);
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    target.btn_ad_creative = Utils.findRequiredViewAsType(source, R.id.btn_ad_creative, "field 'btn_ad_creative'", Button.class);
    target.iv_ad_iv1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_iv1, "field 'iv_ad_iv1'", ImageView.class);
    target.iv_ad_iv2 = Utils.findRequiredViewAsType(source, R.id.iv_ad_iv2, "field 'iv_ad_iv2'", ImageView.class);
    target.iv_ad_iv3 = Utils.findRequiredViewAsType(source, R.id.iv_ad_iv3, "field 'iv_ad_iv3'", ImageView.class);
    target.mStopButton = Utils.findRequiredViewAsType(source, R.id.download_btn2, "field 'mStopButton'", Button.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mRemoveButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSJGroupIVHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's references are cleared; the views themselves are left alone.
    target.tv_ad_desc = null;
    target.iv_ad_icon = null;
    target.tv_ad_source = null;
    target.iv_ad_dislike = null;
    target.tv_ad_title = null;
    target.btn_ad_creative = null;
    target.iv_ad_iv1 = null;
    target.iv_ad_iv2 = null;
    target.iv_ad_iv3 = null;
    target.mStopButton = null;
    target.mRemoveButton = null;
  }
}
