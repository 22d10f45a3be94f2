/*
 * Shows writing-topic rows in item_write_topic, with the sub-word shown prefix first when a prefix
 * is set. A click on the directive text or anywhere on the row stores the shown text back into the
 * item and reports the item and position with code 1.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.view.View;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.ShowWriteTopicBean;
import com.elsaria.writing.huawei.R;

public class RecommandAdapter extends RvBaseAdapter<ShowWriteTopicBean.CenterListBean> {
    private IndexedCallback<ShowWriteTopicBean.CenterListBean> clickListener;

    protected RecommandAdapter() {
        super(null);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_write_topic;
    }

    private String prefix;

    @Override
    public void bindItem(VH vh, final ShowWriteTopicBean.CenterListBean item, final int position) {
        // A null prefix shows the sub-word alone; otherwise a space joins them, so prefix "A" and
        // sub-word "b" give "A b".
        final String text=prefix==null ? item.getSubWord() : prefix +" "+item.getSubWord();
        TextView tv_directive=(TextView)vh.b(R.id.tv_directive);
        tv_directive.setText(text);
        tv_directive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shown text is written into the item before the callback runs, so the
                // receiver gets the prefixed sub-word.
                if(item!=null){
                    item.setSubWord(text);
                }
                if(clickListener!=null){
                    clickListener.onResult(position,item,1);
                }

            }
        });
        // The whole row repeats the directive's click behaviour, so both targets report the same
        // item, position and code.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item!=null){
                    item.setSubWord(text);
                }

                if(clickListener!=null){
                    clickListener.onResult(position,item,1);
                }
            }
        });
        vh.c(R.id.tv_title,item.getTitle());
        // Concatenation turns the publish time into a string, and a null value shows as "null".
        vh.c(R.id.tv_publish_time,""+item.getPublishTime());

    }
}
