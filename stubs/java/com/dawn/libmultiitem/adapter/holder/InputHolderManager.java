/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter.holder;

import androidx.annotation.NonNull;

/**
 * A holder manager whose view is set up once when it is created (input rows, unique items):
 * initInputView runs then, and binding does nothing more.
 */
public abstract class InputHolderManager<T> extends BaseViewHolderManager<T> {
    protected BaseViewHolder viewHolder;

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        super.onCreateViewHolder(holder);
        viewHolder = holder;
        initInputView(holder);
    }

    protected abstract void initInputView(BaseViewHolder holder);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T t) {
    }

    @Override
    public boolean isClickable() {
        return false;
    }
}
