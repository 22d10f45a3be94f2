/*
 * Binds the concept row's name view into ConceptHolder.tv_name and nulls it again on unbind. The
 * lookup throws during construction if the view is missing or is not an AppCompatTextView. A
 * second unbind throws IllegalStateException because target is cleared on the first call.
 */
package com.elsaria.writing.huawei.ui.finance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchConceptAdapter$ConceptHolder_ViewBinding implements Unbinder {
    private SearchConceptAdapter.ConceptHolder target;

    @UiThread
    public SearchConceptAdapter$ConceptHolder_ViewBinding(SearchConceptAdapter.ConceptHolder target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, 2131231542, "field 'tv_name'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchConceptAdapter.ConceptHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
    }
}
