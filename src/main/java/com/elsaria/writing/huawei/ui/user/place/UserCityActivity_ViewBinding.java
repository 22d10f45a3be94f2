/*
 * Assigns UserCityActivity's title and list fields from its layout and routes back-icon clicks to
 * widgetClick. unbind undoes this exactly once.
 */
package com.elsaria.writing.huawei.ui.user.place;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class UserCityActivity_ViewBinding implements Unbinder {
    private UserCityActivity target;

    private View backView;

    @UiThread
    public UserCityActivity_ViewBinding(final UserCityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.iv_has_left, "method 'widgetClick'");
        backView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls widgetClick
        // and finish once.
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
        UserCityActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv_content = null;
        target.tv_title = null;

        // The listener is removed so the view no longer holds the inner listener, which keeps a
        // reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
