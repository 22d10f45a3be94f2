/*
 * Binds a DragChipItem into layout_item_chip by writing the item's text into the view with id
 * editview.
 */
package com.elsaria.writing.huawei.ui.writingdrag.holder;

import android.text.Html;

import androidx.annotation.NonNull;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.dawn.libmultiitem.adapter.holder.MultiItemHolder;
import com.elsaria.libloading.widget.MyEditView;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.writingdrag.chip.DragChipItem;

public class DragChipHolder extends MultiItemHolder<DragChipItem> {


    @Override
    protected int getLayoutId() {
        return R.layout.layout_item_chip;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, @NonNull DragChipItem item) {
        MyEditView editView = (MyEditView) getView(holder,R.id.editview);
        // The text is parsed as HTML, so markup in it shows as styled spans rather than as literal
        // tags.
        editView.setText(Html.fromHtml(item.getText()));
    }


}
