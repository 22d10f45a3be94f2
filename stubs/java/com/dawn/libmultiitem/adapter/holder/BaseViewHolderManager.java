/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** A ViewHolderManager using the plain BaseViewHolder. */
public abstract class BaseViewHolderManager<T> extends ViewHolderManager<T, BaseViewHolder> {

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        BaseViewHolder holder = new BaseViewHolder(getItemView(parent));
        onCreateViewHolder(holder);
        return holder;
    }

    /** Called once for each new holder, before any binding. */
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
    }
}
