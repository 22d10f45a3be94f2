/*
 * Shows up to eight ArticleLink names as rows inflated from item_search_history, optionally in a
 * highlighted style, and reports the tapped row's name to an ItemClickListener. The list given to
 * the constructor or to updateItems is held by reference and read on each bind and click.
 */
package com.elsaria.writing.huawei.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.article.bean.ArticleLink;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryItemAdapter extends RecyclerView.Adapter<SearchHistoryItemAdapter.HistoryViewHolder>{

    ItemClickListener listener;
    List<ArticleLink> items;
    boolean selected;
    Context context;

    /**
     * After these steps items is historyItems itself, including when historyItems is null.
     */
    public SearchHistoryItemAdapter(Context context, List<ArticleLink> historyItems, boolean isSelected, ItemClickListener listener) {
        this.listener = listener;
        this.selected = isSelected;
        this.context = context;

        if (items == null) {
            items = new ArrayList<>();
        }
        items = historyItems;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.textView.setText(items.get(position).getName());
        // The highlight background and text color are applied only when isSelected was true;
        // otherwise the layout's own styling stays.
        if(selected){
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.search_history_item_bg));
            holder.textView.setTextColor(context.getResources().getColor(R.color.color_selected_text));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored. Otherwise the name is read at click time
                // from the current items, using the position captured when the row was bound.
                if(listener != null)
                    listener.onItemClick(items.get(position).getName());
            }
        });
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void updateItems(List<ArticleLink> list) {
        // An empty list is ignored, so the previous items stay on screen.
        if(!list.isEmpty()) {
            items = list;
            notifyDataSetChanged();
        }
    }

    // At most 8 history entries are shown
    @Override
    public int getItemCount() {
        // With 5 items this gives 5, and with 12 it gives 8, so rows past the eighth are never
        // bound.
        return (items != null && items.size() < 8) ? items.size() : 8;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public HistoryViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.historyItemTextView);
        }
    }
}
