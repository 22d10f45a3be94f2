/*
 * Connects the seven view fields of SpotsHotViewHolder to their views by id and releases them
 * again. The constructor looks up each id inside the item view and assigns it to the holder's
 * field. unbind clears the same fields and may be called only once per binding.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class SpotsHotViewHolder_ViewBinding implements Unbinder {
    private SpotsHotViewHolder target;

    @UiThread
    public SpotsHotViewHolder_ViewBinding(SpotsHotViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing from the layout or the view
        // has another type. Any layout used with this holder must keep these ids and view types.
        target.fl_ad_content = Utils.findRequiredViewAsType(source, R.id.fl_ad_content, "field 'fl_ad_content'", FrameLayout.class);
        target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.tv_time_flag = Utils.findRequiredViewAsType(source, R.id.tv_time_flag, "field 'tv_time_flag'", TextView.class);
        target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        target.iv_article_content = Utils.findRequiredViewAsType(source, R.id.iv_article_content, "field 'iv_article_content'", TextView.class);
        target.iv_ad_content = Utils.findRequiredViewAsType(source, R.id.iv_ad_content, "field 'iv_ad_content'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpotsHotViewHolder target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so a later showHotspot or click handler
        // that touches them throws NullPointerException.
        target.fl_ad_content = null;
        target.rlRootView = null;
        target.tvHotTitle = null;
        target.tv_time_flag = null;
        target.ivEdit = null;
        target.iv_article_content = null;
        target.iv_ad_content = null;
    }
}
