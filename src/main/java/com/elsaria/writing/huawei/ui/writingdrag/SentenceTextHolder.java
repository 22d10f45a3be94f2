/*
 * Binds a SentenceItem into item_sentence_text in one of two modes. A selected item hides the
 * plain text view and shows its HTML, styled by HtmlSpanner, in the mask view. Otherwise the text
 * is shown through Html.fromHtml or, if it holds an img tag, as the first image only. Text rows
 * report taps with code 1, and unmovable items get an option icon that reports code 2, both with
 * the adapter position.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dawn.libmultiitem.adapter.holder.BaseItemHolder;
import com.dawn.libmultiitem.adapter.holder.BaseViewHolder;
import com.elsaria.common.image.ImageLoader2;
import com.elsaria.writing.huawei.R;

import app.callback.IndexedCallback;

import java.util.ArrayList;

import net.nightwhistler.htmlspanner.HtmlSpanner;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

//显示html文本，选中时显示带样式的文本
public class SentenceTextHolder extends BaseItemHolder<SentenceItem> {

    private IndexedCallback<SentenceItem> listener;

    public SentenceTextHolder(IndexedCallback<SentenceItem> listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sentence_text;
    }

    @Override
    public void onBind(final BaseViewHolder holder, final SentenceItem item) {
        if (item != null) {
            // The selected branch touches neither the image view nor the option icon, so on a
            // recycled view they keep their last state.
            if (item.isSelected()) {
                findView(holder.itemView, R.id.tv_text_repe).setVisibility(View.GONE);
                findView(holder.itemView, R.id.tv_text_repe_mask).setVisibility(View.VISIBLE);
                HtmlSpanner spanner = new HtmlSpanner();
                Spannable spannable = spanner.fromHtml(item.getText());
                TextView tv = (TextView) findView(holder.itemView, R.id.tv_text_repe_mask);

                    tv.setText(spannable);

            } else {
                findView(holder.itemView, R.id.tv_text_repe_mask).setVisibility(View.GONE);
                final ImageView img = (ImageView) findView(holder.itemView, R.id.image_repe);
                final TextView tv = (TextView) findView(holder.itemView, R.id.tv_text_repe);
                tv.setVisibility(View.VISIBLE);
                String text = item.getText();
                // Level 1 sets the text view's selected state, which selectors in the layout can
                // style; any other level clears it.
                if (1 != item.getLevel()) {
                    tv.setSelected(false);
                } else {
                    tv.setSelected(true);
                }

                if (!TextUtils.isEmpty(text)) {
                    org.jsoup.nodes.Document doc = Jsoup.parse(text);
                    ArrayList<Element> imgs = doc.select("img");
                    // The image branch sets no row click listener; only text rows get one below.
                    if (imgs.size() > 0) {
                        tv.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        String src = imgs.get(0).attr("src");
                        ImageLoader2.ImageLoader.loadImage(img.getContext(), src, img);
                    } else {
                        img.setVisibility(View.GONE);
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(Html.fromHtml(text));
                        // The listener captures this bind's item, and getItemPosition is read at
                        // click time, so it reports the position current when tapped.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onResult(holder.getItemPosition(), item, 1);
                                }
                            }
                        });

                    }
                }

                ImageView ivOption = (ImageView) findView(holder.itemView, R.id.iv_source_bind_enter);
                // Items with visible false are not movable; those rows show the option icon, and
                // movable rows hide it.
                if (!item.isMovable()) {
                    ivOption.setVisibility(View.VISIBLE);
                    ivOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onResult(holder.getItemPosition(), item, 2);
                            }
                        }
                    });

                } else {
                    ivOption.setVisibility(View.GONE);
                }
            }
        }
    }
}
