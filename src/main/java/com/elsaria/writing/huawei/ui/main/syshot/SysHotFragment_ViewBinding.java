/*
 * Binds SysHotFragment's tab strip, pager and search icon fields to views in its layout, checking
 * each view's type. unbind nulls them so the views are not kept after the fragment lets them go. A
 * second unbind throws.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.writing.huawei.R;

public class SysHotFragment_ViewBinding implements Unbinder {
    private SysHotFragment target;

    @UiThread
    public SysHotFragment_ViewBinding(SysHotFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mVpSysHot = Utils.findRequiredViewAsType(source, R.id.vp_sys_hot, "field 'mVpSysHot'", ViewPager.class);
        target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysHotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a later call fails the null check.
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mVpSysHot = null;
        target.mIvSearch = null;
    }
}
