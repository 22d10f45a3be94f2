/*
 * Connects the ArticleActivity layout to the activity. The constructor looks up each view by id
 * inside source, stores it in the matching field of target, and attaches click handlers that
 * forward to target.widgetClick. Clickable views are also kept in this object's own fields so that
 * unbind can later remove their listeners. unbind nulls every view field of the activity and
 * detaches all eight listeners; it works once and throws IllegalStateException if called again.
 * The constructor runs on the UI thread after the layout exists, since each lookup throws when its
 * id is absent.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.elsaria.writing.huawei.R;

public class ArticleActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ArticleActivity target;

  /**
   * Kept only so unbind can clear the listener on this view.
   */
  private View tvRightView;

  private View articleMatterView;

  private View shortcutEditingView;

  private View atlasView;

  private View copyView;

  /**
   * The three views iv_title_back, iv_back and iv_right are not stored on the activity; the
   * binding holds them only so it can detach their listeners.
   */
  private View firstClickView;

  private View secondClickView;

  private View thirdClickView;

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that message.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ed_article_title = Utils.findRequiredViewAsType(source, R.id.ed_article_title, "field 'ed_article_title'", TextView.class);
    // Views that are both fields and click targets are first looked up as plain Views and then
    // cast, so the same reference can carry the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'widgetClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener suppresses a burst of near-simultaneous taps before calling
    // doClick. Every clickable view here routes to the single widgetClick method, which must tell
    // them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    target.ll_article_content = Utils.findRequiredViewAsType(source, R.id.ll_article_content, "field 'll_article_content'", LinearLayout.class);
    target.ll_right_layout = Utils.findRequiredViewAsType(source, R.id.ll_right_layout, "field 'll_right_layout'", LinearLayout.class);
    target.tabLayoutCorpus = Utils.findRequiredViewAsType(source, R.id.tab_layout_corpus, "field 'tabLayoutCorpus'", TabLayout.class);
    target.vpCorpus = Utils.findRequiredViewAsType(source, R.id.vp_corpus, "field 'vpCorpus'", ViewPager.class);
    target.tv_r_title = Utils.findRequiredViewAsType(source, R.id.tv_r_title, "field 'tv_r_title'", TextView.class);
    target.rl_r_top = Utils.findRequiredViewAsType(source, R.id.rl_r_top, "field 'rl_r_top'", RelativeLayout.class);
    target.tv_article_type = Utils.findRequiredViewAsType(source, R.id.tv_article_type, "field 'tv_article_type'", TextView.class);
    target.tv_copy_text = Utils.findRequiredViewAsType(source, R.id.tv_copy_text, "field 'tv_copy_text'", TextView.class);
    target.tv_sum_text = Utils.findRequiredViewAsType(source, R.id.tv_sum_text, "field 'tv_sum_text'", TextView.class);
    target.iv_article_cursor = Utils.findRequiredViewAsType(source, R.id.iv_article_cursor, "field 'iv_article_cursor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_matter, "field 'tv_article_matter' and method 'widgetClick'");
    target.tv_article_matter = Utils.castView(view, R.id.tv_article_matter, "field 'tv_article_matter'", ImageView.class);
    articleMatterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_shortcut_editing, "field 'tv_article_shortcut_editing' and method 'widgetClick'");
    target.tv_article_shortcut_editing = Utils.castView(view, R.id.tv_article_shortcut_editing, "field 'tv_article_shortcut_editing'", ImageView.class);
    shortcutEditingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_atlas, "field 'tv_article_atlas' and method 'widgetClick'");
    target.tv_article_atlas = Utils.castView(view, R.id.tv_article_atlas, "field 'tv_article_atlas'", ImageView.class);
    atlasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_copy, "field 'tv_article_copy' and method 'widgetClick'");
    target.tv_article_copy = Utils.castView(view, R.id.tv_article_copy, "field 'tv_article_copy'", ImageView.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    // flPopuView is the last field bound; the remaining three views are bound only for clicks.
    target.flPopuView = Utils.findRequiredViewAsType(source, R.id.flPopuView, "field 'flPopuView'", FrameLayout.class);
    // Because this view is bound only for clicks, its description mentions just the method.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'widgetClick'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.widgetClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'widgetClick'");
    thirdClickView = view;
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
    ArticleActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets means the check above fails on any later call.
    this.target = null;

    // Nulling the view fields stops the activity from holding its view hierarchy, so any activity
    // code that reads these fields after unbind sees null.
    target.ll_content = null;
    target.ed_article_title = null;
    target.tv_right = null;
    target.ll_article_content = null;
    target.ll_right_layout = null;
    target.tabLayoutCorpus = null;
    target.vpCorpus = null;
    target.tv_r_title = null;
    target.rl_r_top = null;
    target.tv_article_type = null;
    target.tv_copy_text = null;
    target.tv_sum_text = null;
    target.iv_article_cursor = null;
    target.tv_article_matter = null;
    target.tv_article_shortcut_editing = null;
    target.tv_article_atlas = null;
    target.tv_article_copy = null;
    target.flPopuView = null;

    // Removing each listener detaches the anonymous handlers, each of which captures target, from
    // the views; the stored references are then nulled.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    articleMatterView.setOnClickListener(null);
    articleMatterView = null;
    shortcutEditingView.setOnClickListener(null);
    shortcutEditingView = null;
    atlasView.setOnClickListener(null);
    atlasView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
