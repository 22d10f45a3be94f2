/*
 * Connects EditActivity's annotated fields and click method to the views under a given root. The
 * constructor looks up each required view by id, casts it and stores it in the activity. It also
 * sends taps on the confirm text and back icon to widgetClick through debouncing listeners. unbind
 * reverses this once, clearing the fields and both listeners.
 */
package com.elsaria.writing.huawei.ui.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.widget.InputEditText;

public class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    private View rightView;

    private View backView;

    @UiThread
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw when an id is absent from source, naming the field in the
        // message, so a layout missing any of these ids fails at bind time.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'widgetClick'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        // Kept so unbind can detach the listener; tv_right is both a field and a click target.
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                 target.widgetClick(v);
            }
        });
        target.et_input_content = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'et_input_content'", InputEditText.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.liner_view = Utils.findRequiredViewAsType(source, R.id.liner_view, "field 'liner_view'", LinearLayout.class);
        // The back icon has no field, only the click binding, so this reference is the only one
        // that tracks it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
        backView = view;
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
        EditActivity target = this.target;
        // A second unbind throws, because target is cleared before anything else.
        if(null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;


        target.tv_title = null;
        target.tv_right = null;
        target.et_input_content = null;
        target.ll_content = null;
        target.liner_view = null;

        rightView.setOnClickListener(null);
        rightView = null;

        backView.setOnClickListener(null);
        backView = null;


    }
}
