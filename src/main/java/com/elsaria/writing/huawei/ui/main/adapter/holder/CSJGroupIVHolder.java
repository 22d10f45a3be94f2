/*
 * Binds a feed ad that has three pictures into a list row. bindData fills the texts and pictures
 * from the SysHotAd's TTFeedAd, then calls bindAdActions, which registers the row with the ad SDK,
 * sets up the dislike dialog and chooses how the creative button looks from the ad's interaction
 * type. For download ads, a download listener writes progress and state labels into the buttons,
 * and two extra buttons pause/resume or cancel the download through the ad's
 * DownloadStatusController. Set the inherited activity field before bindData: the dislike dialog
 * is only wired when it is set, and it is passed to the SDK for downloads. The dislike callback
 * reports the inherited position field.
 */
package com.elsaria.writing.huawei.ui.main.adapter.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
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
 * Describe:图片组合的穿山甲广告Holder
 */
public class CSJGroupIVHolder extends CSJBaseHolder<SysHotAd> {

    /**
     * ButterKnife.bind in the constructor fills these views. Some fields use ids with other names:
     * iv_ad_dislike is bound to R.id.iv_dislike, for example.
     */
    @BindView(R.id.tv_ad_desc)
    TextView tv_ad_desc;
    @BindView(R.id.iv_ad_icon)
    ImageView iv_ad_icon;
    @BindView(R.id.tv_ad_source)
    TextView tv_ad_source;
    @BindView(R.id.iv_dislike)
    ImageView iv_ad_dislike;
    @BindView(R.id.tv_ad_title)
    TextView tv_ad_title;
    @BindView(R.id.btn_ad_creative)
    Button btn_ad_creative;
    @BindView(R.id.iv_ad_iv1)
    ImageView iv_ad_iv1;
    @BindView(R.id.iv_ad_iv2)
    ImageView iv_ad_iv2;
    @BindView(R.id.iv_ad_iv3)
    ImageView iv_ad_iv3;

    /**
     * Bound to download_btn2. Its click toggles the download through changeDownloadStatus, and the
     * download listener writes status labels into it.
     */
    @BindView(R.id.download_btn2)
    Button mStopButton;
    /**
     * Bound to download_btn. Its click cancels the download through the status controller.
     */
    @BindView(R.id.download_btn)
    Button mRemoveButton;

    /**
     * Called when a dislike reason is chosen, with the inherited position, null data and 0, so the
     * caller can react to the dismissed row.
     */
    private ItemClickListener<SysHotAd> itemClickListener;

    /**
     * The same view as itemView. It serves as the click area and as the container passed to
     * registerViewForInteraction.
     */
    private View rootView;



    /**
     * itemView must be a ViewGroup, because bindAdActions casts it before handing it to the SDK.
     */
    public CSJGroupIVHolder(@NonNull View itemView, ItemClickListener<SysHotAd> itemClickListener) {
        super(itemView);
        this.rootView = itemView;
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    /**
     * The position argument is not stored; callbacks set up here read the inherited position field
     * instead. A null sysHotAd returns early and leaves the row unchanged.
     */
    public void bindData(int position, SysHotAd sysHotAd) {
        if (sysHotAd == null) {
            return;
        }
        // The feed ad is used without a null check, so the SysHotAd must carry one.
        TTFeedAd ttFeedAd = sysHotAd.getTtFeedAd();
        // Pictures load only when the ad has three or more. With fewer, the three ImageViews keep
        // whatever they showed before. Each picture loads only if it is non-null and isValid().
        if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() >= 3) {
            TTImage imag1 = ttFeedAd.getImageList().get(0);
            TTImage imag2 = ttFeedAd.getImageList().get(1);
            TTImage imag3 = ttFeedAd.getImageList().get(2);
            if (imag1 != null && imag1.isValid()) {
                ImageLoader2.loadNoCache(this.iv_ad_iv1.getContext(), imag1.getImageUrl(), this.iv_ad_iv1);
            }
            if (imag2 != null && imag2.isValid()) {
                ImageLoader2.loadNoCache(this.iv_ad_iv2.getContext(), imag2.getImageUrl(), this.iv_ad_iv2);
            }
            if (imag3 != null && imag3.isValid()) {
                ImageLoader2.loadNoCache(this.iv_ad_iv3.getContext(), imag3.getImageUrl(), this.iv_ad_iv3);
            }
        }
        tv_ad_desc.setText(ttFeedAd.getDescription());
        // A null source shows the fixed fallback label instead.
        String source = ttFeedAd.getSource() == null ? "广告来源" : ttFeedAd.getSource();
        tv_ad_source.setText(source);
        // The icon loads without animation and only when the SDK returns one.
        TTImage icon = ttFeedAd.getIcon();
        if (icon != null) {
            ImageLoader2.loadDontAnimate(iv_ad_icon.getContext(), icon.getImageUrl(), iv_ad_icon);
        }
        tv_ad_title.setText(ttFeedAd.getTitle());
        // Runs after the texts are set. It also wires the dislike dialog and the buttons.
        bindAdActions(ttFeedAd);
    }

