/*
 * Backs a RecyclerView of StockItem names and supports both replacing results and paging more in.
 * setItems swaps the list and redraws all rows. appendItems adds to the end and reports only the
 * new range, so existing rows stay in place. Each holder gets the click listener when it is
 * created and its item when it is bound, and a click sends that item with type 1.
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

public class SearchConceptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<StockItem> items = new ArrayList<>();
    private IndexedCallback<StockItem> itemClickListener;

    /**
     * Example: with 20 rows and 10 new items, rows 20 to 29 are reported inserted. A null list
     * reports a zero-count insert at the end, which changes nothing on screen.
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

    /**
     * Use this for a fresh result set; a null argument empties the list and redraws.
     */
    public void setItems(List<StockItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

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
        ((ConceptHolder) holder).bindItem(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The listener is captured here, so setItemClickListener has to be called before the first
        // rows are created.
        return new ConceptHolder(inflater.inflate(R.layout.item_search_concept, parent, false), itemClickListener);
    }

    public static class ConceptHolder extends RecyclerView.ViewHolder {
        /**
         * Updated on every bind, so a click always reports the item currently shown in the
         * recycled row.
         */
        private StockItem item;

        @BindView(R.id.tv_name)
        AppCompatTextView tv_name;

        public ConceptHolder(@NonNull View itemView, final IndexedCallback<StockItem> callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Type is 1 here, while RecommendItemsAdapter sends 0; the index is always
                        // 0.
                        callback.onResult(0, item, 1);
                    }
                }
            });
        }

        public void bindItem(StockItem item) {
            this.item = item;
            // Concatenating "" shows a null name as the text "null".
            tv_name.setText(item.getName() + "");
        }
    }
}
