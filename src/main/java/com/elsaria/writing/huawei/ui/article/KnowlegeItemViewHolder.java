package com.elsaria.writing.huawei.ui.article;

import android.view.View;
import android.widget.TextView;

import com.elsaria.libframe.bean.KnowlegeItem;
import com.elsaria.writing.huawei.app.BaseRvViewHolder;
import com.elsaria.writing.huawei.app.ResultCallback;

/**
 * Row holder for KnowlegeItem. It shows the word, marks it when selected, and a tap toggles the
 * selection and reports the item with its row (viewType) to the callback.
 */
class KnowlegeItemViewHolder extends BaseRvViewHolder<KnowlegeItem> {
    TextView tv_item_name;
    private ResultCallback<KnowlegeItem> listener;

    public KnowlegeItemViewHolder(View itemView, ResultCallback<KnowlegeItem> listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void initViews(View itemView) {
        if (tv_item_name == null) {
            tv_item_name = itemView.findViewById(com.elsaria.writing.huawei.R.id.tv_item_name);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    data.setSelect(!data.isSelect());
                    bindData(data);
                    if (listener != null) {
                        listener.onResult(data, viewType);
                    }
                }
            }
        });
    }

    public void bindData(KnowlegeItem item) {
        this.data = item;
        tv_item_name.setText(item.getWord());
        tv_item_name.setSelected(item.isSelect());
    }
}
