/*
 * Shows KnowlegeItem rows in a RecyclerView, giving each row holder the ResultCallback passed to
 * the constructor; getSelectedWords later joins the words of rows whose select flag is set.
 */
package com.elsaria.writing.huawei.ui.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elsaria.libframe.bean.KnowlegeItem;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.BaseRvAdapter;
import com.elsaria.writing.huawei.app.BaseRvViewHolder;
import com.elsaria.writing.huawei.app.ResultCallback;

class KnowledgeItemAdapter extends BaseRvAdapter<KnowlegeItem> {
    private ResultCallback<KnowlegeItem>   listener;

    public KnowledgeItemAdapter(ResultCallback<KnowlegeItem> listener){
        super();
        this.listener = listener;
    }

    /**
     * Goes through items in list order and adds each selected word plus a space, so selected "a"
     * and "b" give "a b " with a trailing space; if nothing is selected it returns an empty
     * string.
     */
    public String getSelectedWords(){
        StringBuilder builder = new StringBuilder();
        for (KnowlegeItem item : items) {
            if(item.isSelect()){
                builder.append(item.getWord());
                builder.append(" ");
            }
        }
        return builder.toString();
    }
    @Override
    @NonNull
    public BaseRvViewHolder<KnowlegeItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_knowledge_item,parent,false);
        return  new KnowlegeItemViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRvViewHolder<KnowlegeItem> holder, int position) {
        if(holder != null){
            // The cast holds because onCreateViewHolder only creates KnowlegeItemViewHolder
            // instances.
            KnowlegeItemViewHolder td = (KnowlegeItemViewHolder)holder;
            td.bindData(items.get(position));
            // Stores the row's adapter position, not a layout type, in viewType.
            td.viewType = position;
        }
    }
}
