/*
 * Binds related-article rows with title, source and publish time into item_related_files_news. A
 * tap is reported to an optional callback as the position, the item and the code 1.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.view.View;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextRelatedBean;

import java.util.List;

/**
 * 相关文章
 */
public class RelateBeanAdapter extends RvBaseAdapter<TextRelatedBean.SourceNewsListBean> {
    /**
     * Stays null until setOnItemClickListener is called; until then taps do nothing.
     */
    private IndexedCallback<TextRelatedBean.SourceNewsListBean> itemClickListener;

    public RelateBeanAdapter(List<TextRelatedBean.SourceNewsListBean> data) {
        super(data);
    }

    @Override
    public void convert(VH holder, TextRelatedBean.SourceNewsListBean item, int position) {
        if (item != null) {
            holder.setText(R.id.tv_file_title, item.getTitle());
            // Appending an empty string turns the source and the time into text; a null value
            // shows as "null".
            holder.setText(R.id.tv_file_source, item.getSource() + "");
            holder.setText(R.id.tv_file_time, item.getNews_publish_time() + "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        // The listener is read when the tap happens, and the position is the one
                        // captured at bind time.
                        if (itemClickListener != null) itemClickListener.onResult(position, item, 1);
                    }
                }
            });
        }
    }


    public void setOnItemClickListener(IndexedCallback<TextRelatedBean.SourceNewsListBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_related_files_news;
    }

}
