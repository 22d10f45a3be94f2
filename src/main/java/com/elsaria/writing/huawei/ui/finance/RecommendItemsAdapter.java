/*
 * Shows FinanceItem names as clickable rows in a RecyclerView. setItems replaces the whole list
 * and redraws every row. onCreateViewHolder gives each new holder the current click listener, and
 * onBindViewHolder gives it the item for its position, so a click reports the item that row shows.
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

import com.elsaria.libframe.bean.FinanceItem;

import java.util.ArrayList;
import java.util.List;

public class RecommendItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Elements are copied in by setItems, so later changes to the caller's list are not seen until
     * setItems runs again.
     */
    private final List<FinanceItem> items = new ArrayList<>();
    /**
     * Read only when a holder is created, so it must be set before rows are first laid out;
     * holders built earlier keep the old or null listener.
     */
    private IndexedCallback<FinanceItem> itemClickListener;

    /**
     * A null list leaves the adapter empty, with zero rows.
     */
    public void setItems(List<FinanceItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.notifyDataSetChanged();
    }

    public void setItemClickListener(IndexedCallback<FinanceItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final FinanceItem item = items.get(position);
        ((RecommendViewHolder) holder).bindItem(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new RecommendViewHolder(inflater.inflate(R.layout.item_recommend, parent, false), itemClickListener);
    }

    public final class RecommendViewHolder extends RecyclerView.ViewHolder {
        /**
         * Overwritten on every bind, so a recycled holder reports the item it currently shows.
         */
        private FinanceItem item;

        @BindView(R.id.tv_item)
        AppCompatTextView tvItem;

        public RecommendViewHolder(@NonNull View itemView, final IndexedCallback<FinanceItem> callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Index and type are both fixed at 0; the receiver gets the clicked item
                        // but not its position.
                        callback.onResult(0, item, 0);
                    }
                }
            });
        }

        public void bindItem(FinanceItem item) {
            this.item = item;
            // Appending "" turns a null name into the text "null" instead of passing null to
            // setText.
            tvItem.setText(item.getName()+"");
        }
    }
}
