/*
 * Connects a TextLibActivity to its layout. The constructor looks up each view by ID, stores it in
 * the activity's fields and routes back-button clicks to widgetClick, and unbind undoes every
 * assignment. Each lookup is required, so a layout missing any of these IDs fails during
 * construction.
 */
package com.elsaria.writing.huawei.ui.library;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.writing.huawei.R;

public class TextLibActivity_ViewBinding implements Unbinder {
  private TextLibActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View titleBackView;

  @UiThread
  public TextLibActivity_ViewBinding(final TextLibActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.vpCorpus = Utils.findRequiredViewAsType(source, R.id.vpCorpus, "field 'vpCorpus'", ViewPager.class);
    target.tabLayoutCorpus = Utils.findRequiredViewAsType(source, R.id.tabLayoutCorpus, "field 'tabLayoutCorpus'", TabLayout.class);
    target.ll_library_text_content = Utils.findRequiredViewAsType(source, R.id.ll_library_text_content, "field 'll_library_text_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'widgetClick'");
    titleBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a rapid double tap
    // on back reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextLibActivity target = this.target;
    // A second call throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.vpCorpus = null;
    target.tabLayoutCorpus = null;
    target.ll_library_text_content = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
