/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

/** BaseViewHolderManager under the names getLayoutId / bindItem / findView. */
public abstract class ItemHolder<T> extends BaseViewHolderManager<T> {

    protected abstract int getLayoutId();

    @Override
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    public abstract void bindItem(@NonNull BaseViewHolder holder, @NonNull T item);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T t) {
        bindItem(holder, t);
    }

    protected View findView(BaseViewHolder holder, int id) {
        return holder.itemView.findViewById(id);
    }
}
