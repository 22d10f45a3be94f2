package com.elsaria.writing.huawei.ui.main.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elsaria.writing.huawei.R;

/**
 * Same card fields as SpotsHotViewHolder without fl_ad_content and iv_ad_content; the constructor
 * takes no item view.
 */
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
}
