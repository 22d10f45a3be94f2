/*
 * Wires OcrImageActivity to its layout: it looks up tv_content and gives the recognize, camera and
 * pick buttons debouncing click listeners that all forward to widgetClick. unbind undoes this by
 * removing the listeners and clearing the references. A missing view id makes the findRequired
 * calls throw during construction.
 */
package com.elsaria.writing.huawei.ui.ocr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class OcrImageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private OcrImageActivity target;

	private View recognizeButton;
	private View cameraButton;
	private View pickButton;

    @UiThread
    public OcrImageActivity_ViewBinding(final OcrImageActivity target, View source) {
        this.target = target;

		target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_recognize, "method 'widgetClick'");
		recognizeButton = view;
		// A debouncing listener drops a second click that arrives in quick succession, so one tap
		// cannot start two recognitions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_camera, "method 'widgetClick'");
		cameraButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.widgetClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_select, "method 'widgetClick'");
		pickButton = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.widgetClick(v);
			}
		});
    }

    @Override
    @CallSuper
    public void unbind() {
        OcrImageActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


		target.tv_content = null;

		// Removing each listener drops the last reference from the buttons back to the activity.
		recognizeButton.setOnClickListener(null);
		recognizeButton = null;
		cameraButton.setOnClickListener(null);
		cameraButton = null;
		pickButton.setOnClickListener(null);
		pickButton = null;
    }
}
