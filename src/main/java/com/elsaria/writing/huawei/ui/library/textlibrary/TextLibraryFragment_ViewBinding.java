/*
 * Connects the four annotated view fields of the text-library fragment to views in an inflated
 * layout, and clears them on unbind. Each lookup checks both id and type, so a layout missing one
 * of these views fails when the binding is built. unbind is single-use because it drops its
 * target.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary;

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

public class TextLibraryFragment_ViewBinding implements Unbinder {

    private TextLibraryFragment target;

    @UiThread
    public TextLibraryFragment_ViewBinding(TextLibraryFragment target, View source) {
        this.target = target;

        // Throws if source has no view with this id or the view is not of the requested class.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.ll_library_text_content = Utils.findRequiredViewAsType(source, R.id.ll_library_text_content, "field 'll_library_text_content'", LinearLayout.class);
        target.tv_library_text_empty = Utils.findRequiredViewAsType(source, R.id.tv_library_text_empty, "field 'tv_library_text_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TextLibraryFragment target = this.target;
        // target is nulled just below, so calling unbind twice ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
        target.ll_library_text_content = null;
        target.tv_library_text_empty = null;
    }
}
