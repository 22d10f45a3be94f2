/*
 * Binds the video library fragment's four view fields to views found by id in its layout, and
 * nulls them again in unbind. It wires no click handlers. Each lookup is a required one, so an
 * absent id or a view of another type fails during binding.
 */
package com.elsaria.writing.huawei.ui.library.videolibrary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.writing.huawei.R;

public class VideoLibraryFragment_ViewBinding implements Unbinder {
    private VideoLibraryFragment target;

    @UiThread
    public VideoLibraryFragment_ViewBinding(VideoLibraryFragment target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.ll_library_video_content = Utils.findRequiredViewAsType(source, R.id.ll_library_video_content, "field 'll_library_video_content'", LinearLayout.class);
        target.tv_library_video_empty = Utils.findRequiredViewAsType(source, R.id.tv_library_video_empty, "field 'tv_library_video_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoLibraryFragment target = this.target;
        // Calling unbind twice throws, since the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding the old views after unbind.
        target.viewPager = null;
        target.tabLayout = null;
        target.ll_library_video_content = null;
        target.tv_library_video_empty = null;
    }
}
