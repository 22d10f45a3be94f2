/*
 * Lists SentenceItem rows, each showing its text and a checkbox that mirrors and toggles the
 * item's highlighted flag.
 */
package com.elsaria.writing.huawei.ui.assist.adapter;

import com.elsaria.writing.huawei.R;
import android.view.View;
import android.widget.CheckBox;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;

public class AssistRightAdapter extends RvBaseAdapter<SentenceItem> {
    @Override
    public void onBind(VH holder, SentenceItem item,final int position) {
        holder.setText(R.id.tv_desc,item.getText());
        CheckBox checkBox = (CheckBox) holder.getView(R.id.check_box); //复选框
        checkBox.setChecked(item.isHighlighted());

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured position is checked against the current list size; a tap flips
                // isHighlighted and notifyDataSetChanged rebinds every row so each checkbox
                // matches its item.
                if(dataList!=null && dataList.size()>position){
                    if(dataList.get(position).isHighlighted()){
                        dataList.get(position).setHighlighted(false);
                    }else {
                        dataList.get(position).setHighlighted(true);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Starts with no list, since null is passed to the base adapter.
     */
    protected AssistRightAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId(int type) {
        // The type argument is ignored: every row uses the same layout.
        return R.layout.item_assist_right_check;
    }
}
