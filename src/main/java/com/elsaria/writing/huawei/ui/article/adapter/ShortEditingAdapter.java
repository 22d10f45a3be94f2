/*
 * Shows a list of sentence items as cards in a RecyclerView, and treats each item's text as HTML.
 * Binding parses the text with Jsoup. An item holding an img tag shows its first picture; any
 * other item shows its HTML as styled text. Taps on the card, the drag icon and the two arrow
 * buttons go to an OnItemActionListener with the bound position, and the host then reorders the
 * list and refreshes it. Two flags apply to every row: editMode, flipped by toggleEditMode, shows
 * or hides the selection mark, and checked, fixed at construction, picks the drag icon.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.common.image.ImageLoader2.ImageLoader;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.writingdrag.SentenceItem;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShortEditingAdapter extends RecyclerView.Adapter<ShortEditingAdapter.MyHolder> {
    private Context context;
    private List<SentenceItem> items;
    /**
     * Set through setOnItemActionListener. The card and drag-icon handlers skip the call when it
     * is null.
     */
    OnItemActionListener listener;

    boolean editMode = false;
    /**
     * Chosen once in the constructor; it picks which drag icon drawable every row shows.
     */
    private boolean checked;

    public List<SentenceItem> getItems() {
        return items;
    }

    /**
     * Holds the itemView of the most recently bound row and is overwritten on every bind.
     */
    View currentItemView;

    public ShortEditingAdapter(Context context, List<SentenceItem> items, boolean checked) {
        this.context = context;
        this.items = items;
        this.checked =checked;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_sentence, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, @SuppressLint("RecyclerView") int position) {
        SentenceItem item = items.get(position);
        String text = items.get(position).getText();
        this.currentItemView = holder.itemView;

        // Empty or null content shows an empty text row.
        holder.cardView.setOnClickListener(null);
        // Holders are recycled, so the card listener is cleared before this point. Only the text
        // branch installs a new one, so image rows and empty rows ignore card taps.
        if (!TextUtils.isEmpty(text)) {
            Document doc = Jsoup.parse(text);
            ArrayList<Element> img = doc.select("img");
            // an item containing an image shows the first picture instead of its text
            if (img.size() > 0) {
                holder.contentText.setVisibility(View.GONE);
                holder.contentImage.setVisibility(View.VISIBLE);
                // Only the first img's src is used; any further images in the same item are not
                // shown.
                String src = img.get(0).attr("src");
                ImageLoader.loadImage(context, src, holder.contentImage);
            } else {
                holder.contentImage.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                // The highlight lasts one bind. A move button sets the flag, this bind draws the
                // text in the accent colour and then clears the flag, so the next rebind goes back
                // to the primary colour.
                if (item.isHighlighted()) {
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.accent_color));
                    item.setHighlighted(false);
                } else {
                    holder.contentText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
                // Html.fromHtml turns the markup into spans, so tags such as bold show as styling
                // rather than as literal text.
                Spanned spanned = Html.fromHtml(text);
                holder.contentText.setText(spanned);
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Reads items.get(position) when the tap happens, so it passes
                            // whichever item holds that captured index at that moment.
                            listener.onCardClick(items.get(position), holder, position);
                        }
                    }
                });
            }
        } else {
            holder.contentImage.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText("");
        }

        if (checked) {
            holder.dragIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_selected_drag));
        } else {
            holder.dragIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_checked_drag));
        }
        // Both branches set visibility because a recycled holder keeps whatever state its previous
        // row left.
        if (editMode) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        holder.dragIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDragIconClick(items.get(position), holder, position);
                }
            }
        });

        holder.moveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row does nothing. Any other row flags its item for highlight and asks
                // the listener to move it from position to position + 1, so row 2 of 5 requests a
                // move from 2 to 3.
                if (position == (items.size() - 1)) {
                } else {

                    item.setHighlighted(true);
                    listener.onItemMove(position, position + 1);
                }
            }
        });
        holder.moveDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row does nothing. Any other row flags its item and requests a move to
                // position - 1, so row 3 requests a move to 2.
                if (position == 0) {
                } else {
                    item.setHighlighted(true);
                    listener.onItemMove(position, position - 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById. The
     * two arrow buttons take their ids from the androidx legacy library's R, not from the app's R.
     */
    public static class MyHolder extends RecyclerView.ViewHolder{

        public TextView contentText;
        public ImageView dragIcon, contentImage,moveUpButton,moveDownButton;
        public CardView cardView;
        public RelativeLayout container,selectedMark;
        public MyHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.tv_content);
            dragIcon = itemView.findViewById(R.id.iv_drag_icon);
            cardView = itemView.findViewById(R.id.card_view);
            container = itemView.findViewById(R.id.rl_container);
            contentImage = itemView.findViewById(R.id.iv_content);
            moveUpButton=itemView.findViewById(androidx.legacy.v4.R.id.top);
            moveDownButton=itemView.findViewById(androidx.legacy.v4.R.id.bottom);
            selectedMark=itemView.findViewById(R.id.view_is_selected);
        }
    }
    /**
     * Flips the current edit mode, then rebinds every row so each selection mark shows or hides.
     */
    public void toggleEditMode(boolean b) {
        if (editMode) {
            editMode = false;
        } else {
            editMode = true;
        }
        notifyDataSetChanged();
    }
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference outright and redraws every row, so no per-item change animations
     * run.
     */
    public void setItems(List<SentenceItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
