package com.elsaria.writing.huawei.ui.writingdrag;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dawn.libmultiitem.adapter.holder.BaseItemHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.writing.huawei.R;

import frame.core.common.listener.ItemClickListener;

/**
 * Row of a SlideItem in the assist panels (layout item_sentence_text): the sentence as HTML text
 * and an option icon. A tap on the row reports type 1, a tap on the icon type 2, each with the
 * row position and the item.
 */
public class SlideItemBinder extends BaseItemHolder<SlideItem> {

    private final ItemClickListener<SlideItem> listener;

    public SlideItemBinder(ItemClickListener<SlideItem> listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sentence_text;
    }

    @Override
    public void onBind(final BaseViewHolder holder, final SlideItem item) {
        findView(holder.itemView, R.id.tv_text_repe_mask).setVisibility(View.GONE);
        findView(holder.itemView, R.id.image_repe).setVisibility(View.GONE);
        TextView tv = (TextView) findView(holder.itemView, R.id.tv_text_repe);
        tv.setVisibility(View.VISIBLE);
        tv.setText(item.getContent() == null ? "" : Html.fromHtml(item.getContent()));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getItemPosition(), item, 1);
                }
            }
        });
        ImageView option = (ImageView) findView(holder.itemView, R.id.iv_source_bind_enter);
        option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getItemPosition(), item, 2);
                }
            }
        });
    }
}
