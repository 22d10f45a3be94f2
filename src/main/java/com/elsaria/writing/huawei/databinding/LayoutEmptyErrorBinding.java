/*
 * Abstract data-binding base for an empty or error layout showing a DragLabelItem through a
 * message TextView and a retry Button; the subclass hands both views to the constructor and fills
 * the bindable item.
 */
package com.elsaria.writing.huawei.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elsaria.writing.huawei.ui.writingdrag.label.DragLabelItem;

public abstract class LayoutEmptyErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;

    @Bindable
    protected DragLabelItem item;

    @NonNull
    public final TextView messageView;

    /**
     * The views are taken as arguments so they can be public final fields assigned once here.
     */
    protected LayoutEmptyErrorBinding(Object _bindingComponent, View _root, int _localFieldCount, Button retryButton, TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.messageView = messageView;
    }

}
