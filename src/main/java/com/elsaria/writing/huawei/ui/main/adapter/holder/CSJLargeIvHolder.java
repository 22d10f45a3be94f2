/*
 * Binds a feed ad with one large picture into a list row. bindData sets the description, source,
 * first picture and icon, then calls bindAdActions, which registers the row with the ad SDK, wires
 * the dislike dialog, sets the title and sets up the creative button from the interaction type.
 * For download ads, a listener writes progress and state labels into the creative and pause
 * buttons, while the pause and cancel buttons act on the ad's DownloadStatusController. A dislike
 * choice reports the inherited position field and the bound SysHotAd. The inherited activity
 * builds and places the dislike dialog.
 */
package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sina.weibo.sdk.utils.UIUtils;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ad.DislikeDialog;
import com.elsaria.writing.huawei.entity.SysHotAd;

import app.image.ImageLoader2;
import frame.core.common.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:大图类广告Holder
 */
public class CSJLargeIvHolder extends CSJBaseHolder<SysHotAd> {
    /**
     * ButterKnife.bind in the constructor fills these views. The title field uses R.id.tv_ad_title
     * and the dislike icon uses R.id.iv_dislike.
     */
    @BindView(R.id.tv_ad_desc)
    TextView tv_ad_desc;
    @BindView(R.id.iv_ad_icon)
    ImageView iv_ad_icon;
    @BindView(R.id.tv_ad_source)
    TextView tv_ad_source;
    @BindView(R.id.iv_dislike)
    ImageView iv_dislike;
    @BindView(R.id.tv_ad_title)
    TextView mTitle;
    @BindView(R.id.btn_ad_creative)
    Button mCreativeButton;
    @BindView(R.id.download_btn2)
    Button mStopButton;
    @BindView(R.id.download_btn)
    Button mRemoveButton;

    @BindView(R.id.iv_image_large)
    ImageView iv_image_large;

    /**
     * Called when a dislike reason is chosen, with the inherited position, this row's SysHotAd and
     * 0.
     */
    private ItemClickListener<SysHotAd> itemClickListener;


    /**
     * itemView must be a ViewGroup, because bindAdActions casts it before handing it to the SDK.
     */
    public CSJLargeIvHolder(@NonNull View itemView, ItemClickListener<SysHotAd> itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * sysHotAd must be non-null. A null feed ad inside it returns early and leaves the row
     * unchanged. The position argument is not stored.
     */
    public void bindData(int position, SysHotAd sysHotAd) {
        TTFeedAd ttFeedAd = sysHotAd.getTtFeedAd();
        if (ttFeedAd == null) {
            return;
        }
        tv_ad_desc.setText(ttFeedAd.getDescription());
        // bindAdActions sets the source again with the fallback 广告来源, so a null source ends up
        // showing that label rather than this one.
        String source = ttFeedAd.getSource() == null ? "来源" : ttFeedAd.getSource();
        tv_ad_source.setText(source);

        //大图
        List<TTImage> imageList = ttFeedAd.getImageList();
        // Only the first picture is shown, and only when it is non-null and isValid(). An empty or
        // null list leaves the ImageView as it was.
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null && image.isValid()) {
                ImageLoader2.loadNoCache(iv_image_large.getContext(), image.getImageUrl(), iv_image_large);
            }
        }

