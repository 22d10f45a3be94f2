/*
 * Shows keywords as rows whose selected look follows each KeywordBean's select flag. A tap reports
 * the position, the item and the code 1 to an optional callback. A long press flips the flag in
 * the adapter's own list and rebinds all rows.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.view.View;
import android.widget.TextView;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.KeywordBean;

public class KeywordAdapter extends RvBaseAdapter<KeywordBean> {
    /**
     * Stays null until setItemClickListener is called; taps before that are ignored.
     */
    private IndexedCallback<KeywordBean> itemClickListener;

    @Override
    public void convert(VH holder, KeywordBean item, int position) {
        if (item != null) {
            TextView textView = (TextView) holder.getView(R.id.tv_keyword);
            textView.setText(item.getKeyword());
            textView.setSelected(item.isSelect());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onResult(position, item, 1);
                    }
                }
            });
            /**
             * 长按取消选中状态或者选中状态
             */
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position was captured at bind time. The check skips the toggle when the
                    // list has since shrunk to that size or below.
                    if (position < data.size()) {
                        if (data.get(position).isSelect()) {
                            data.get(position).setSelect(false);
                        } else {
                            data.get(position).setSelect(true);
                        }
                        notifyDataSetChanged();
                    }
                    // Returning true consumes the long press, so no tap callback follows it.
                    return true;
                }
            });

        }
    }

    /**
     * Passes no data to the base adapter. Because this constructor is protected, instances come
     * only from subclasses or from this package.
     */
    protected KeywordAdapter() {
        super(null);
    }

    public void setItemClickListener(IndexedCallback<KeywordBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_keyword;
    }
}
