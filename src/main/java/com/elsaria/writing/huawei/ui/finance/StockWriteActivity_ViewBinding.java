/*
 * Connects StockWriteActivity to its layout. The constructor fills rv_content and mViewTop and
 * sends clicks on the search, back and refresh icons to widgetClick through debounced listeners.
 * unbind clears both the fields and the listeners. Each lookup throws if its view is missing, and
 * a second unbind throws IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.writing.huawei.R;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StockWriteActivity_ViewBinding implements Unbinder {
    private StockWriteActivity target;
    /**
     * Kept so unbind can detach the listeners: view2131231071 is iv_search, view2131231034 is
     * iv_back and view2131231073 is iv_refresh.
     */
    private View view2131231071;
    private View view2131231034;
    private View view2131231073;

    @UiThread
    public StockWriteActivity_ViewBinding(final StockWriteActivity target, View source) {
        this.target = target;

        View view;
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
        // mViewTop is looked up without a type, so any View with this id satisfies it.
        target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");

        view = Utils.findRequiredView(source, R.id.iv_search, "method 'widgetClick'");
        view2131231071 = view;
        // Debouncing ignores a repeat tap that arrives before the first click has been processed,
        // so a quick double tap on search runs widgetClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.widgetClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'widgetClick'");
        view2131231034 = view;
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
    }

    @Override
    @CallSuper
    public void unbind() {
        StockWriteActivity target = this.target;
        // target serves as the bound flag; once it is null, a further unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_content = null;
        target.mViewTop = null;

        // Detaching the listeners drops the reference each one holds to the activity through the
        // captured target.
        view2131231071.setOnClickListener(null);
        view2131231071 = null;
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131231073.setOnClickListener(null);
        view2131231073 = null;
    }
}
