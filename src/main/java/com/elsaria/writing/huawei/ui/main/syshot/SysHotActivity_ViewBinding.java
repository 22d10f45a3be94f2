/*
 * Binds SysHotActivity's tab strip, pager and top spacer fields to views in the layout, and routes
 * clicks on the back button to widgetClick. unbind reverses this. ButterKnife's findRequiredView
 * throws if an id is missing from the layout.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.elsaria.writing.huawei.R;

public class SysHotActivity_ViewBinding implements Unbinder {
    private SysHotActivity target;

    private View backView;

    @UiThread
    public SysHotActivity_ViewBinding(final SysHotActivity target, View source) {
        this.target = target;

        View view;
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mVpSysHot = Utils.findRequiredViewAsType(source, R.id.vp_sys_hot, "field 'mVpSysHot'", ViewPager.class);
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
        view = Utils.findRequiredView(source, R.id.tab_sys_title_back, "method 'widgetClick'");
        backView = view;
        // ButterKnife's debouncing listener drops a click that arrives while a previous click is
        // still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SysHotActivity target = this.target;
        // A second unbind throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mVpSysHot = null;
        target.mViewTop = null;

        // Removing the listener stops the back view from keeping a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
