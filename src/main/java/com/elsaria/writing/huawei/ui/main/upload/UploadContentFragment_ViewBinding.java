/*
 * Wires the upload screen's views into UploadContentFragment's fields and sends clicks on five of
 * them to the fragment's widgetClick. The constructor looks up each view in source by id. It fails
 * with the description string if a view is missing or has the wrong type, and keeps each clickable
 * view in a private field so unbind can later detach its listener. unbind is meant to be called
 * once after construction: it clears the fragment's view fields and every click listener, and a
 * second call throws IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.main.upload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.libloading.widget.MyLongTextView;
import com.elsaria.writing.huawei.R;

public class UploadContentFragment_ViewBinding implements Unbinder {
  private UploadContentFragment target;

  /**
   * Holds the same view as the fragment's iv_sound_upload, only so unbind can remove its click
   * listener.
   */
  private View soundUploadView;

  private View imageUploadView;

  private View uploadImageView;

  /**
   * The fragment has no field for iv_writing_yuyin or tv_clear_lc_close, so this field and
   * contentDeleteView are the only references kept to those two views.
   */
  private View contentUploadView;

  private View contentDeleteView;

  @UiThread
  public UploadContentFragment_ViewBinding(final UploadContentFragment target, View source) {
    this.target = target;

    View view;
    target.ll_upload_content = Utils.findRequiredViewAsType(source, R.id.ll_upload_content, "field 'll_upload_content'", LinearLayout.class);
    target.tv_content_size = Utils.findRequiredViewAsType(source, R.id.tv_content_size, "field 'tv_content_size'", TextView.class);
    target.iv_writing_sound = Utils.findRequiredViewAsType(source, R.id.iv_writing_sound, "field 'iv_writing_sound'", MyLongTextView.class);
    target.rl_sound = Utils.findRequiredViewAsType(source, R.id.rl_sound, "field 'rl_sound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_sound_upload, "field 'iv_sound_upload' and method 'widgetClick'");
    target.iv_sound_upload = Utils.castView(view, R.id.iv_sound_upload, "field 'iv_sound_upload'", ImageView.class);
    soundUploadView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its reset after the
    // previous click has run, so a rapid double tap reaches widgetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_image_upload, "field 'iv_image_upload' and method 'widgetClick'");
    target.iv_image_upload = Utils.castView(view, R.id.iv_image_upload, "field 'iv_image_upload'", ImageView.class);
    imageUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_image, "field 'iv_upload_image' and method 'widgetClick'");
    target.iv_upload_image = Utils.castView(view, R.id.iv_upload_image, "field 'iv_upload_image'", ImageView.class);
    uploadImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    // This view is bound only for its click, so the lookup's error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_writing_yuyin, "method 'widgetClick'");
    contentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.widgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_lc_close, "method 'widgetClick'");
    contentDeleteView = view;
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
    UploadContentFragment target = this.target;
    // A cleared target marks an earlier unbind, which this guard turns into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a repeat call hits the guard even if the rest
    // of this method threw part way through.
    this.target = null;

    target.ll_upload_content = null;
    target.tv_content_size = null;
    target.iv_writing_sound = null;
    target.rl_sound = null;
    target.iv_sound_upload = null;
    target.ll_image = null;
    target.iv_image_upload = null;
    target.iv_upload_image = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // the fragment.
    soundUploadView.setOnClickListener(null);
    soundUploadView = null;
    imageUploadView.setOnClickListener(null);
    imageUploadView = null;
    uploadImageView.setOnClickListener(null);
    uploadImageView = null;
    contentUploadView.setOnClickListener(null);
    contentUploadView = null;
    contentDeleteView.setOnClickListener(null);
    contentDeleteView = null;
  }
}
