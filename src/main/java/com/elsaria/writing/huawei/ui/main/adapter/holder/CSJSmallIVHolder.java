/*
 * Shows one feed ad from the ad SDK in a list row: a right-hand picture, an icon, title,
 * description, source, a dislike button and a set of action buttons. bindAd takes the TTFeedAd out
 * of a SysHotAd and loads its first image. bindFeedAd then registers the row with the SDK for
 * clicks, fills the texts and picks which buttons show from the ad's interaction type. Download
 * ads also get a listener that rewrites button labels as the download state changes, plus pause
 * and cancel handlers. The dislike icon opens a dialog of the ad's filter words, and picking one
 * reports the row through the item click listener.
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
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sina.weibo.sdk.utils.UIUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ad.DislikeDialog;
import com.elsaria.writing.huawei.entity.SysHotAd;

import app.image.ImageLoader2;
import frame.core.common.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget fields are filled by ButterKnife.bind in the constructor. activity and position, used
 * below, are not declared in this class.
 */
public class CSJSmallIVHolder extends CSJBaseHolder<SysHotAd> {
    @BindView(R.id.iv_right_iv)
    ImageView iv_right_iv;
    @BindView(R.id.tv_ad_desc)
    TextView tv_ad_desc;

    @BindView(R.id.tv_ad_source)
    TextView tv_ad_source;
    @BindView(R.id.iv_dislike)
    ImageView iv_dislike;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;


    /**
     * Kept so bindFeedAd can register the whole row as clickable and cast it to ViewGroup for the
     * SDK.
     */
    private View itemView;

    @BindView(R.id.btn_creative)
    Button mCreativeButton;

    @BindView(R.id.btn_stop)
    Button mStopButton;

    @BindView(R.id.btn_remove)
    Button mRemoveButton;

    /**
     * May be null; the dislike callback checks it before reporting.
     */
    private ItemClickListener<SysHotAd> clickListener;


