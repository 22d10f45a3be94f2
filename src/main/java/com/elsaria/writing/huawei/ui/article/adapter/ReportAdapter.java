/*
 * Shows report reasons as a single-choice list whose row backgrounds follow each DataBean's select
 * flag. A tap reports the position, the item and the code 1, then moves the selection to that row.
 * selectedPosition remembers which row holds the flag, so each tap changes only two beans before
 * every row is rebound.
 */
package com.elsaria.writing.huawei.ui.article.adapter;

import android.content.Context;
import android.view.View;

import app.callback.IndexedCallback;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TipOffListBean;

import java.util.List;

public class ReportAdapter extends RvBaseAdapter<TipOffListBean.DataBean> {
    private IndexedCallback<TipOffListBean.DataBean> itemClickListener;

    /**
     * Used only to load the selected and unselected background drawables.
     */
    Context context;
    public ReportAdapter(Context context, List<TipOffListBean.DataBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public void convert(VH holder, TipOffListBean.DataBean item, int position) {
        if (item != null) {
            holder.setText(R.id.btnReportTitle,  item.getTipOff());
            if (item.isSelect()) {
                holder.getView(R.id.btnReportTitle).setBackground(context.getResources().getDrawable(R.drawable.bg_report_selected));
            } else {
                holder.getView(R.id.btnReportTitle).setBackground(context.getResources().getDrawable(R.drawable.bg_report));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if (itemClickListener != null) {
                            // The callback sees the item before its flag is set. The selection
                            // moves only when a callback has been registered.
                            itemClickListener.onResult(position, item, 1);
                            // move the selection from the previous item to the clicked one
                            data.get(selectedPosition).setSelect(false);
                            selectedPosition = position;
                            item.setSelect(true);
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts at 0, so the first tap clears row 0's flag whether or not it was set. For example,
     * tapping row 2 clears row 0 and sets row 2; tapping row 1 afterwards clears row 2.
     */
    int selectedPosition = 0;

    public void setOnItemClickListener(IndexedCallback<TipOffListBean.DataBean> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_title;
    }

}
