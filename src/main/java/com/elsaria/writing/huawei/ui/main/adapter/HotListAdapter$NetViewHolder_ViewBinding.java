/*
 * Finds the four views of a network hot-list row by id and stores them in the holder's fields;
 * unbind nulls those fields again. Each lookup throws when the id is missing or the view has
 * another type. unbind may run once only, since a second call finds target null and throws.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public final class HotListAdapter$NetViewHolder_ViewBinding implements Unbinder {
  private HotListAdapter.NetViewHolder target;

  @UiThread
  public HotListAdapter$NetViewHolder_ViewBinding(HotListAdapter.NetViewHolder target, View source) {
    this.target = target;

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_rootView, "field 'rlRootView'", RelativeLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
  }

  @Override
  public void unbind() {
    HotListAdapter.NetViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeat call trips the check above.
    this.target = null;

    target.rlRootView = null;
    target.tvHotTitle = null;
    target.ivEdit = null;
    target.tvRanking = null;
  }
}
