/*
 * Finds the title and keyword text views of a TipsListViewHolder by id and clears them on unbind.
 * A missing or mistyped view makes construction throw, and a second unbind throws
 * IllegalStateException.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elsaria.writing.huawei.R;

public class TipsListAdapter$TipsListViewHolder_ViewBinding implements Unbinder {
    private TipsListAdapter.TipsListViewHolder target;

    @UiThread
    public TipsListAdapter$TipsListViewHolder_ViewBinding(TipsListAdapter.TipsListViewHolder target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipsListAdapter.TipsListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes the next unbind fail the check above.
        this.target = null;

        target.tv_title = null;
        target.tv_keyword = null;
    }
}
