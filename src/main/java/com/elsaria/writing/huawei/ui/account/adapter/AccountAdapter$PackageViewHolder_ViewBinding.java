/*
 * Fills and later clears the three TextView fields of a package row holder. The constructor finds
 * each view by id in the row and stores it in the holder, and unbind nulls both those fields and
 * this binding's own reference.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class AccountAdapter$PackageViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter.PackageViewHolder target;

    @UiThread
    public AccountAdapter$PackageViewHolder_ViewBinding(AccountAdapter.PackageViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in the quoted description, if the id is
        // absent from source or the view is not a TextView.
        target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
        target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAdapter.PackageViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_sale_price = null;
        target.tv_vip_info = null;
        target.tv_buy = null;
    }
}
