/*
 * Lists top-level HelpDataBean entries rather than their DataBean children, one title per row. A
 * tap on the row reports the entry to the listener with type 1; the listener is called without a
 * null check, so it must be set first.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.content.Context;
import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;

public class NewHotHelpAdapter extends RvBaseAdapter<HelpDataBean> {
    private IndexedCallback<HelpDataBean> listener;
    Context context;

    public NewHotHelpAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.help_item_item;
    }

    @Override
    public void onBind(VH holder, HelpDataBean item, int position) {
        // The title view id is the same one the nested list rows of NewHelpListItemAdapter use,
        // though the layout here is help_item_item.
        holder.setText(R.id.help_item_title, item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onResult(position, item,1);
            }
        });
    }

    public void setOnItemClickListener(IndexedCallback<HelpDataBean> listener) {
        this.listener = listener;
    }
}
