/*
 * Fills each row of a list of created articles and reports taps on it to one optional
 * IndexedCallback. bindItem writes the title, score and publish time into the row. It then wires
 * two tap targets that pass the row's position, its bean and an action code to whichever listener
 * setListener last stored.
 */
package com.elsaria.writing.huawei.ui.creator.adapter;

import app.callback.IndexedCallback;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.CreateArticle;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.List;

public class CreatorAdapter extends RvBaseAdapter<CreateArticle.RowsBean> {

    /**
     * Read on each click rather than at bind time, so a listener set after binding still gets
     * taps; while it is null, taps are ignored.
     */
    private IndexedCallback<CreateArticle.RowsBean> listener;

    public CreatorAdapter(List<CreateArticle.RowsBean> items) {
        super(items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_creator;
    }

    @Override
    public void bindItem(final VH holder, final CreateArticle.RowsBean item, final int position) {
        holder.setText(R.id.tv_name,"" + item.getTitle() + "");
        // The score goes through AppUtils.formatDecimal and gets a percent sign appended.
        holder.setText(R.id.tv_rank,AppUtils.formatDecimal(item.getScore()) + "%");
        holder.setText(R.id.tv_time,item.getPublishTime());
        ((Button) holder.getView(R.id.btn_current_edit)).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onResult(position,item, 1);
                }
            }
        });
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(""+item.getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onResult(position,item,2);
                }
            }
        });
    }

    public void setListener(IndexedCallback<CreateArticle.RowsBean> listener) {
        this.listener = listener;
    }
}
