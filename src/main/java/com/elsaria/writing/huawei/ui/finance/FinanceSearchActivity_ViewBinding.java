/*
 * Connects FinanceSearchActivity to its inflated layout. The constructor looks up seven views by
 * id into the activity's fields and routes clicks on the back, refresh and clear icons to
 * widgetClick. unbind undoes all of it. Each lookup throws at once if its view is missing or has
 * the wrong type, and the message names the field or method. An instance can be unbound only once.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elsaria.writing.huawei.R;

public class FinanceSearchActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, so it doubles as the already-cleared flag.
     */
    private FinanceSearchActivity target;
    /**
     * The three clicked views are kept so unbind can detach their listeners: view2131231034 holds
     * iv_back, view2131231073 holds iv_refresh and view2131231037 holds iv_clear.
     */
    private View view2131231034;
    private View view2131231073;
    private View view2131231037;

    @UiThread
    public FinanceSearchActivity_ViewBinding(final FinanceSearchActivity target, View source) {
        this.target = target;

        View view;
        // Typed lookups fail here, at bind time, if edit_query is not a TextInputEditText, rather
        // than later at first use.
        target.edit_query = Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'edit_query'", TextInputEditText.class);
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        target.srf_layout = Utils.findRequiredViewAsType(source, R.id.srf_layout, "field 'srf_layout'", SmartRefreshLayout.class);
        target.rv_log_content = Utils.findRequiredViewAsType(source, R.id.rv_log_content, "field 'rv_log_content'", RecyclerView.class);
        target.rv_recommend_content = Utils.findRequiredViewAsType(source, R.id.rv_recommend_content, "field 'rv_recommend_content'", RecyclerView.class);
        target.layout_log_search = Utils.findRequiredViewAsType(source, R.id.layout_log_search, "field 'layout_log_search'", ConstraintLayout.class);
        target.layout_recommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layout_recommend'", LinearLayoutCompat.class);

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
        view2131231034 = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before the previous click has
        // been processed, so a double tap runs widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'widgetClick'");
        view2131231073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_clear, "method 'widgetClick'");
        view2131231037 = view;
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
        FinanceSearchActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_query = null;
        target.rv_content = null;
        target.srf_layout = null;
        target.rv_log_content = null;
        target.rv_recommend_content = null;
        target.layout_log_search = null;
        target.layout_recommend = null;

        // Removing the listeners drops the only references these views hold to the anonymous
        // listeners, each of which captures the activity.
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131231073.setOnClickListener(null);
        view2131231073 = null;
        view2131231037.setOnClickListener(null);
        view2131231037 = null;
    }
}
