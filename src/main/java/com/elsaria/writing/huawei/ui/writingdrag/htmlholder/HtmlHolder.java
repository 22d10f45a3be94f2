/*
 * Binds an HtmlItem to a list row: it inflates item_html_text, finds the TextView with id text and
 * shows the item's HTML string parsed into styled text.
 */
package com.elsaria.writing.huawei.ui.writingdrag.htmlholder;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsaria.writing.huawei.R;

import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.writing.huawei.ui.writingdrag.htmlitem.HtmlItem;

public class HtmlHolder extends com.dawn.libmultiitem.adapter.holder.ItemHolder<HtmlItem> {

    @Override
    public void bindItem(@NonNull BaseViewHolder holder, @NonNull HtmlItem item) {
        TextView textView = (TextView) findView(holder, R.id.text);
        // The one-argument Html.fromHtml turns the markup into spans; the result replaces whatever
        // text the recycled row showed before.
        textView.setText(Html.fromHtml(item.getHtml()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_html_text;
    }

}
