/*
 * Connects the four annotated view fields of the image-library fragment to views in an inflated
 * layout, and clears them again. The constructor looks up each view by id and checks its type.
 * unbind nulls the fields and can succeed only once per binding object.
 */
package com.elsaria.writing.huawei.ui.library.imagelibrary;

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

public class ImageLibraryFragment_ViewBinding implements Unbinder {
  private ImageLibraryFragment target;

  @UiThread
  public ImageLibraryFragment_ViewBinding(ImageLibraryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is of another
    // class, and its message names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.ll_library_image = Utils.findRequiredViewAsType(source, R.id.ll_library_image, "field 'll_library_image'", LinearLayout.class);
    target.tv_library_image_empty = Utils.findRequiredViewAsType(source, R.id.tv_library_image_empty, "field 'tv_library_image_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLibraryFragment target = this.target;
    // The first unbind clears the target reference, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.ll_library_image = null;
    target.tv_library_image_empty = null;
  }
}
