/*
 * Lists search results with title, source and publish time, lets more rows be appended, and
 * reports taps as the position, the item and the code 1.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.view.View;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.SearchNewBean;

import java.util.List;

/**
 * 搜索页面
 */
public class SearchNewsAdapter extends RvBaseAdapter<SearchNewBean.RowsBean> {
    /**
     * Stays null until setOnItemClickListener is called; until then taps do nothing.
     */
    private IndexedCallback<SearchNewBean.RowsBean> itemClickListener;

    public SearchNewsAdapter(List<SearchNewBean.RowsBean> data) {
        super(data);
    }

    /**
     * Adds the new rows after the existing ones and rebinds every row. For example, 20 shown plus
     * 20 appended gives 40, with the new rows at positions 20 to 39.
     */
    public void appendData(List<SearchNewBean.RowsBean> data){
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(VH holder, SearchNewBean.RowsBean item, int position) {
        if (item != null) {
            holder.setText(R.id.tv_file_title, item.getTitle());
            holder.setText(R.id.tv_file_source, item.getSource());
            holder.setText(R.id.tv_file_time, item.getPublicTime());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so it can be set after the list
                    // is shown.
                    if (itemClickListener != null) itemClickListener.onResult(position, item, 1);
                }
            });
        }
    }

    public void setOnItemClickListener(IndexedCallback<SearchNewBean.RowsBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search_news;
    }
}
