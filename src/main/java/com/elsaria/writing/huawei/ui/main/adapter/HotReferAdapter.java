/*
 * Shows hot keyword rows in item_hot_refer with a rank icon chosen by position. A click anywhere
 * on a row reports its position and data to an IndexedCallback with code 0.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.view.View;
import android.widget.ImageView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class HotReferAdapter extends RvBaseAdapter<HotKeywords.RowsBean> {
    private IndexedCallback<HotKeywords.RowsBean> clickListener;
    public HotReferAdapter(List<HotKeywords.RowsBean> entries) {
        super(entries);


    }

    @Override
    public void bindItem(VH vh, final HotKeywords.RowsBean item, final int position) {
        vh.c(R.id.tv_wriitenwords,item.getHotTitle());
        ImageView img_top= (ImageView) vh.b(R.id.img_top);
        // Positions 0, 1 and 2 each get their own icon; every later position shares the fourth.
        switch (position){
            case 0:
                img_top.setImageResource(R.drawable.icon_leve1);
                break;
            case 1:
                img_top.setImageResource(R.drawable.icon_leve2);
                break;
            case 2:
                img_top.setImageResource(R.drawable.icon_leve3);
                break;
            default:
                img_top.setImageResource(R.drawable.icon_leve4);
                break;

        }
        // A new listener is attached on every bind, capturing that bind's item and position, so a
        // recycled view reports its latest row.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    clickListener.onResult(position,item,0);
                }
            }
        });


    }


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_hot_refer;
    }



    /**
     * May be set after rows are bound, because each click reads the field at click time.
     */
    public void setClickListener(IndexedCallback<HotKeywords.RowsBean> clickListener) {
        this.clickListener = clickListener;
    }
}
