/*
 * Abstract data-binding base for a layout bound to a DragEditItem; it holds the bindable item
 * field that the generated subclass reads into views and writes edits back to.
 */
package com.elsaria.writing.huawei.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elsaria.writing.huawei.ui.writingdrag.edit.DragEditItem;

public abstract class ItemInfoInputDataBindBinding extends ViewDataBinding {
    @Bindable
    protected DragEditItem item;

    protected ItemInfoInputDataBindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
