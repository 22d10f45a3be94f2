/*
 * Displays extended news items as rows showing title, source and publish time, and reports taps on
 * a row to a single listener. The listener must be set before rows are created, because
 * onCreateViewHolder hands the current listener to each new holder, and a later setListener does
 * not reach existing holders. onBindViewHolder records the row position on the holder and fills
 * its views. The holder's click handler then passes that position, the bound item and mode 0 to
 * the listener.
 */
package com.elsaria.writing.huawei.ui.article;

import app.callback.IndexedCallback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextExtendBean;

import java.util.ArrayList;
import java.util.List;

public class ExtendAcAdapter extends RecyclerView.Adapter {
    private List<TextExtendBean.ExtendNewsListBean> items = new ArrayList<>();
    private IndexedCallback<TextExtendBean.ExtendNewsListBean> listener;

    /**
     * With a null argument the current list is emptied and kept, so the row count drops to 0.
     * Otherwise the given list object itself becomes the backing list, not a copy of it.
     */
    public void setItems(List<TextExtendBean.ExtendNewsListBean> items) {
        this.items.clear();
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setListener(IndexedCallback<TextExtendBean.ExtendNewsListBean> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            ExtendViewHolder new_holder = (ExtendViewHolder) holder;
            // Stored so that the click handler reports the row the holder was last bound to, not
            // the row it was created for.
            new_holder.position = position;
            new_holder.bindData(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.item_extend_text, viewGroup, false);
        return new ExtendViewHolder(view, listener);
    }

    public class ExtendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text_seek_title)
        TextView tv_text_seek_title;
        @BindView(R.id.tv_text_seek_source)
        TextView tv_text_seek_source;
        @BindView(R.id.tv_text_seek_time)
        TextView tv_text_seek_time;
        private TextExtendBean.ExtendNewsListBean item;
        private IndexedCallback<TextExtendBean.ExtendNewsListBean> listener;
        int position = 0;

        public ExtendViewHolder(@NonNull View itemView, IndexedCallback<TextExtendBean.ExtendNewsListBean> listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listener = listener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first bind, or with no listener set, do nothing.
                    if (listener != null && item != null) {
                        listener.onResult(position, item, 0);
                    }
                }
            });
        }

        public void bindData(TextExtendBean.ExtendNewsListBean item) {
            this.item = item;
            if (item != null) {
                tv_text_seek_source.setText(item.getSource());
                tv_text_seek_title.setText(item.getTitle());
                tv_text_seek_time.setText(item.getPublish_time());
            }
        }
    }
}
