/*
 * Shows stored search-history entries as tiles, each displaying the entry's name. A tap is
 * reported through an indexed callback with the position and the name. The listener is read from
 * the field at tap time, so it can be set after items are bound.
 */
package com.elsaria.writing.huawei.ui.search;

import android.view.View;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.db.DBSearchItem;

import java.util.List;

public class SearchItemAdapter extends RvBaseAdapter<DBSearchItem> {

    private IndexedCallback<String> itemClickListener;
    public SearchItemAdapter(List<DBSearchItem> _Datas) {
        super(_Datas);
    }

    @Override
    public void bindData(VH vh, DBSearchItem item, int position) {
        if (item != null){
            vh.setText(R.id.tv_title,item.getName());
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // The third argument is always 0 here; the activity's tile handler ignores
                        // it.
                        itemClickListener.onResult(position,item.getName(),0);
                    }
                }
            });
        }
    }

    public void setItemClickListener(IndexedCallback<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId(int _ViewType) {
        return R.layout.item_life_words_top;
    }
}
