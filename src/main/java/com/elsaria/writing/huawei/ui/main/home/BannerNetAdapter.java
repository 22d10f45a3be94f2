/*
 * Feeds a list of ActiveBean items to a banner carousel. Each page inflates the banner image
 * layout into a view holder, which loads the item's poster URL with Glide using rounded corners
 * and reports taps on the image to an IndexedCallback. The callback goes from the adapter's
 * constructor into every holder it creates. Each holder keeps the item it last bound, so a tap
 * reports whatever item the recycled holder shows at that moment.
 */
package com.elsaria.writing.huawei.ui.main.home;

import app.callback.IndexedCallback;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.adapter.BannerAdapter;
import com.elsaria.common.util.log.DimenUtil;
import com.elsaria.libframe.bean.ActiveBean;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.R;

import java.util.List;

/**
 * 首页轮播图 Banner 的适配器（使用RecyclerView.ViewHolder抽离）
 */
public class BannerNetAdapter extends BannerAdapter<ActiveBean, BannerNetAdapter.BannerNetVM> {

    /**
     * May be null; each holder checks it before reporting a tap.
     */
    private IndexedCallback<ActiveBean> callback;
    public BannerNetAdapter(List<ActiveBean> mDatas,IndexedCallback<ActiveBean> callback) {
        super(mDatas);
        this.callback = callback;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public BannerNetVM onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the banner's own pager adds the view to the parent.
        return new BannerNetVM(inflater.inflate(R.layout.banner_net_image_layout, parent, false),callback);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindView(BannerNetVM holder, ActiveBean data, int position, int size) {
        if (holder != null) {
            holder.bindActive(data);
        }

    }

    public static class BannerNetVM extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        AppCompatImageView iv_banner;
        /**
         * Written by bindActive and read by the click listener at tap time, so a recycled holder
         * reports its current item. It is null until the first bind.
         */
        private ActiveBean bean;

        public BannerNetVM(@NonNull View itemView, IndexedCallback<ActiveBean> callback) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            iv_banner.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    LogUtil.logWithPrefix("点击是是是111");
                    if (callback != null){
                        // Index and size are always sent as 0, so receivers learn which item was
                        // tapped only from bean.
                        callback.onResult(0, bean,0);
                    }
                }
            });
        }

        /**
         * 绑定数据
         */
        public void bindActive(ActiveBean bean) {
            this.bean = bean;
           String imageUrl = bean.getPositionPoster();


            // An empty poster URL skips the load and clears the view.
            if (!TextUtils.isEmpty(imageUrl)) {
                // Converts 5 dp to pixels for the device density, for example 15 px at density 3.
                int radius = DimenUtil.dpToPx(iv_banner.getContext(), 5);
                Glide.with(iv_banner.getContext())
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .transform(new RoundedCorners(radius))
                        .into(iv_banner);
            } else {
                // Clearing cancels any load still pending from the item this recycled holder
                // showed before, so a late result cannot fill the blanked view.
                Glide.with(iv_banner.getContext()).clear(iv_banner);
                iv_banner.setImageDrawable(null);
            }
        }
    }
}
