/*
 * Shows plain strings as rows numbered from one.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;

import java.util.List;

public class KernelAdapter extends RvBaseAdapter<String> {
    public KernelAdapter(List<String> data) {
        super(data);
    }

    @Override
    public void convert(VH holder, String item, int position) {
        if (item != null) {
            // Position 0 with the text "Intro" shows "1. ", a tab and then "Intro".
            holder.setText(R.id.tv_title, (position + 1) + ". \t" + item);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_related_files_kernel;
    }
}
