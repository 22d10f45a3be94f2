/*
 * Binds the three text views of a stock row (name, prefix and code) into StockHolder's fields and
 * nulls them on unbind. Each lookup throws during construction if its view is missing or is not an
 * AppCompatTextView, and the message names the field. A second unbind throws because target is
 * already null.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchStockAdapter$StockHolder_ViewBinding implements Unbinder {
    private SearchStockAdapter.StockHolder target;

    @UiThread
    public SearchStockAdapter$StockHolder_ViewBinding(SearchStockAdapter.StockHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, 2131231542, "field 'tv_name'", AppCompatTextView.class);
        target.tv_prefix = Utils.findRequiredViewAsType(source, 2131231563, "field 'tv_prefix'", AppCompatTextView.class);
        target.tv_code = Utils.findRequiredViewAsType(source, 2131231496, "field 'tv_code'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStockAdapter.StockHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tv_prefix = null;
        target.tv_code = null;
    }
}
