/* Stand-in for the MultiItem list library (com.dawn.libmultiitem), not the real library: only the members this app calls. Its item and listener types stand in app.multiitem (Item, SimpleItem, ItemClickListener, ItemLongClickListener, SwipeCallback). */
package com.dawn.libmultiitem.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

/** Creates and binds the view holders of one kind of item. */
public abstract class ViewHolderManager<T, V extends BaseViewHolder> {

    @NonNull
    public abstract V onCreateViewHolder(@NonNull ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull V holder, @NonNull T t);

    /** Binds with the adapter's click listeners set on the item view. */
    public void onBindViewHolder(@NonNull V holder, @NonNull T t, View.OnClickListener click, View.OnLongClickListener longClick) {
        if (isClickable()) {
            holder.itemView.setOnClickListener(click);
            holder.itemView.setOnLongClickListener(longClick);
        }
        onBindViewHolder(holder, t);
    }

    public boolean isClickable() {
        return true;
    }

    public final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition();
    }

    /** Inflates the item layout; a data binding layout gets its binding. */
    protected View getItemView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        Object tag = view.getTag();
        if (tag instanceof String && ((String) tag).startsWith("layout/")) {
            DataBindingUtil.bind(view);
        }
        return view;
    }

    protected abstract int getItemLayoutId();

    @SuppressWarnings("unchecked")
    protected <E extends View> E getView(View view, int id) {
        return (E) view.findViewById(id);
    }

    protected <E extends View> E getView(RecyclerView.ViewHolder viewHolder, int id) {
        return getView(viewHolder.itemView, id);
    }
}
