/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter.holder;

import android.view.View;

import androidx.annotation.NonNull;

/** BaseViewHolderManager under the names getLayoutId / onCreate / onBind / findView. */
public abstract class BaseItemHolder<T> extends BaseViewHolderManager<T> {

    protected abstract int getLayoutId();

    @Override
    protected int getItemLayoutId() {
        return getLayoutId();
    }

    @Override
    protected void onCreateViewHolder(@NonNull BaseViewHolder holder) {
        onCreate(holder);
    }

    protected void onCreate(@NonNull BaseViewHolder holder) {
    }

    public abstract void onBind(@NonNull BaseViewHolder holder, @NonNull T item);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull T t) {
        onBind(holder, t);
    }

    protected View findView(View view, int id) {
        return view.findViewById(id);
    }
}
