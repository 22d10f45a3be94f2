/*
 * Shows one help entry title per row and reports a tap on the whole row to the listener with type
 * 1. NewHelpListAdapter uses it for the nested list inside each group row and sets the listener
 * before attaching it.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.content.Context;
import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;

public class NewHelpListItemAdapter extends RvBaseAdapter<HelpDataBean.DataBean> {
    private IndexedCallback<HelpDataBean.DataBean> listener;
    Context context;

    public NewHelpListItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.new_help_list_item_item;
    }

    @Override
    public void onBind(VH holder, HelpDataBean.DataBean item, int position) {
        holder.setText(R.id.help_item_title, item.getTitle());
        // The click handler is replaced on every bind and captures this bind's position and item.
        // The listener is called without a null check, so it must be set before any tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onResult(position, item,1);
            }
        });
    }

    public void setOnItemClickListener(IndexedCallback<HelpDataBean.DataBean> listener) {
        this.listener = listener;
    }
}
