/*
 * Shows a growing list of hotspot cards in a RecyclerView. Each card is inflated from
 * item_sys_hot_card and filled by SpotsHotViewHolder. Callers add rows with appendHotspots or
 * replaceHotspots and drop single rows with removeItem, and each call sends the matching change
 * notice so the list updates. Both listeners are handed to each holder only when that holder is
 * created, so they must be set before the list first lays out.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotspotBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;

import java.util.ArrayList;
import java.util.List;

public class SpotsHotAdapter extends RecyclerView.Adapter {

    /**
     * All changes go through the methods below, so positions stay in step with the notices sent to
     * RecyclerView.
     */
    private List<HotspotBean> hotspots;
    private Context context;
    private IndexedCallback<String> centerListener;
    private StringTripleCallback newsListener;

    public SpotsHotAdapter(Context context) {
        this.context = context;
        hotspots = new ArrayList<>();
    }

    /**
     * Null or empty input is ignored. Otherwise, with 3 rows held and 2 added, this reports 2 rows
     * inserted starting at position 3.
     */
    public void appendHotspots(List<HotspotBean> items) {
        if (items != null && items.size() > 0) {
            int startPos = hotspots.size();
            int length = items.size();
            hotspots.addAll(items);
            notifyItemRangeInserted(startPos, length);
        }
    }

    /**
     * index must lie in 0..size-1, or remove throws after the notice has already gone out. Holders
     * keep the position from their last bind, so the rows after the gap are rebound: with 5 rows,
     * removing index 2 leaves 4 and rebinds positions 2 and 3, while removing the last row leaves
     * nothing to rebind.
     */
    public void removeItem(int index) {
        if (index == hotspots.size() - 1 ) {
            notifyItemRemoved(index);
            hotspots.remove(index);
        } else {
            notifyItemRemoved(index);
            hotspots.remove(index);
            notifyItemRangeChanged(index, hotspots.size() - index);
        }
    }

    public void setNewsListener(StringTripleCallback newsListener) {
        this.newsListener = newsListener;
    }

    /**
     * items must not be null, since addAll would throw after the list has already been cleared.
     */
    public void replaceHotspots(List<HotspotBean> items) {
        hotspots.clear();
        hotspots.addAll(items);
        notifyDataSetChanged();
    }

    public void setCenterListener(IndexedCallback<String> centerListener) {
        this.centerListener = centerListener;
    }

    @Override
    public int getItemCount() {
        return hotspots.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {

        if (holder != null) {
            SpotsHotViewHolder viewHolder = (SpotsHotViewHolder)holder;
            viewHolder.position = position;
            viewHolder.showHotspot(hotspots.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View viewItem = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sys_hot_card, viewGroup, false);
        // The listeners are copied into the holder here, so a listener set later only reaches
        // holders created after that.
        SpotsHotViewHolder holder = new SpotsHotViewHolder(viewItem, context);
        holder.setCenterListener(centerListener);
        holder.setNewsListener(newsListener);
        return holder;
    }

}
