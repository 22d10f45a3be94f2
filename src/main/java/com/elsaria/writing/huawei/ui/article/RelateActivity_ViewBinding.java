/*
 * Connects RelateActivity's annotated view fields to the views with matching ids in the given root
 * view. It routes clicks on the search icon, the back button and the reload button to widgetClick.
 * unbind clears the fields and listeners, and it may run only once per binding.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class RelateActivity_ViewBinding implements Unbinder {
    private RelateActivity target;

    /**
     * Views kept so unbind can remove their click listeners; iv_back and tv_reload have no field
     * on the activity.
     */
    private View searchIconView;
    private View backView;
    private View reloadView;

    @UiThread
    public RelateActivity_ViewBinding(final RelateActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if the id is missing or the view has the wrong type,
        // and the message names the field.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", RelativeLayout.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rv_more_view = Utils.findRequiredViewAsType(source, R.id.rv_more_view, "field 'rv_more_view'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.search_icon, "field 'search_icon' and method 'widgetClick'");
        target.search_icon = Utils.castView(view, R.id.search_icon, "field 'search_icon'", ImageView.class);
        searchIconView = view;
        // DebouncingOnClickListener drops a click that follows too closely after another, on top
        // of the activity's own isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        target.data_view = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'data_view'", RelativeLayout.class);
        target.content_hint = Utils.findRequiredViewAsType(source, R.id.content_hint, "field 'content_hint'", TextView.class);
        target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.widgetClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reload, "method 'widgetClick'");
        reloadView = view;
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
        RelateActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
        target.tv_no_data = null;
        target.tv_more = null;
        target.rv_more_view = null;
        target.search_icon = null;
        target.data_view = null;
        target.content_hint = null;
        target.scroll_view = null;

        // Removing the listeners drops their references to the old target.
        searchIconView.setOnClickListener(null);
        searchIconView = null;
        backView.setOnClickListener(null);
        backView = null;
        reloadView.setOnClickListener(null);
        reloadView = null;
    }
}
