/*
 * Looks up the five view fields of SysHotHolder by id in the item view and clears them again on
 * unbind. Each lookup throws if its id is missing or the view has another type. unbind works only
 * once per binding.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class SysHotHolder_ViewBinding implements Unbinder {
    private SysHotHolder target;

    @UiThread
    public SysHotHolder_ViewBinding(SysHotHolder target, View source) {
        this.target = target;

        // Every layout used with this holder must contain these five ids with these view types, or
        // construction throws before the holder is usable.
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.tv_time_flag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'tv_time_flag'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.iv_article_content = Utils.findRequiredViewAsType(source, R.id.iv_article_content, "field 'iv_article_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysHotHolder target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRootView = null;
        target.tvHotTitle = null;
        target.tv_time_flag = null;
        target.ivEdit = null;
        target.iv_article_content = null;
    }
}
