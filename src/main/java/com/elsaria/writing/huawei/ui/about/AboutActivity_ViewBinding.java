/*
 * Binds AboutActivity's annotated fields and click handler to a view tree. The constructor looks
 * up each required view by id and casts it into the matching field. It gives the three rows and
 * the back button a debouncing listener that forwards to onClick. unbind reverses all of this and
 * may run only once per binding.
 */
package com.elsaria.writing.huawei.ui.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View detailView;
    private View agreementView;
    private View markView;
    private View backView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        // Kept so unbind can clear this activity's fields. unbind sets it to null to mark the
        // binding as cleared.
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        View view;
        // Fetched untyped first because the same view also gets the listener. The description
        // names both the field and the method, for the error raised if the id is missing from the
        // layout.
        view = Utils.findRequiredView(source, R.id.rl_about_detail, "field 'rl_about_detail' and method 'onClick'");
        target.rl_about_detail = Utils.castView(view, R.id.rl_about_detail, "field 'rl_about_detail'", RelativeLayout.class);
        detailView = view;
        // The anonymous listener captures target, and DebouncingOnClickListener ignores clicks
        // that follow too quickly, so one double tap opens one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_agreement, "field 'rl_about_agreement' and method 'onClick'");
        target.rl_about_agreement = Utils.castView(view, R.id.rl_about_agreement, "field 'rl_about_agreement'", RelativeLayout.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_about_mark, "field 'rl_about_mark' and method 'onClick'");
        target.rl_about_mark = Utils.castView(view, R.id.rl_about_mark, "field 'rl_about_mark'", RelativeLayout.class);
        markView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_service_content = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tv_service_content'", TextView.class);
        // The back button has no field, only a click binding, so only its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws because the null target marks the binding as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_about_version = null;
        target.rl_about_detail = null;
        target.rl_about_agreement = null;
        target.rl_about_mark = null;
        target.tv_service_content = null;

        // Removing the listeners drops the references they hold to the activity. A view that
        // outlives the binding then no longer reaches the activity through them.
        detailView.setOnClickListener(null);
        detailView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        markView.setOnClickListener(null);
        markView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
