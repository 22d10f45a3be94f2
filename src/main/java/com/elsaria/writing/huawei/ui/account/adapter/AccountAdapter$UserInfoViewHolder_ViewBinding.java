/*
 * Fills and later clears the header holder's fields: five TextViews and one plain View. The
 * constructor finds each view by id in the header layout and assigns it directly to the holder's
 * package-private fields. unbind nulls those fields and drops this binding's reference, so each
 * binding can be unbound only once.
 */
package com.elsaria.writing.huawei.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class AccountAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
    private AccountAdapter.UserInfoViewHolder target;

    @UiThread
    public AccountAdapter$UserInfoViewHolder_ViewBinding(AccountAdapter.UserInfoViewHolder target, View source) {
        this.target = target;

        // Any id missing from source, or a view of the wrong type, makes the lookup throw with the
        // quoted field description.
        target.tv_vip_status = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.tv_user_status = Utils.findRequiredViewAsType(source, R.id.tv_user_status, "field 'tv_user_status'", TextView.class);
        target.tv_pay_price_more = Utils.findRequiredViewAsType(source, R.id.tv_pay_price_more, "field 'tv_pay_price_more'", TextView.class);
        target.tv_article_times = Utils.findRequiredViewAsType(source, R.id.tv_article_times, "field 'tv_article_times'", TextView.class);
        // findRequiredView is used here without a type check because view_pay_more is declared as
        // a plain View.
        target.view_pay_more = Utils.findRequiredView(source, R.id.view_pay_more, "field 'view_pay_more'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAdapter.UserInfoViewHolder target = this.target;
        // Throws on a repeated unbind, so the unbind call must not run twice for the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_vip_status = null;
        target.tv_end_time = null;
        target.tv_user_status = null;
        target.tv_pay_price_more = null;
        target.tv_article_times = null;
        target.view_pay_more = null;
    }
}
