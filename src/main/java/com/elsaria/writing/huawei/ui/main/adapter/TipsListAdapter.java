/*
 * Lists tip keywords and reports which row was tapped. Each row is inflated from item_title_layout
 * and shows a title and its keywords. updateTips swaps in a new list and redraws every row.
 * onCreateViewHolder gives each new holder the current keyword listener. onBindViewHolder stores
 * the position and the tip that the holder's click handler later reports with them.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.bean.TipKeyword;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class TipsListAdapter extends RecyclerView.Adapter {

    /**
     * After updateTips this is the caller's own list, not a copy. Changes the caller makes later
     * show up here once the adapter is notified again.
     */
    private List<TipKeyword> tips;
    private IndexedCallback<TipKeyword> keywordListener;

    public TipsListAdapter() {
        tips = new ArrayList<>();
    }

    /**
     * 设置监听
     */
    public void setKeywordListener(IndexedCallback<TipKeyword> keywordListener) {
        this.keywordListener = keywordListener;
    }

    /**
     * 更新提示
     */
    public void updateTips(List<TipKeyword> items) {
        // A null list keeps the current tips, but the full redraw still happens.
        if (items != null) {
            tips = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_title_layout, viewGroup, false);
        TipsListViewHolder tipsListViewHolder = new TipsListViewHolder(itemView);
        // The listener is copied at creation, so setKeywordListener must be called before the list
        // lays out for every row to receive it.
        tipsListViewHolder.setListener(keywordListener);
        return tipsListViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        TipsListViewHolder tipsListViewHolder = (TipsListViewHolder)viewHolder;
        // The click reports this bind-time index. It is not updated when rows shift without a
        // rebind.
        tipsListViewHolder.position = i;
        tipsListViewHolder.bindTip(tips.get(i));
    }

    public static class TipsListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_keyword)
        TextView tv_keyword;
        @BindView(R.id.tv_title)
        TextView tv_title;
        private TipKeyword tip;
        private IndexedCallback<TipKeyword> listener;
        protected int position;

        public TipsListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The third argument is always 0. Before any bind, tip is null and
                        // position is 0.
                        listener.onResult(position, tip, 0);
                    }
                }
            });
        }

        /**
         * 绑定提示
         */
        public void bindTip(TipKeyword tip) {
            this.tip = tip;
            // tip must not be null, since its getters are called directly.
            tv_keyword.setText(tip.getKeywords());
            tv_title.setText(tip.getTitle());
        }

        /**
         * 设置监听器
         */
        public void setListener(IndexedCallback<TipKeyword> listener) {
            this.listener = listener;
        }
    }

}