        //左上角的icon
        TTImage icon = ttFeedAd.getIcon();
        // The icon loads here when its URL is non-empty, and loads again in bindAdActions when
        // isValid().
        if (icon != null && !TextUtils.isEmpty(icon.getImageUrl())) {
            ImageLoader2.loadDontAnimate(iv_ad_icon.getContext(), icon.getImageUrl(), iv_ad_icon);
        }
        bindAdActions(ttFeedAd, sysHotAd);
    }

    /**
     * 绑定交互方式
     *
     * @param ttFeedAd
     */
    private void bindAdActions(TTFeedAd ttFeedAd, SysHotAd sysHotAd) {
        // The whole row is the normal click area and the creative button is the creative area. The
        // SDK callbacks below are ignored.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(itemView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCreativeButton);
        // The dialog is built with whatever the activity field holds at this moment.
        bindDislike(iv_dislike, ttFeedAd, sysHotAd);
        //可以被点击的view, 也可以把convertView传进去
        ttFeedAd.registerViewForInteraction((ViewGroup) itemView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
            }
        });
        // Title, description, source and icon are set here. These values replace any that bindData
        // set earlier.
        mTitle.setText(ttFeedAd.getTitle());
        tv_ad_desc.setText(ttFeedAd.getDescription());
        String source = ttFeedAd.getSource() == null ? "广告来源" : ttFeedAd.getSource();
        tv_ad_source.setText(source);
        TTImage icon = ttFeedAd.getIcon();
        if (icon != null && icon.isValid()) {
            ImageLoader2.loadDontAnimate(iv_ad_icon.getContext(), icon.getImageUrl(), iv_ad_icon);
        }
        //根据广告的交互类型来显示下载按钮或者拨打电话按钮
        Button interactionButton = mCreativeButton;
        // Only types 2 to 5 show the creative button; any other value hides it. The pause and
        // cancel buttons are hidden in every branch, including downloads, where their listeners
        // are still attached.
        int interactionType = ttFeedAd.getInteractionType();
        switch (interactionType) {
            case 4: //下载
                // instanceof is false for null, so a missing activity only skips this call.
                if (activity instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp(activity);
                }
                interactionButton.setVisibility(View.VISIBLE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                // No label is set here for downloads. The listener's callbacks supply it.
                bindDownloadListener(interactionButton, ttFeedAd);
                bindDownloadControls(ttFeedAd);
                break;
            case 5: // 拨打热线
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("立即拨打");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            case 2:
            case 3: // 浏览器或落地页广告
                interactionButton.setVisibility(View.VISIBLE);
                interactionButton.setText("查看详情");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            default:
                interactionButton.setVisibility(View.GONE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定下载按钮
     *
     * @param ttFeedAd
     */
    private void bindDownloadControls(final TTFeedAd ttFeedAd) {
        // The controller is fetched once, at bind time. If it is null, both buttons do nothing.
        final DownloadStatusController statusController = ttFeedAd.getDownloadStatusController();
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusController != null) {
                    statusController.changeDownloadStatus();
                }
            }
        });
        mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statusController != null) {
                    statusController.cancelDownload();
                }
            }
        });
    }

    /**
     * 绑定下载事件
     *
     * @param download
     * @param ttFeedAd
     */
    private void bindDownloadListener(final Button download, TTFeedAd ttFeedAd) {
        // Each callback writes into both the creative button and the pause button.
        ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                if (!shouldUpdate()) {
                    return;
                }
                download.setText("开始下载");
                mStopButton.setText("开始下载");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!shouldUpdate()) {
                    return;
                }
                // The multiply happens before the divide, so the result keeps whole percents: 750
                // of 1000 bytes gives 75000 / 1000 = 75%. A non-positive total shows 0% and avoids
                // division by zero.
                if (totalBytes <= 0L) {
                    download.setText("0%");
                } else {
                    download.setText((currBytes * 100 / totalBytes) + "%");
                }
                mStopButton.setText("下载中");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!shouldUpdate()) {
                    return;
                }
                // Same percent rule as onDownloadActive, with a paused label on the pause button.
                if (totalBytes <= 0L) {
                    download.setText("0%");
                } else {
                    download.setText((currBytes * 100 / totalBytes) + "%");
                }
                mStopButton.setText("下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!shouldUpdate()) {
                    return;
                }
                download.setText("重新下载");
                mStopButton.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!shouldUpdate()) {
                    return;
                }
                download.setText("点击安装");
                mStopButton.setText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!shouldUpdate()) {
                    return;
                }
                download.setText("点击打开");
                mStopButton.setText("点击打开");
            }

            // Always returns true, so every callback updates the labels.
            private boolean shouldUpdate() {
                return true;
            }
        });
    }

    /**
     * 设置广告的标签，用于告知用户点击单个广告的关闭原因
     *
     * @param dislike
     * @param ad
     */
    private void bindDislike(View dislike, final TTFeedAd ad, final SysHotAd sysHotAd) {
        // When the SDK gives no filter words, three local reasons are offered instead.
        List<FilterWord> words = ad.getFilterWords();
        AppLogger.d("---bindDislikeCustom-->");
        if (words == null || words.isEmpty()) {
            words = new ArrayList<>();
            FilterWord filterWord = new FilterWord();
            filterWord.setName("看过了");
            words.add(filterWord);
            FilterWord filterWord1 = new FilterWord();
            filterWord1.setName("不感兴趣");
            words.add(filterWord1);
            FilterWord filterWord2 = new FilterWord();
            filterWord2.setName("广告太多");
            words.add(filterWord2);
        }
        // Built once per bind and reused by every click on the dislike icon.
        final DislikeDialog dialog = new DislikeDialog(activity, words);
        dialog.setOnDislikeItemClick(new DislikeDialog.DislikeListener() {
            @Override
            public void onSelected(FilterWord filterWord) {
                // Reports the inherited position and this row's SysHotAd. The dialog is not
                // dismissed in this callback.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(position, sysHotAd, 0);
            }

        });
        // Hands this custom dialog to the SDK for this ad.
        ad.getDislikeDialog(dialog);
        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors at the iv_dislike field rather than at v. bindAdActions passes
                // iv_dislike in, so both are the same view.
                showDislikeDialogAt(iv_dislike, dialog);
            }
        });
    }

    /**
     * 显示dialog在坐标
     *
     * @param anchorView
     * @param dislikeDialog
     */
    private void showDislikeDialogAt(View anchorView, DislikeDialog dislikeDialog) {
        // x moves left by a full 150 dp and is clamped at 0. y moves up by 120 dp when the anchor
        // is below the middle of the screen. For example, with the anchor at (400, 700) on a
        // 1920-px screen at 2 px per dp: x = 400 - 300 = 100, and since 700 ≤ 960, y stays at 700.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Window window = dislikeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayHeith = metrics.heightPixels;
        int x = location[0];
        int y = location[1];
        dislikeDialog.show();
        int tempX = x - UIUtils.dip2px(150, activity);
        lp.x = tempX < 0 ? 0 : tempX;
        lp.y = y > displayHeith / 2 ? y - UIUtils.dip2px(120, activity) : y;
        window.setAttributes(lp);
        // TOP|LEFT gravity makes lp.x and lp.y count from the top-left corner of the screen.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
    }
}
