/*
 * Links NetHotActivity's annotated fields and its back button to the inflated layout. The
 * constructor looks up the three views by id, assigning them to the activity fields with a type
 * check, and fails if any is missing. It also sends debounced clicks on the back row to
 * widgetClick. unbind undoes all of this, and a second call throws.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class NetHotActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it as the already-cleared marker.
     */
    private NetHotActivity target;

    /**
     * Kept so unbind can remove the click listener it added.
     */
    private View widgetView;

    @UiThread
    public NetHotActivity_ViewBinding(final NetHotActivity target, View source) {
        this.target = target;

        View view;
        target.srf_sys_hot = Utils.findRequiredViewAsType(source, R.id.srf_sys_hot, "field 'srf_sys_hot'", SmartRefreshLayout.class);
        target.rv_sys_hot = Utils.findRequiredViewAsType(source, R.id.rv_sys_hot, "field 'rv_sys_hot'", RecyclerView.class);
        target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop, "field 'mViewTop'");
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'widgetClick'");
        widgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.widgetClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NetHotActivity target = this.target;
        // The target is nulled right after this check, so a repeated unbind reaches the throw
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srf_sys_hot = null;
        target.rv_sys_hot = null;
        target.mViewTop = null;

        widgetView.setOnClickListener(null);
        widgetView = null;
    }
}
