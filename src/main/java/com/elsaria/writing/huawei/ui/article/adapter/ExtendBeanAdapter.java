/*
 * Binds each extended-news item's title, source and publish time into an item_related_file row. A
 * tap on a row is reported to an optional IndexedCallback as the row's position, its item and the
 * fixed code 1.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.view.View;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextExtendBean;

import java.util.List;

/**
 * 拓展
 */
public class ExtendBeanAdapter extends RvBaseAdapter<TextExtendBean.ExtendNewsListBean> {
    /**
     * Stays null until setOnItemClickListener is called; taps before that do nothing.
     */
    private IndexedCallback<TextExtendBean.ExtendNewsListBean> itemClickListener;

    public ExtendBeanAdapter(List<TextExtendBean.ExtendNewsListBean> data) {
        super(data);
    }

    @Override
    public void convert(VH holder, TextExtendBean.ExtendNewsListBean item, int position) {
        if (item != null) {
            holder.setText(R.id.tv_title, item.getTitle());
            holder.setText(R.id.tv_source, item.getSource());
            holder.setText(R.id.tv_date, item.getPublish_time());
            // The listener is read when the tap happens, so setting it after binding still works.
            // The position is the one captured when the row was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onResult(position, item, 1);
                }
            });
        }
    }


    public void setOnItemClickListener(IndexedCallback<TextExtendBean.ExtendNewsListBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_related_file;
    }

}
