/*
 * Holds one row of HotSystemBean.RowsBean, shows its title and friendly publish time, and forwards
 * taps. bind stores the position and the row. The click lambdas read those fields at tap time, so
 * a tap before any bind, or after a null row, does nothing. Edit and title taps go to one item
 * listener, each with its own type code. The content mark goes to a separate article listener.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.listener.ArticleLinkListener;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import frame.core.common.listener.ItemClickListener;

public class SysHotHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.rl_root_view)
    RelativeLayout rlRootView;             // 最外层布局
    @BindView(R.id.tv_hot_title)
    TextView tvHotTitle;                   // 热点标题
    @BindView(R.id.tv_time_flag)
    TextView tv_time_flag;                 // 时间
    @BindView(R.id.iv_edit)
    ImageView ivEdit;                      // 中心编辑图标
    @BindView(R.id.iv_article_content)
    TextView iv_article_content;           // 原文内容标记
    protected SysHotHolder() {
        super(null);
    }

    /**
     * This is the position from the last bind. It is not refreshed when rows move later and is
     * passed unchanged to the item listener.
     */
    private int position;
    private HotSystemBean.RowsBean data;

    /**
     * Row of SysHotAdAdapter (item_hot_rv). The edit icon reports type 2 (generate an article from
     * the row's center id), the title type 1 (open the source page); the content mark opens the
     * source news through newsOpener, as SpotsHotViewHolder does with "-1".
     */
    public SysHotHolder(View itemView, final ArticleLinkListener newsOpener,
                        final ItemClickListener<HotSystemBean.RowsBean> rowsClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ivEdit.setOnClickListener(v -> {
            if (rowsClickListener != null && data != null) {
                rowsClickListener.onItemClick(position, data, 2);
            }
        });
        tvHotTitle.setOnClickListener(v -> {
            if (rowsClickListener != null && data != null) {
                rowsClickListener.onItemClick(position, data, 1);
            }
        });
        iv_article_content.setOnClickListener(v -> {
            if (newsOpener != null && data != null) {
                // Instead of a type code, this tap sends the row's url, its title and its news id
                // as a string.
                newsOpener.onArticleClick(data.getUrl(), data.getTitle(), String.valueOf(data.getNewsId()));
            }
        });
    }

    public void bind(int position, HotSystemBean.RowsBean data) {
        this.position = position;
        // Storing a null row stops all three taps, but the text views keep the previous row's
        // text.
        this.data = data;
        if (data != null) {
            tvHotTitle.setText(data.getTitle());
            // Appending "" turns whatever friendlyTime returns into a String for setText.
            tv_time_flag.setText(CommonUtils.friendlyTime(data.getPublicTime()) + "");
        }
    }
}
