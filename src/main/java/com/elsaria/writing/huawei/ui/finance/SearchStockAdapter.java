/*
 * Backs a RecyclerView of stock search results, where each row shows a name, a prefix and a
 * combined code. The adapter keeps its own list: setItems replaces it and redraws everything, and
 * appendItems adds a page at the end and announces only that range. Holders get the click listener
 * when created and their item when bound, and a click passes the bound item with type 1.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.writing.huawei.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.IndexedCallback;

import com.elsaria.libframe.bean.StockItem;

import java.util.ArrayList;
import java.util.List;

public class SearchStockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<StockItem> items = new ArrayList<>();
    private IndexedCallback<StockItem> itemClickListener;

    /**
     * Example: 15 rows plus 5 new ones reports an insert of 5 at index 15. A null list reports 0
     * rows at the current end and leaves the display unchanged.
     */
    public void appendItems(List<StockItem> newItems) {
        int insertIndex = items.size();
        int insertCount = 0;
        if (newItems != null) {
            insertCount = newItems.size();
            items.addAll(newItems);
        }
        notifyItemRangeInserted(insertIndex, insertCount);
    }

    public void setItems(List<StockItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only holders created after this call receive the new listener; existing ones keep what they
     * were built with.
     */
    public void setItemClickListener(IndexedCallback<StockItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StockItem item = items.get(position);
        ((StockHolder)holder).bindItem(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new StockHolder(inflater.inflate(R.layout.item_search_stock, parent, false), itemClickListener);
    }

    public static class StockHolder extends RecyclerView.ViewHolder {
        /**
         * Rebound on each onBindViewHolder, so a click follows the row through recycling.
         */
        private StockItem item;

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;
        @BindView(R.id.tv_prefix)
        AppCompatTextView tv_prefix;
        @BindView(R.id.tv_code)
        AppCompatTextView tv_code;

        public StockHolder(@NonNull View itemView, final IndexedCallback<StockItem> callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(callback != null) {
                        // The index is always 0 and the type is 1, the same values
                        // SearchConceptAdapter sends.
                        callback.onResult(0, item, 1);
                    }
                }
            });
        }

        public void bindItem(StockItem item) {
            this.item = item;
            tv_name.setText(item.getName()+"");
            tv_prefix.setText(item.getPrefix()+"");
            // Code and prefix are joined with a dot, so code "123" with prefix "AB" shows
            // "123.AB"; a null part shows as "null".
            tv_code.setText(item.getCode()+"."+item.getPrefix());
        }
    }
}
