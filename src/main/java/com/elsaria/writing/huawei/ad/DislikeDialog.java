/*
 * Custom dislike dialog for the TTAdSdk ad SDK that lists filter words in a TTDislikeListView and
 * reports the one picked. The constructor flattens nested filter words into a single list of leaf
 * options, which the inner FilterWordAdapter shows through item_dislike rows. Tapping a row
 * dismisses the dialog first, then passes the chosen word to the listener set with
 * setOnDislikeItemClick, if there is one. The layout and list view id reach the base class through
 * getLayoutId and getTTDislikeListViewIds.
 */
package com.elsaria.writing.huawei.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * Leaf options only, built once in the constructor; never null, and empty when the given list
     * is null.
     */
    final List<FilterWord> filterWords;
    private DislikeListener listener;

    public DislikeDialog(@NonNull Context context, List<FilterWord> words) {
        super(context);
        filterWords = flattenWords(words);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.dislike_list1);
        listView.setAdapter(new FilterWordAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                // With no listener set, a tap only dismisses the dialog.
                if (listener != null) {
                    FilterWord word = null;
                    // Any failure reading the item leaves word null, so the listener can receive
                    // null.
                    try {
                        word = (FilterWord) parent.getAdapter().getItem(position);
                    } catch (Throwable t) {
                    }
                    listener.onSelected(word);
                }
            }
        });
    }

    public void setOnDislikeItemClick(DislikeListener listener) {
        this.listener = listener;
    }

    public interface DislikeListener {

        void onSelected(FilterWord word);
    }

    /**
     * Recursion replaces each word that has second-level options by its flattened options; for
     * example [A, B{B1, B2}] becomes [A, B1, B2], so B itself is not selectable.
     */
    private List<FilterWord> flattenWords(List<FilterWord> options) {
        List<FilterWord> list = new ArrayList<>();
        if (options != null) {
            for (FilterWord item : options) {
                if (item.hasSecondOptions()) {
                    list.addAll(flattenWords(item.getOptions()));
                } else {
                    list.add(item);
                }
            }
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{R.id.dislike_list1};
    }

    class FilterWordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FilterWord word = (FilterWord) getItem(position);
            FilterViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its holder stored as the view tag only
            // when convertView is null.
            if (convertView == null) {
                holder = new FilterViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dislike, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_dislike);
                convertView.setTag(holder);
            } else {
                holder = (FilterViewHolder) convertView.getTag();
            }
            holder.nameView.setText(word.getName());
            return convertView;
        }
    }

    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    public static class FilterViewHolder {

        TextView nameView;
    }
}
