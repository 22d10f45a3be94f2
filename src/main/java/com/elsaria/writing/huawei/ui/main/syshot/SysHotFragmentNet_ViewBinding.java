/*
 * Binds SysHotFragmentNet's refresh layout and recycler view fields to views found by id, and
 * unbind clears both again. A missing id throws while binding, and calling unbind twice throws as
 * well.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class SysHotFragmentNet_ViewBinding implements Unbinder {
    private SysHotFragmentNet target;

    @UiThread
    public SysHotFragmentNet_ViewBinding(SysHotFragmentNet target, View source) {
        this.target = target;

        target.srf_sys_hot = Utils.findRequiredViewAsType(source, R.id.srf_sys_hot, "field 'srf_sys_hot'", SmartRefreshLayout.class);
        target.rv_sys_hot = Utils.findRequiredViewAsType(source, R.id.rv_sys_hot, "field 'rv_sys_hot'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysHotFragmentNet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call hits the check above.
        this.target = null;

        target.srf_sys_hot = null;
        target.rv_sys_hot = null;
    }
}
