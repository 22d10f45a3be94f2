/*
 * Binds help groups, one row per group: the row shows the group title and a nested vertical list
 * of at most the group's first three children, rendered by a NewHelpListItemAdapter. A click on a
 * nested child is passed to this adapter's listener with type 1, and a click on the help_more view
 * passes the whole group with type 2. Both handlers call the listener without a null check, so
 * setOnItemClickListener must run before the user can tap a row.
 */
package com.elsaria.writing.huawei.ui.user.adapter;

import app.callback.IndexedCallback;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.HelpDataBean;
import com.elsaria.writing.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class NewHelpListAdapter extends RvBaseAdapter<HelpDataBean.DataBean> {
    private IndexedCallback<HelpDataBean.DataBean> listener;
    Context context;

    public NewHelpListAdapter(Context context) {
        super(new ArrayList<>());
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.help_list_item;
    }

    @Override
    public void onBind(VH holder, HelpDataBean.DataBean item, int position) {
        holder.setText(R.id.title, item.getTitle());
        // Only the first three children are shown in the group preview
        List<HelpDataBean.DataBean>list=item.getChildren();
        List<HelpDataBean.DataBean>listNew=new ArrayList<>();
        if (list!=null&&list.size()>3){
            listNew=list.subList(0,3);
        }else listNew=list;

        // A fresh layout manager and child adapter are built on every bind, so a recycled row
        // never keeps the nested list of the group it showed before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.list);
        recyclerView.setLayoutManager(linearLayoutManager);
        NewHelpListItemAdapter adapter = new NewHelpListItemAdapter(context);
        adapter.setOnItemClickListener(new IndexedCallback<HelpDataBean.DataBean>() {
            @Override
            public void onResult(int position, HelpDataBean.DataBean bean, int type) {
                // The position forwarded here is the child's index inside the nested list, not the
                // group's row, and the child's own type code is replaced by 1.
                listener.onResult(position, bean,1);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setDatas(listNew);

        holder.getView(R.id.help_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position and item are captured at bind time, so the group sent with type 2 is
                // the one this row was last bound to.
                listener.onResult(position, item,2);
            }
        });
    }

    public void setOnItemClickListener(IndexedCallback<HelpDataBean.DataBean> listener) {
        this.listener = listener;
    }
}
