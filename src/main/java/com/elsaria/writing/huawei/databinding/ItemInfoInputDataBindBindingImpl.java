/*
 * Binds a DragEditItem to a title TextView and an EditText in both directions. setItem and
 * invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock, copies the item's title and value into the views, and on a
 * full rebind attaches textListener. From then on, each edit in the EditText is written back to
 * the current item through setValue.
 */
package com.elsaria.writing.huawei.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elsaria.writing.huawei.ui.writingdrag.edit.DragEditItem;

public class ItemInfoInputDataBindBindingImpl extends ItemInfoInputDataBindBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.EditText inputView;
    // writes the edited text back into the item
    private InverseBindingListener textListener = new InverseBindingListener() {
        // Reads this.item when the text changes rather than when the listener was made, so after
        // setItem edits go to the new item; with no item set the edit is dropped.
        @Override
        public void onChange() {
            java.lang.String viewString = TextViewBindingAdapter.getTextString(inputView);
            DragEditItem currentItem = item;
            boolean itemIsNotNull = currentItem != null;
            if (itemIsNotNull) {
                currentItem.setValue(viewString);
            }
        }
    };

    // bit 0x1: item changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    static {
        includedLayouts = null;
        viewIds = null;
    }

    /**
     * mapBindings collects 3 views in layout order, index 0 the root LinearLayout, 1 the title and
     * 2 the input, matching the casts in the private constructor.
     */
    public ItemInfoInputDataBindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private ItemInfoInputDataBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.inputView = (android.widget.EditText) bindings[2];
        this.inputView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first executeBindings sets both texts and
        // attaches the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any pending 0x1, which is harmless because executeBindings
            // tests 0x3 and rebinds the item on 0x2 alone.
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
            setItem((com.elsaria.writing.huawei.ui.writingdrag.edit.DragEditItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable DragEditItem Item) {
        this.item = Item;
        synchronized(this) {
            // OR keeps a pending full rebind, for example 0x2 becomes 0x3 and the watcher is still
            // attached on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local observable fields are registered, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setItem arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        java.lang.String itemValue = null;
        DragEditItem item = this.item;
        // item changed or full rebind
        boolean hasDataChanged = (dirtyFlags & 0x3L) != 0;
        boolean itemIsNotNull = false;

        if (hasDataChanged) {
            // With a null item both strings stay null and both views receive null text.
            itemIsNotNull = item != null;
            if (itemIsNotNull) {
                itemTitle = item.getTitle();
                itemValue = item.getValue();
            }
        }
        if (hasDataChanged) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            TextViewBindingAdapter.setText(this.inputView, itemValue);
        }
        // The watcher is attached only on a full rebind, not on every item change, because it
        // reads the item at change time anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, textListener);
        }
    }

}
