/*
 * Binds the nine widget fields of a CSJSmallIVHolder to views found by id under a source view, and
 * nulls them again on unbind. The constructor does every lookup at once, so the item layout must
 * hold all nine ids. A binding object can be unbound only once.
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

public class CSJSmallIVHolder_ViewBinding implements Unbinder {
  private CSJSmallIVHolder target;

  @UiThread
  public CSJSmallIVHolder_ViewBinding(CSJSmallIVHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class. Here mTitle comes
    // from the id title, and the three buttons come from btn_creative, btn_stop and btn_remove.
    target.iv_right_iv = Utils.findRequiredViewAsType(source, R.id.iv_right_iv, "field 'iv_right_iv'", ImageView.class);
    target.tv_ad_desc = Utils.findRequiredViewAsType(source, R.id.tv_ad_desc, "field 'tv_ad_desc'", TextView.class);
    target.tv_ad_source = Utils.findRequiredViewAsType(source, R.id.tv_ad_source, "field 'tv_ad_source'", TextView.class);
    target.iv_dislike = Utils.findRequiredViewAsType(source, R.id.iv_dislike, "field 'iv_dislike'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.mCreativeButton = Utils.findRequiredViewAsType(source, R.id.btn_creative, "field 'mCreativeButton'", Button.class);
    target.mStopButton = Utils.findRequiredViewAsType(source, R.id.btn_stop, "field 'mStopButton'", Button.class);
    target.mRemoveButton = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'mRemoveButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSJSmallIVHolder target = this.target;
    // A null target means unbind already ran, and the guard turns a repeated call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right_iv = null;
    target.tv_ad_desc = null;
    target.tv_ad_source = null;
    target.iv_dislike = null;
    target.mTitle = null;
    target.iv_icon = null;
    target.mCreativeButton = null;
    target.mStopButton = null;
    target.mRemoveButton = null;
  }
}
