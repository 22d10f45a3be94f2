/*
 * Finds the five views of a system hot-list row by id and stores them in the holder's fields;
 * unbind nulls them again. A missing id or a view of another type makes the lookup throw. unbind
 * works only once: after it, target is null and a further call throws IllegalStateException.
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

public final class HotListAdapter$SystemViewHolder_ViewBinding implements Unbinder {
  private HotListAdapter.SystemViewHolder target;

  @UiThread
  public HotListAdapter$SystemViewHolder_ViewBinding(HotListAdapter.SystemViewHolder target,
      View source) {
    this.target = target;

    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_rootView, "field 'rlRootView'", RelativeLayout.class);
    target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
    target.tv_time_flag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'tv_time_flag'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    // This id is looked up as a TextView, matching the field type declared in SystemViewHolder.
    target.iv_article_content = Utils.findRequiredViewAsType(source, R.id.iv_article_content, "field 'iv_article_content'", TextView.class);
  }

  @Override
  public void unbind() {
    HotListAdapter.SystemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat unbind fails at the check above.
    this.target = null;

    target.rlRootView = null;
    target.tvHotTitle = null;
    target.tv_time_flag = null;
    target.ivEdit = null;
    target.iv_article_content = null;
  }
}
