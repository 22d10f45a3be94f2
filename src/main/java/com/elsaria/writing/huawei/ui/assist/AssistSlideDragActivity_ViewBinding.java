/*
 * Binds the views of an AssistSlideDragActivity layout into the activity's fields and wires its
 * clickable views, using ButterKnife's Utils lookups, which throw when a required id is absent or
 * has the wrong type. The constructor does all lookups at once. Every clickable view gets a
 * DebouncingOnClickListener that calls the activity's single widgetClick(View), and that view is
 * also kept in a private field here. unbind must come after construction and may run only once: it
 * clears the activity's fields, detaches the listeners and drops the stored views.
 */
package com.elsaria.writing.huawei.ui.assist;

import com.elsaria.writing.huawei.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * AssistSlideDragActivity ViewBinding
 */
public class AssistSlideDragActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind call is detected.
     */
    private AssistSlideDragActivity target;

    /**
     * Each field below keeps one view that received a click listener in the constructor, so unbind
     * can detach it; views bound only to an activity field are not stored here.
     */
    private View view2131230802;
    private View view2131230908;
    private View view2131230909;
    private View view2131231034;
    private View view2131231065;
    private View view2131231081;
    private View view2131231082;
    private View view2131231084;
    private View view2131231214;
    private View view2131231456;

    /**
     * source is the root the ids are searched under; the quoted strings only describe each binding
     * and appear in the exception text when a view is missing or has another type.
     */
    @UiThread
    public AssistSlideDragActivity_ViewBinding(AssistSlideDragActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are separate steps because the same view feeds both the iv_undo field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_undo, "field 'iv_undo' and method 'widgetClick'");
        target.iv_undo = Utils.castView(view, R.id.iv_undo, "field 'iv_undo'", ImageView.class);
        view2131231084 = view;
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread pass, so a fast double tap reaches widgetClick once; the clicked view is
        // passed through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_redo, "field 'iv_redo' and method 'widgetClick'");
        target.iv_redo = Utils.castView(view, R.id.iv_redo, "field 'iv_redo'", ImageView.class);
        view2131231065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.next_chapter, "field 'next_chapter' and method 'widgetClick'");
        target.next_chapter = Utils.castView(view, R.id.next_chapter, "field 'next_chapter'", TextView.class);
        view2131231214 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        // Views that need no listener are looked up and cast in one call and are not kept in a
        // field of this class.
        target.rv_main_content = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rv_main_content'", RecyclerView.class);
        target.rv_right_content = Utils.findRequiredViewAsType(source, R.id.rv_right_content, "field 'rv_right_content'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_view, "field 'add_view' and method 'widgetClick'");
        target.add_view = Utils.castView(view, R.id.add_view, "field 'add_view'", TextView.class);
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        target.ll_slide_content = Utils.findRequiredViewAsType(source, R.id.ll_slide_content, "field 'll_slide_content'", RelativeLayout.class);
        target.tv_save_status = Utils.findRequiredViewAsType(source, R.id.tv_save_status, "field 'tv_save_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_text_redo, "field 'iv_text_redo' and method 'widgetClick'");
        target.iv_text_redo = Utils.castView(view, R.id.iv_text_redo, "field 'iv_text_redo'", ImageView.class);
        view2131231081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        target.liner_view = Utils.findRequiredViewAsType(source, R.id.liner_view, "field 'liner_view'", LinearLayout.class);
        target.drag_back = Utils.findRequiredViewAsType(source, R.id.drag_back, "field 'drag_back'", ImageView.class);

        // From here on the views get a listener but no activity field, so the stored view field is
        // the only reference this class keeps to each of them.
        view = Utils.findRequiredView(source, com.elsaria.writing.huawei.R.id.iv_original, "method 'widgetClick'");
        view2131231034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_text_undo, "method 'widgetClick'");
        view2131231082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.save_view, "method 'widgetClick'");
        view2131231456 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fg_bt_outline, "method 'widgetClick'");
        view2131230909 = view;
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
        AssistSlideDragActivity target = this.target;
        // A second call finds target already null and fails at once instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared first, so from this point a repeated unbind is rejected.
        this.target = null;

        // Nulling the activity's view fields stops it from holding on to the old view tree after
        // unbinding.
        target.iv_undo = null;
        target.iv_redo = null;
        target.next_chapter = null;
        target.rv_main_content = null;
        target.rv_right_content = null;
        target.add_view = null;
        target.ll_slide_content = null;
        target.tv_save_status = null;
        target.iv_text_redo = null;
        target.liner_view = null;
        target.drag_back = null;

        // Each listener captured target, so removing it cuts the view's path back to the activity
        // before the stored view itself is dropped.
        view2131231084.setOnClickListener(null);
        view2131231084 = null;
        view2131231065.setOnClickListener(null);
        view2131231065 = null;
        view2131231214.setOnClickListener(null);
        view2131231214 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
        view2131231081.setOnClickListener(null);
        view2131231081 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131231082.setOnClickListener(null);
        view2131231082 = null;
        view2131231456.setOnClickListener(null);
        view2131231456 = null;
        view2131230909.setOnClickListener(null);
        view2131230909 = null;
    }
}
