/*
 * Generic RecyclerView adapter base that owns a list of items of type T; setItems replaces its
 * contents, with null or empty input clearing it, and refreshes the whole list.
 */
package com.elsaria.writing.huawei.app;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseRvViewHolder<T>> {

    protected final List<T> items = new ArrayList<>();

    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }
}
