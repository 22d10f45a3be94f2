/*
 * Feeds a RecyclerView with one mixed list of hot-topic rows and ad entries. getItemViewType maps
 * each SysHotAd to a view type. onCreateViewHolder builds the holder for that type, handing it the
 * listeners stored at that moment. onBindViewHolder works out the type again to decide how the
 * entry is bound. The adapter owns the list: setAds replaces it, addAds appends to it and removeAt
 * drops one entry, and each change is followed by its notification.
 */
package com.elsaria.writing.huawei.ui.main.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.SysHotAd;
import com.elsaria.writing.huawei.listener.ArticleLinkListener;
import com.elsaria.writing.huawei.ui.main.adapter.holder.CSJGroupIVHolder;
import com.elsaria.writing.huawei.ui.main.adapter.holder.CSJLargeIvHolder;
import com.elsaria.writing.huawei.ui.main.adapter.holder.CSJSmallIVHolder;
import com.elsaria.writing.huawei.ui.main.adapter.holder.YLHAdHolder;

import frame.core.common.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class SysHotAdAdapter extends RecyclerView.Adapter {
    private Set<Integer> oldData = new TreeSet<>();
    /**
     * Set only by the constructor and handed to the holders of the second and CSJ (12 to 14) view
     * types on every bind, not at creation.
     */
    private Activity activity = null;
    private ArticleLinkListener newsOpener;
    /**
     * Like adClickListener and newsOpener, this is read only inside onCreateViewHolder, so it must
     * be set before the first holders are built. Holders created earlier keep the reference they
     * were given.
     */
    private ItemClickListener<HotSystemBean.RowsBean> rowsClickListener;
    private ItemClickListener<SysHotAd> adClickListener;

    public void setAdClickListener(ItemClickListener<SysHotAd> listener) {
        this.adClickListener = listener;
    }

    public void setRowsClickListener(ItemClickListener<HotSystemBean.RowsBean> listener) {
        this.rowsClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (ads == null) {
            return 0;
        }
        return ads.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (ads != null) {
            int type = ads.get(position).getType();
            if (type == 4) {
                SysHotAd sysHotAd = ads.get(position);
                if (sysHotAd != null) {
                    TTNativeAd ttFeedAd = sysHotAd.getTtFeedAd();
                    if (ttFeedAd != null) {
                        // CSJ feed ads get view types 12..14 from their image mode
                        return ttFeedAd.getImageMode() + 10;
                    }
                }
            } else {
                return type;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        // The type is computed again here rather than taken from the holder. The instanceof checks
        // below bind only when the holder's class matches that type; otherwise the row is left
        // untouched.
        switch (getItemViewType(position)) {
            case 1:
                if (viewHolder instanceof SysHotHolder) {
                    ((SysHotHolder) viewHolder)
                            .bind(position, ads.get(position).getRowsBean());
                }
                break;
            case 2:
                if (viewHolder instanceof YLHAdHolder) {
                    ((YLHAdHolder) viewHolder).showAd(position, ads.get(position).getAdView(), activity);
                }
                break;
            case 12:
                if (viewHolder instanceof CSJSmallIVHolder) {
                    CSJSmallIVHolder holder = (CSJSmallIVHolder) viewHolder;
                    // The activity and position are stored on the holder before the bind call, so
                    // they refer to this binding when bindAd runs.
                    holder.activity = activity;
                    holder.position = position;
                    holder.bindAd(position, ads.get(position));
                }
                break;
            case 13:
                if (viewHolder instanceof CSJLargeIvHolder) {
                    CSJLargeIvHolder holder = (CSJLargeIvHolder) viewHolder;
                    holder.activity = activity;
                    holder.position = position;
                    holder.bindData(position, ads.get(position));
                }
                break;
            case 14:
                if (viewHolder instanceof CSJGroupIVHolder) {
                    CSJGroupIVHolder holder = (CSJGroupIVHolder) viewHolder;
                    holder.activity = activity;
                    holder.position = position;
                    holder.bindData(position, ads.get(position));
                }
                break;
        }
    }

    /**
     * Starts empty and is only changed in place, never reassigned.
     */
    private List<SysHotAd> ads = new ArrayList<>();

    public SysHotAdAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Each case must mirror a value getItemViewType can return, and each type has its own
        // layout.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_hot_rv, viewGroup, false);
                // The opener and row listener are captured here, so later calls to their setters
                // affect only holders created afterwards.
                holder = new SysHotHolder(view, newsOpener, rowsClickListener);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_rv, null);
                holder = new YLHAdHolder(view);
                break;
            case 12:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_csj_small, viewGroup, false);
                holder = new CSJSmallIVHolder(view, adClickListener);
                break;
            case 13:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_csj_large, viewGroup, false);
                holder = new CSJLargeIvHolder(view, adClickListener);
                break;
            case 14:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_csj_group, viewGroup, false);
                holder = new CSJGroupIVHolder(view, adClickListener);
                break;
        }

        return holder;
    }

    public void setNewsOpener(ArticleLinkListener newsOpener) {
        this.newsOpener = newsOpener;
    }

    public void setAds(List<SysHotAd> newAds) {
        // newAds must be non-null, because addAll throws on null. It is copied into the adapter's
        // own list, so later changes to the caller's list aren't seen.
        this.ads.clear();
        this.ads.addAll(newAds);
        notifyDataSetChanged();
    }

    public void removeAt(int position, SysHotAd sysHotAd) {
        // A position at or past the end is ignored.
        if (ads == null || ads.size() <= position) {
            return;
        }
        ads.remove(position);
        // A full refresh rebinds every visible row, so holders that store a position pick up the
        // shifted values after the removal.
        notifyDataSetChanged();
    }

    public void addAds(List<SysHotAd> newAds) {
        if (newAds == null || newAds.size() <= 0) {
            return;
        }
        // With 10 entries, adding 5 inserts positions 10 to 14, so only those rows are bound and
        // rows already shown are not redrawn.
        int oldSize = this.ads.size();
        int addedCount = newAds.size();
        this.ads.addAll(newAds);
        notifyItemRangeInserted(oldSize, addedCount);
    }
}
