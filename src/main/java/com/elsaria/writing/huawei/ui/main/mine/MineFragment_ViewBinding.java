/*
 * Wires the views of the MineFragment layout into the fragment and routes their clicks. The
 * constructor looks up each required view in the given root and stores five of them in the
 * fragment's fields. It attaches a debouncing listener to ten of them, and each listener forwards
 * the click to the fragment's widgetClick. Each clicked view is also kept in a field of this class
 * so that unbind can later detach its listener. unbind may run only once, after the constructor,
 * and clears both the fragment's fields and the listeners.
 */
package com.elsaria.writing.huawei.ui.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MineFragment target;

    /**
     * One reference per view that got a click listener, kept only so unbind can remove that
     * listener. The two text views without listeners have no field here.
     */
    private View view2131231086;
    private View view2131231544;
    private View view2131231063;
    private View view2131231404;
    private View view2131231121;
    private View view2131231133;
    private View view2131231166;
    private View view2131231288;
    private View view2131231127;
    private View view2131231131;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and the method, so that error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'iv_user_header' and method 'widgetClick'");
        // castView checks the found view's type and fails if it is not an ImageView.
        target.iv_user_header = Utils.castView(view, R.id.iv_user_header, "field 'iv_user_header'", ImageView.class);
        view2131231086 = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap reaches widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the same widgetClick, so that method must tell the
                // views apart by the p0 argument, for example by its id.
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'widgetClick'");
        target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        view2131231544 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // These views only display data: they are bound to fields but get no listener, so unbind
        // only nulls them.
        target.tv_vip_level = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tv_vip_level'", TextView.class);
        target.tv_vip_end_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_end_time, "field 'tv_vip_end_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pay_more, "field 'iv_pay_more' and method 'widgetClick'");
        target.iv_pay_more = Utils.castView(view, R.id.iv_pay_more, "field 'iv_pay_more'", ImageView.class);
        view2131231063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        // This and the following rows are only click targets. The fragment has no field for them,
        // so the description names just the method.
        view = Utils.findRequiredView(source, R.id.ll_islogining_pay_more, "method 'widgetClick'");
        view2131231404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_user, "method 'widgetClick'");
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_myPC, "method 'widgetClick'");
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_about, "method 'widgetClick'");
        view2131231166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_help, "method 'widgetClick'");
        view2131231288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_setting, "method 'widgetClick'");
        view2131231127 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_islogining_feedback, "method 'widgetClick'");
        view2131231131 = view;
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
        // Copying to a local before clearing this.target lets the rest of unbind still reach the
        // fragment.
        MineFragment target = this.target;
        // A second unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_user_header = null;
        target.tv_nickname = null;
        target.tv_vip_level = null;
        target.tv_vip_end_time = null;
        target.iv_pay_more = null;

        // Each anonymous listener captures target, so removing the listeners drops the views'
        // references back to the fragment.
        view2131231086.setOnClickListener(null);
        view2131231086 = null;
        view2131231544.setOnClickListener(null);
        view2131231544 = null;
        view2131231063.setOnClickListener(null);
        view2131231063 = null;
        view2131231404.setOnClickListener(null);
        view2131231404 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;
        view2131231133.setOnClickListener(null);
        view2131231133 = null;
        view2131231166.setOnClickListener(null);
        view2131231166 = null;
        view2131231288.setOnClickListener(null);
        view2131231288 = null;
        view2131231127.setOnClickListener(null);
        view2131231127 = null;
        view2131231131.setOnClickListener(null);
        view2131231131 = null;
    }
}
