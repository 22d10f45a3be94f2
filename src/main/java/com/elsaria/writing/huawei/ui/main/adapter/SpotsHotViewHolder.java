/*
 * Binds one hotspot card, showing its title, a friendly publish time and an optional preview
 * image, and turns taps on the card into callbacks. showHotspot stores the row and fills the views
 * only for ad type 0. The click handlers read the stored row at tap time, so they always act on
 * the row bound last. The edit icon reports the adapter position with the center id. The title and
 * the content mark both report the news url and title and differ only in the third value.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import app.callback.IndexedCallback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elsaria.common.image.ImageCallback;
import com.elsaria.common.image.loader.ImageLoader;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotspotBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;

public class SpotsHotViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.fl_ad_content)
    FrameLayout fl_ad_content;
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
    @BindView(R.id.iv_ad_content)
    ImageView iv_ad_content;         // 图片

    public int position;                   // 项索引
    /**
     * This is the last row passed to showHotspot and is read by all three click handlers; it is
     * null until the first bind, so taps before then do nothing.
     */
    private HotspotBean hotspot;           // 热点
    private IndexedCallback<String> centerListener;
    private StringTripleCallback newsListener;
    int itemIndex;                         // 子项索引


    public SpotsHotViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // 中心编辑
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (centerListener != null && hotspot != null) {
                    HotSystemBean.RowsBean data = hotspot.getData();
                    if (data != null) {
                        // getAdapterPosition follows the row's current place after inserts or
                        // removals, but it gives RecyclerView.NO_POSITION (-1) while the holder is
                        // unbound or a change is pending. The center id is sent as a string and
                        // the last argument is fixed at 1.
                        centerListener.onResult(getAdapterPosition(),String.valueOf(data.getCenterId()), 1);
                    }
                }
            }
        });
        tvHotTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (newsListener != null && hotspot != null) {
                    HotSystemBean.RowsBean data = hotspot.getData();
                    if (data != null) {
                        // A title tap puts the row's news id, as a string, in the third slot.
                        newsListener.onResult(data.getUrl(), data.getTitle(), String.valueOf(data.getNewsId()));
                    }
                }
            }
        });
        iv_article_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newsListener != null && hotspot != null) {
                    HotSystemBean.RowsBean data = hotspot.getData();
                    if (data != null) {
                        // "-1" in the third slot is the only thing that separates this tap from a
                        // title tap in the listener.
                        newsListener.onResult(data.getUrl(), data.getTitle(), "-1");
                    }
                }
            }
        });
    }

    /**
     * 渲染内容
     */
    private void renderContent(HotspotBean hotspotBean) {
        HotSystemBean.RowsBean data = hotspotBean.getData();
        // A row without data changes nothing, so the views keep what the previous bind left in
        // them.
        if (data != null) {
            tvHotTitle.setText(data.getTitle());
            tv_time_flag.setText(CommonUtils.friendlyTime(data.getPublicTime())+"");
            String imgUrl=data.getImgUrl();
            // A null or empty image url hides the image view.
            if(TextUtils.isEmpty(imgUrl)){
                iv_ad_content.setVisibility(View.GONE);
            }else{
                String newImgUrl=data.getImgUrl();
                // The suffix check is case-sensitive and matches only "gif" or "GIF", so a url
                // ending in ".Gif" is still loaded.
                if(imgUrl.endsWith("gif")||imgUrl.endsWith("GIF")){
                    iv_ad_content.setVisibility(View.GONE);
                }else {
                    StringBuffer  sbNewImgUrl = new StringBuffer(newImgUrl);
                    // For urls with this host prefix, size parameters are appended, so url U
                    // becomes U?w=300&h=200. Any other url is passed to the loader unchanged.
                    if (newImgUrl.startsWith("https://images.example")){
                        sbNewImgUrl.append("?");
                        sbNewImgUrl.append("w=300");
                        sbNewImgUrl.append("&");
                        sbNewImgUrl.append("h=200");
                    }
                    // The view is made visible before the load, so a holder that hid the image for
                    // an earlier row shows it again.
                    iv_ad_content.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithCallback(iv_ad_content.getContext(), sbNewImgUrl.toString(), iv_ad_content, 4, R.drawable.qbsbico, new ImageCallback<Drawable>() {
                        @Override
                        public void onLoadReady(Drawable d) {
                            // A null drawable leaves the view as it is and does not hide it.
                            if (d != null){
                                iv_ad_content.setImageDrawable(d);
                            }
                        }

                        @Override
                        public void onLoadCleared() {
                            // When the load is cleared, the image is hidden again.
                            iv_ad_content.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }

    }

    /**
     * 显示热点
     */
    public void showHotspot(HotspotBean hotspot) {
        this.hotspot = hotspot;
        // Only ad type 0 is rendered. For any other type the views are not touched, although the
        // row is still stored for the click handlers.
        if (hotspot.getAdType() == 0 ) {
            fl_ad_content.setVisibility(View.GONE);
            rlRootView.setVisibility(View.VISIBLE);
            renderContent(hotspot);
        }
    }


    public void setCenterListener(IndexedCallback<String> centerListener) {
        this.centerListener = centerListener;
    }

    public void setNewsListener(StringTripleCallback newsListener) {
        this.newsListener = newsListener;
    }

}
