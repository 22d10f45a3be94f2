/*
 * Binds one SentenceItem into item_sentence_image: HTML text with an img tag shows only the first
 * image's src, otherwise the text is rendered through Html.fromHtml. A star icon reflects the
 * favorited flag fixed at construction. Tapping the star swaps it to an alternate star drawable
 * and reports the position and item with code 2 through the IndexedCallback.
 */
package com.elsaria.writing.huawei.ui.writingdrag;

import android.content.Context;
import android.text.Html;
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

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

//显示html文本，含图片时显示第一张图片
public class SentenceImageHolder extends BaseItemHolder<SentenceItem> {

    private IndexedCallback<SentenceItem> listener;
    /**
     * Fixed per holder instance, so every item this holder binds shows the same star state.
     */
    private boolean favorited;
    private Context context;
    
    public SentenceImageHolder(Context context, boolean favorited, IndexedCallback<SentenceItem> listener) {
        this.listener = listener;
        this.context = context;
        this.favorited = favorited;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_sentence_image;
    }

    @Override
    public void onBind(final BaseViewHolder holder, final SentenceItem item) {
        if (item != null) {
            // The mask view is always hidden; the text view starts visible and is hidden below if
            // an image is found.
            findView(holder.itemView, R.id.tv_text_repe_mask).setVisibility(View.GONE);
            final ImageView img = (ImageView) findView(holder.itemView, R.id.image_repe);
            final TextView tv = (TextView) findView(holder.itemView, R.id.tv_text_repe);
            tv.setVisibility(View.VISIBLE);
            String text = item.getText();

            // With null or empty text neither branch runs, so on a recycled view the image and
            // text keep their earlier content.
            if (!TextUtils.isEmpty(text)) {
                org.jsoup.nodes.Document doc = Jsoup.parse(text);
                ArrayList<Element> imgs = doc.select("img");
                // Example: "<p><img src=x><img src=y></p>" loads only x and hides the text.
                if (imgs.size() > 0) {
                    tv.setVisibility(View.GONE);
                    img.setVisibility(View.VISIBLE);
                    String src = imgs.get(0).attr("src");
                    ImageLoader2.ImageLoader.loadImage(img.getContext(), src, img);
                } else {
                    img.setVisibility(View.GONE);
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(Html.fromHtml(text));
                }
            }

            final ImageView favoriteView = (ImageView) findView(holder.itemView, R.id.iv_source_bind_enter);
            favoriteView.setVisibility(View.VISIBLE);
            if (favorited) {
                favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_black_24dp));
            } else {
                favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_border_black_24dp));
            }
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing, not even the icon change.
                    if (listener != null) {
                        if (favorited) {
                            favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_black_outline_24dp));
                        } else {
                            favoriteView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_star_border_cancelout_24dp));
                        }
                        // Code 2 matches the option-icon code in SentenceTextHolder, where 1 means
                        // a text tap.
                        listener.onResult(holder.getItemPosition(), item, 2);
                    }
                }
            });
        }
    }
}
