/*
 * Binds a DragChipOptionItem into option_common_item_layout by writing its text into the TextView
 * with id text.
 */
package com.elsaria.writing.huawei.ui.writingdrag.holder;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.MultiItemHolder;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.writingdrag.chip.DragChipOptionItem;

public class DragTextHolder extends MultiItemHolder<DragChipOptionItem> {
    @Override
    protected int getLayoutId() {
        return R.layout.option_common_item_layout;
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull DragChipOptionItem item) {
        TextView editView = (TextView) getView(holder,R.id.text);
        // Html.fromHtml renders markup in the option text as styled spans, so the text is treated
        // as HTML, not plain text.
        editView.setText(Html.fromHtml(item.getText()));
    }


}
