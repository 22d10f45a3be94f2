package com.elsaria.libframe.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. A subclass names its item layout through one of
 * getLayoutId / getItemLayoutId and fills a row through one of convert / bindData / onBind /
 * bindItem; the base calls them in that chain, so overriding any one of each is enough.
 * The list is reachable as data, dataList and datas (one list under three names).
 */
public class RvBaseAdapter<T> extends RecyclerView.Adapter<RvBaseAdapter.VH> {

    protected List<T> data;
    protected List<T> dataList;
    protected List<T> datas;

    public RvBaseAdapter(List<T> list) {
        useList(list);
    }

    private void useList(List<T> list) {
        List<T> l = list != null ? list : new ArrayList<T>();
        data = l;
        dataList = l;
        datas = l;
    }

    /** Replaces the list (the given list itself is kept) and redraws. */
    public void setDatas(List<T> list) {
        useList(list);
        notifyDataSetChanged();
    }

    /** Appends the items and redraws. */
    public void addDatas(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (datas != data || datas != dataList) {
            // a subclass reassigned one of the names: keep the one it uses as the list
            useList(data);
        }
        try {
            datas.addAll(list);
        } catch (UnsupportedOperationException e) {
            List<T> copy = new ArrayList<>(datas);
            copy.addAll(list);
            useList(copy);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, datas.get(position), position);
    }

    // ---- layout hooks: override one ----

    public int getLayoutId(int viewType) {
        return getItemLayoutId(viewType);
    }

    public int getItemLayoutId(int viewType) {
        throw new IllegalStateException(getClass().getName() + " names no item layout");
    }

    // ---- bind hooks: override one ----

    public void convert(VH holder, T item, int position) {
        bindData(holder, item, position);
    }

    public void bindData(VH holder, T item, int position) {
        onBind(holder, item, position);
    }

    public void onBind(VH holder, T item, int position) {
        bindItem(holder, item, position);
    }

    public void bindItem(VH holder, T item, int position) {
    }

    /**
     * Row holder that caches the views looked up by id.
     */
    public static class VH extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                if (view != null) {
                    views.put(id, view);
                }
            }
            return (V) view;
        }

        public <V extends View> V findView(int id) {
            return getView(id);
        }

        /** Same as {@link #getView(int)}. */
        public <V extends View> V b(int id) {
            return getView(id);
        }

        public VH setText(int id, CharSequence text) {
            TextView textView = getView(id);
            if (textView != null) {
                textView.setText(text);
            }
            return this;
        }

        /** Same as {@link #setText(int, CharSequence)}. */
        public VH c(int id, String text) {
            return setText(id, text);
        }
    }
}
