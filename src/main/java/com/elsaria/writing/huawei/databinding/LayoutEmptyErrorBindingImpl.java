/*
 * Binds a DragLabelItem to an empty or error layout: the item's title goes to messageView, its
 * subtitle becomes the retry button's label, and a click on the button runs the item's action.
 * setItem and invalidateAll set dirty bits and request a rebind; executeBindings clears them under
 * the lock and updates the views, attaching the click listener only on a full rebind. Clicks go
 * from the button through ClickListener back to onItemClick here.
 */
package com.elsaria.writing.huawei.databinding;

import app.multiitem.model.AbstractItem;
import app.multiitem.touch.Action;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsaria.writing.huawei.ui.click.ClickListener;
import com.elsaria.writing.huawei.ui.writingdrag.label.DragLabelItem;

public class LayoutEmptyErrorBindingImpl extends LayoutEmptyErrorBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // bit 0x1: item changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewIds = null;
    }

    public LayoutEmptyErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views: index 0 the root ConstraintLayout, 1 the message view and 2
        // the retry button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private LayoutEmptyErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.retryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        // The listener is assigned before invalidateAll so it exists when the first full rebind
        // attaches it; the position 1 given here is not used by onItemClick.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops a pending 0x1; 0x2 alone still rebinds both texts since
            // executeBindings tests 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the item variable
        if (1 == variableId) {
            setItem((com.elsaria.writing.huawei.ui.writingdrag.label.DragLabelItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DragLabelItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps a pending 0x2, for example 0x2 becomes 0x3 and the click listener is still
            // attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a concurrent setItem's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        java.lang.String itemTitle = null;
        DragLabelItem item = this.item;
        // item changed or full rebind
        boolean hasDataChanged = (dirtyFlags & 0x3L) != 0;
        boolean itemIsNotNull = false;

        if (hasDataChanged) {
            itemIsNotNull = item != null;
            if (itemIsNotNull) {
                itemSubtitle = item.getSubtitle();
                itemTitle = item.getTitle();
            }
        }
        // Attached once per full rebind; the listener reaches onItemClick, which reads the item at
        // click time, so a later setItem needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(clickListener);
        }
        if (hasDataChanged) {
            // With a null item both the button label and the message receive null text.
            TextViewBindingAdapter.setText(this.retryButton, itemSubtitle);
            TextViewBindingAdapter.setText(this.messageView, itemTitle);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        AbstractItem item = this.item;
        // item?.action != null
        boolean itemActionJavaLangObjectNull = false;
        // item != null
        boolean itemJavaLangObjectNull = false;
        Action itemAction = null;

        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            itemAction = item.getAction();

            itemActionJavaLangObjectNull = (itemAction) != (null);
            if (itemActionJavaLangObjectNull) {
                itemAction.run();
            }
        }
    }
}
