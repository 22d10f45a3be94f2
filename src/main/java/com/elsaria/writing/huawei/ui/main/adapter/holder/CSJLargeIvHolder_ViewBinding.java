/*
 * Binds the nine widget fields of a CSJLargeIvHolder to views looked up by id inside a given root
 * view, and later clears them again. The constructor fills every field at once, so the layout
 * passed as source must contain all nine ids with matching widget types. unbind then nulls the
 * same fields and can run only once per binding.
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

public class CSJLargeIvHolder_ViewBinding implements Unbinder {
  private CSJLargeIvHolder target;

  @UiThread
  public CSJLargeIvHolder_ViewBinding(CSJLargeIvHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, and the
    // string names the field in that message. Field names do not always match ids: mTitle takes
    // tv_ad_title, mRemoveButton takes download_btn and mStopButton takes download_btn2.
    target.tv_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tv_ad_desc'", TextView.class);
    target.iv_image_large = Utils.findRequiredViewAsType(source, R.id.iv_image_large, "field 'iv_image_large'", ImageView.class);
    target.iv_ad_icon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'iv_ad_icon'", ImageView.class);
    target.tv_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_ad_source, "field 'tv_ad_source'", TextView.class);
    target.iv_dislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'iv_dislike'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTitle'", TextView.class);
    target.mCreativeButton = Utils.findRequiredViewAsType(source, R.id.btn_ad_creative, "field 'mCreativeButton'", Button.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mRemoveButton'", Button.class);
    target.mStopButton = Utils.findRequiredViewAsType(source, R.id.download_btn2, "field 'mStopButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSJLargeIvHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling a holder that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_ad_desc = null;
    target.iv_image_large = null;
    target.iv_ad_icon = null;
    target.tv_ad_source = null;
    target.iv_dislike = null;
    target.mTitle = null;
    target.mCreativeButton = null;
    target.mRemoveButton = null;
    target.mStopButton = null;
  }
}
