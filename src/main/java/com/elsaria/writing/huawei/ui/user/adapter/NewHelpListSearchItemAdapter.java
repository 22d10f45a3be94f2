/*
 * Renders help search results: each row shows the entry's group navigation text, title and
 * summary, plus a last-updated label. A tap on the row passes the entry to the listener with type
 * 1, and the listener must already be set because it is called without a null check.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.content.Context;
import android.view.View;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.writing.huawei.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewHelpListSearchItemAdapter extends RvBaseAdapter<HelpDataBean.DataBean> {
    private IndexedCallback<HelpDataBean.DataBean> listener;
    Context context;

    public NewHelpListSearchItemAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.new_help_list_search_item_item;
    }

    @Override
    public void onBind(VH holder, HelpDataBean.DataBean item, int position) {
        holder.setText(R.id.help_help_list_search_group_nav, item.getGroupNavigation());
        holder.setText(R.id.help_list_search_title, item.getTitle());
        holder.setText(R.id.help_list_search_summary, item.getSummary());
        // Example: a non-null add time of "2023-05-01 10:00" is shown after the fixed label prefix
        // exactly as the server sent it, with no parsing or reformatting.
        if (item.getAddTime()!=null){
            holder.setText(R.id.num, "最后更新于  " + item.getAddTime());
        }else {
            // No update time from the server: fall back to the current time
            SimpleDateFormat sd=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The pattern gives a 24-hour clock with zero-padded fields, in the device's default
            // time zone. The formatter is created per bind, so no formatter instance is shared
            // between rows.
            holder.setText(R.id.num, "最后更新于  " + sd.format(new Date()));
        }
        // The handler captures this bind's position and item, so a recycled row reports the entry
        // it currently shows.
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