    public CSJSmallIVHolder(@NonNull View itemView, ItemClickListener<SysHotAd> listener) {
        super(itemView);
        this.itemView = itemView;
        this.clickListener = listener;
        // Fills every @BindView field. It must run before bindAd, which reads those fields without
        // null checks.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindAd(int p, SysHotAd ad) {
        TTFeedAd data = ad.getTtFeedAd();
        // A SysHotAd without a feed ad leaves the row's views as they were, including any content
        // from an earlier ad if the holder is reused.
        if (data == null) {
            return;
        }
        List<TTImage> imageList = data.getImageList();
        // Only the first entry of the image list is shown. A null or empty list, or an invalid
        // first image, leaves iv_right_iv unchanged.
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null && image.isValid()) {
                ImageLoader2.loadNoCache(iv_right_iv.getContext(),  image.getImageUrl(), iv_right_iv);
            }
        }
        bindFeedAd(data, ad);
    }

    /**
     * 绑定"带广告标识的图片广告"到View
     */
    private void bindFeedAd(TTFeedAd ad, SysHotAd sysHotAd) {
        //可以被点击的view, 也可以把convertView放进来意味item可被点击
        List<View> clickViewList = new ArrayList<>();
        // Adding the whole row makes any tap on it count as an ad click, while only the creative
        // button triggers the download, call or page action.
        clickViewList.add(itemView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();
        //如果需要点击图文区域也能进行下载或者拨打电话动作，请将图文区域的view传入
        creativeViewList.add(mCreativeButton);

        setupDislike(iv_dislike, ad, sysHotAd);
        // The cast requires the item view to be a ViewGroup. The listener callbacks are empty, so
        // clicks and impressions are handled by the SDK alone.
        ad.registerViewForInteraction((ViewGroup) itemView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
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

        mTitle.setText(ad.getTitle());
        tv_ad_desc.setText(ad.getDescription());
        // A null source shows a fixed fallback label instead.
        tv_ad_source.setText(ad.getSource() == null ? "广告来源" : ad.getSource());

        final TTImage image = ad.getIcon();
        if (image != null && image.isValid()) {
            ImageLoader2.loadDontAnimate(iv_icon.getContext(), image.getImageUrl(), iv_icon );
        }


        Button creativeButton = mCreativeButton;
        int interactionType = ad.getInteractionType();
        // Each branch sets the visibility of all three buttons, so a reused row does not keep
        // buttons from an ad of another type. Only the download branch wires the progress listener
        // and the pause and cancel handlers, and even there the stop and remove buttons start
        // hidden.
        switch (interactionType) {
            case TTAdConstant.INTERACTION_TYPE_DOWNLOAD:
                // instanceof is false for null, so the SDK is given an activity for the download
                // only when one is present.
                if (activity instanceof Activity) {
                    ad.setActivityForDownloadApp(activity);
                }
                mCreativeButton.setVisibility(View.VISIBLE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);

                bindDownloadListener(creativeButton, ad);
                //设置暂停、删除等点击事件
                bindDownloadControls(ad);
                break;
            case TTAdConstant.INTERACTION_TYPE_LANDING_PAGE:
            case TTAdConstant.INTERACTION_TYPE_BROWSER:
                mCreativeButton.setVisibility(View.VISIBLE);
                // Landing page and browser ads share one label. The download branch sets no label
                // here and leaves it to the download listener.
                mCreativeButton.setText("查看详情");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            case TTAdConstant.INTERACTION_TYPE_DIAL:
                mCreativeButton.setVisibility(View.VISIBLE);
                mCreativeButton.setText("立即拨打");
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);
                break;
            default:
                mCreativeButton.setVisibility(View.GONE);
                mStopButton.setVisibility(View.GONE);
                mRemoveButton.setVisibility(View.GONE);

        }
    }

    private void bindDownloadControls(TTFeedAd ad) {
        // The controller is read once at bind time. Both click handlers do nothing if the SDK
        // returned none.
        final DownloadStatusController downloadController = ad.getDownloadStatusController();
        mStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadController != null) {
                    downloadController.changeDownloadStatus();
                }
            }
        });

        mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadController != null) {
                    downloadController.cancelDownload();
                }
            }
        });
    }

    /**
     * 绑定下载监听器，按下载状态更新按钮文字
     */
    private void bindDownloadListener(final Button creativeButton, TTFeedAd ad) {
        // Each callback writes a state label to both the creative button and the stop button. The
        // exceptions are active and paused downloads, where the creative button shows a percentage
        // and the stop button shows the state.
        ad.setDownloadListener(new TTAppDownloadListener() {

            private boolean isAttached() {
                return true;
            }

            @Override
            public void onIdle() {
                if (!isAttached()) {
                    return;
                }
                creativeButton.setText("开始下载");
                mStopButton.setText("开始下载");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isAttached()) {
                    return;
                }

                // A non-positive total shows 0% and avoids dividing by zero. Otherwise the integer
                // percentage is truncated: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as
                // 25%. Multiplying before dividing keeps small ratios from rounding down to 0.
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    long progress = (currBytes * 100) / totalBytes;
                    creativeButton.setText(progress + "%");
                }
                mStopButton.setText("下载中");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isAttached()) {
                    return;
                }

                // Uses the same percentage rule as an active download, so a paused row keeps its
                // last progress figure on the creative button.
                if (totalBytes <= 0L) {
                    creativeButton.setText("0%");
                } else {
                    long progress = (currBytes * 100) / totalBytes;
                    creativeButton.setText(progress + "%");
                }
                mStopButton.setText("下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isAttached()) {
                    return;
                }
                creativeButton.setText("重新下载");
                mStopButton.setText("重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isAttached()) {
                    return;
                }
                creativeButton.setText("点击安装");
                mStopButton.setText("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isAttached()) {
                    return;
                }
                creativeButton.setText("点击打开");
                mStopButton.setText("点击打开");
            }
        });

    }

    /**
     * 为不喜欢按钮绑定反馈弹窗，选中原因后通知列表
     */
    private void setupDislike(View view, TTFeedAd ad, SysHotAd sysHotAd) {
        List<FilterWord> mFilterWords = ad.getFilterWords();
        // With no filter words no dialog is built, and the view's click listener is cleared.
        if (mFilterWords == null || mFilterWords.isEmpty()) {
            view.setOnClickListener(null);
            return;
        }
        // A new dialog is built on every bind from this ad's filter words. It is handed to the SDK
        // through getDislikeDialog before the click listener that shows it is set.
        final DislikeDialog dislikeDialog = new DislikeDialog(activity, mFilterWords);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.DislikeListener() {
            @Override
            public void onSelected(FilterWord word) {
                // The row is reported with the holder's current position and its SysHotAd; the
                // chosen filter word is not passed on.
                if (clickListener != null) {
                    clickListener.onItemClick(position, sysHotAd, 0);
                }
            }
        });
        ad.getDislikeDialog(dislikeDialog);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is always anchored to iv_dislike, whatever view was passed to
                // setupDislike.
                showDislikeDialog(iv_dislike, dislikeDialog);
            }
        });
    }

    /**
     * Places the dialog beside the anchor view. It is centred on the anchor's left edge using a
     * 150 dp width, clamped at the left edge of the screen, and moved up by 40% of the screen
     * height when the anchor sits in the lower half. Example: on a 2000 px tall screen at density
     * 2, an anchor at (60, 1500) gives x = 60 - 150 = -90, clamped to 0, and y = 1500 - 800 = 700.
     */
    private void showDislikeDialog(View v, DislikeDialog dislikeDialog) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        DisplayMetrics dm;
        final Window window = dislikeDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int realHeight = dm.heightPixels;
        int x = location[0];
        int y = location[1];
        // The dialog is shown before its position is written, so the new attributes and top-left
        // gravity are applied to a window that is already visible.
        dislikeDialog.show();
        int moveY = (int) (dm.heightPixels * 0.4f);
        // dip2px converts the 150 dp width to pixels for the current density, and half of that
        // becomes the horizontal offset.
        int width = UIUtils.dip2px(150, activity);
        int offsetX = width / 2;
        x = x - offsetX;
        x = x < 0 ? 0 : x;
        y = y > realHeight / 2 ? y - moveY : y;
        params.x = x;
        params.y = y;
        window.setAttributes(params);
        window.setGravity(Gravity.LEFT | Gravity.TOP);
    }

}
