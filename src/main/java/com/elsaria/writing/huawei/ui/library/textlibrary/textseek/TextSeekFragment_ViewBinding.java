/*
 * Binds the search fragment's three view fields to views in its inflated layout and routes taps on
 * the search button to widgetClick, then undoes all of it in unbind. Each lookup is a required
 * one, so a layout missing any of these ids fails at bind time rather than later.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textseek;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class TextSeekFragment_ViewBinding implements Unbinder {
    private TextSeekFragment target;
    private View view2131231605;

    @UiThread
    public TextSeekFragment_ViewBinding(final TextSeekFragment target, View source) {
        this.target = target;

        target.rv_seek_list = Utils.findRequiredViewAsType(source, R.id.rv_seek_list, "field 'rv_seek_list'", RecyclerView.class);
        target.tv_empty_hint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tv_empty_hint'", TextView.class);
        target.et_edit_input = Utils.findRequiredViewAsType(source, R.id.et_edit_input, "field 'et_edit_input'", EditText.class);
        // The search button's case in widgetClick; wired here so typed searches can start.
        View view = Utils.findRequiredView(source, R.id.tv_text_seek_search, "method 'widgetClick'");
        view2131231605 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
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
        TextSeekFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_seek_list = null;
        target.tv_empty_hint = null;
        target.et_edit_input = null;

        // Dropping the listener stops the button from holding the fragment after unbind.
        view2131231605.setOnClickListener(null);
        view2131231605 = null;
    }
}
