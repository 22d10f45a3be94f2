/*
 * Binds article rows into a list item: the title, a time text that falls back from update time to
 * add time, and a remaining-editing-time label whose visibility depends on the VIP level given
 * through setVipType. A click on a row goes to the callback set by setItemClickListener, with the
 * row position, the row and the constant 1.
 */
package com.elsaria.writing.huawei.ui.myarticle.adapter;

import app.callback.IndexedCallback;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.MyArticle;

import java.util.List;

public class MyArticleAdapter extends RvBaseAdapter<MyArticle.RowsBean> {

    /**
     * Null until setItemClickListener is called, and while it is null, row clicks do nothing.
     */
    private IndexedCallback<MyArticle.RowsBean> listener;


    public MyArticleAdapter(List<MyArticle.RowsBean> list) {
        super(list);
    }

    /**
     * An empty level is treated as NORMAL. SILVER and GOLD hide the time label, and any other
     * value takes the default branch.
     */
    private String vipType = "";


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_myarticle;
    }

    @Override
    public void bindItem(VH holder, MyArticle.RowsBean item, int position) {
        if (item != null) {
            holder.setText(R.id.tv_mydoctitle, item.getTitle());
            String updateTime = item.getUpdateTime();
            // When the update time is empty the add time is shown instead; the empty-string
            // concatenation turns the chosen value into the text that is set.
            holder.setText(R.id.tv_timegz, "" + (TextUtils.isEmpty(updateTime) ? item.getAddTime() : updateTime));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResult(position, item, 1);
                    }
                }
            });
            TextView tv_time = (TextView) holder.getView(R.id.tv_time);
            // The normalized level is written back to the field, so every later row also binds as
            // NORMAL until setVipType changes it.
            if (TextUtils.isEmpty(vipType)) {
                vipType = "NORMAL";
            }

            // The default branch covers NORMAL and every level not listed as a case.
            switch (vipType) {
                default:
                    String haveVipTime = item.getHaveVipTime();

                    if (TextUtils.isEmpty(haveVipTime)) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText("文章过期");
                    } else {
                        // haveVipTime must hold a plain integer; any other text makes parseLong
                        // throw while the row is bound.
                        long time = Long.parseLong(haveVipTime);
                        if (time <= 0) {
                            tv_time.setVisibility(View.VISIBLE);
                            tv_time.setText("文章过期");
                        } else {
                            // A positive time is only shown for rows whose isGift is non-empty;
                            // other rows with time left hide the label.
                            if (!TextUtils.isEmpty(item.getIsGift())) {
                                tv_time.setVisibility(View.VISIBLE);
                                tv_time.setText("剩余可编辑时间: " + CommonUtils.formatDuration((int) time));
                            } else {
                                tv_time.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                // SILVER has no body and falls through to GOLD, so both hide the label.
                case "SILVER":

                case "GOLD":
                    tv_time.setVisibility(View.GONE);
                    break;
            }

        }
    }


    public void setItemClickListener(IndexedCallback<MyArticle.RowsBean> callback) {
        listener = callback;
    }

    /**
     * Only stores the level; rows that are already bound keep their label until the adapter binds
     * them again.
     */
    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