    /**
     * 处理广告交互事件
     *
     * @param ttFeedAd
     */
    private void bindAdActions(TTFeedAd ttFeedAd) {
        // Dislike is wired first. It does nothing at all when activity is null.
        bindDislike(iv_ad_dislike, ttFeedAd);
        // The whole row is registered as a normal click view and the creative button as a creative
        // view. The SDK listener below ignores all three of its callbacks.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(rootView);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(btn_ad_creative);
        ttFeedAd.registerViewForInteraction((ViewGroup) rootView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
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
        //创建广告类型，设置文字按钮
        Button creativeButton = btn_ad_creative;
        // Only types 2 to 5 show the creative button; any other value hides it. The pause and
        // cancel buttons are hidden in every branch, even for downloads, where their click
        // listeners are still attached.
        int interactionType = ttFeedAd.getInteractionType();
        switch (interactionType) {
            case 4: // 下载类广告
                // instanceof is false for null, so a missing activity only skips this call.
                if (activity instanceof Activity) {
                    ttFeedAd.setActivityForDownloadApp(activity);
                }
                creativeButton.setVisibility(View.VISIBLE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                // No label is set here for downloads. The label comes from the download listener
                // callbacks.
                bindDownloadListener(creativeButton, ttFeedAd);
                bindDownloadControls(ttFeedAd);
                break;
            case 5: // 拨打热线
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            case 2:
            case 3: // 浏览器或落地页广告
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
        }
    }

    /**
     * 注册dislike弹窗
     */
    private void bindDislike(View dislikeView, TTFeedAd ad) {
        // Without an activity, no dialog is built and the dislike icon gets no click listener.
        if (activity != null) {
            List<FilterWord> words = ad.getFilterWords();
            // When the SDK gives no filter words, three local reasons are offered instead.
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
                    // Reports the inherited position with null data, then closes the dialog if it
                    // is still open.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(position, null, 0);
                    //用户选择不喜欢原因后，移除广告展示
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            });
            // Hands this custom dialog to the SDK for this ad.
            ad.getDislikeDialog(dialog);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppLogger.d("---点击了事件--->");
                    showDislikeDialogAt(v, dialog);
                }
            });
        }

    }

    /**
     * 绑定下载管理按钮
     *
     * @param ttFeedAd
     */
    private void bindDownloadControls(final TTFeedAd ttFeedAd) {
        // The controller is fetched once, at bind time. If it is null, both buttons do nothing
        // when clicked.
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
     * 设置下载事件
     *
     * @param download  ：下载文字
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
                // A non-positive total shows 0%, which avoids dividing by zero. Otherwise the
                // percent uses long integer arithmetic with the multiply first: 512 of 2048 bytes
                // gives 51200 / 2048 = 25%.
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
                // Same percent rule as onDownloadActive; only the pause button's label differs.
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
                // After a failure, both buttons offer a new download.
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
     * 显示dialog在坐标
     *
     * @param anchorView
     * @param dislikeDialog
     */
    private void showDislikeDialogAt(View anchorView, DislikeDialog dislikeDialog) {
        // Places the dialog next to the anchor. x moves left by half of 150 dp and is clamped at
        // 0. y moves up by 120 dp when the anchor is below the middle of the screen. For example,
        // with the anchor at (400, 1200) on a 1920-px screen at 2 px per dp: x = 400 - 150 = 250,
        // and since 1200 > 960, y = 1200 - 240 = 960.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        Window window = dislikeDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayHeith = metrics.heightPixels;
        int x = location[0];
        int y = location[1];
        // The dialog is shown first; the new position reaches its window through setAttributes
        // below.
        dislikeDialog.show();
        int tempX = x - UIUtils.dip2px(150,activity)/2;
        lp.x = tempX < 0 ? 0 : tempX;
        lp.y = y > displayHeith/2 ? y - UIUtils.dip2px(120,activity) : y;
        window.setAttributes(lp);
        // TOP|LEFT gravity makes lp.x and lp.y count from the top-left corner of the screen.
        window.setGravity(Gravity.TOP | Gravity.LEFT);
    }
}
