/*
 * Runs the writing home page. initViews asks the presenter for the activity list and a switch
 * code. The presenter's callbacks then fill the banner carousel, hide the hot-topic section, or
 * act on a finance-writing result. Buttons open the writing activities. The market-open and
 * market-close buttons require the GOLD VIP level and otherwise show an upgrade dialog or the
 * login screen. While a request runs, showProgress opens a loading dialog whose bar a weakly
 * referenced ProgressHandler advances every 200 ms up to 99. Dismissing the dialog stops that
 * loop.
 */
package com.elsaria.writing.huawei.ui.main.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.elsaria.libframe.bean.ActiveBean;
import com.elsaria.libframe.bean.ActiveListBean;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.finance.ConceptWriteActivity;
import com.elsaria.writing.huawei.ui.finance.StockWriteActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.edit.MingTiActivity;
import com.elsaria.writing.huawei.ui.main.nethot.NetHotActivity;
import com.elsaria.writing.huawei.ui.main.syshot.SysHotActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class HomeWriteFragment extends BaseMvpFragment<HomeWriteView, HomeWritePresenter> implements HomeWriteView {

    @BindView(R.id.tv_title_write)
    TextView tv_title_write;

    @BindView(R.id.layout_hot)
    ConstraintLayout layout_hot;

    @BindView(R.id.banner_active)
    Banner banner_active;

    /**
     * Rebuilt on every showProgress; onCompleted dismisses whichever instance is current.
     */
    private WriteLoading loadingDialog;
    /**
     * Created in initViews; showProgress posts to it, so initViews must run first.
     */
    private ProgressHandler progressHandler;

    /**
     * Current bar value. It is reset to 2 on each show and on dismiss, and capped at 99 by
     * advanceProgress.
     */
    private int progress = 2;

    /**
     * 显示 Banner 图
     */
    private void showActiveBanner(ActiveListBean listBean) {
        RectangleIndicator indicator = new RectangleIndicator(requireActivity());
        banner_active.setIndicator(indicator);
        // 绘制圆角
        banner_active.setBannerRound(SizeUtils.dp2px(10.0F));
        // 修改Indicator
        IndicatorConfig indicatorConfig = banner_active.getIndicatorConfig();
        indicatorConfig.setNormalWidth(SizeUtils.dp2px(10.0F));
        indicatorConfig.setSelectedWidth(SizeUtils.dp2px(10.0F));
        indicatorConfig.setNormalColor(getResources().getColor(R.color.color_clothes_normal));
        indicatorConfig.setSelectedColor(getResources().getColor(R.color.color_blue));
        indicatorConfig.setRadius(4);

        if (listBean != null && listBean.code == 200) {
            List<ActiveBean> activeBeans = listBean.getData();
            if (activeBeans != null) {
                // Forwards each tap to onBannerClick; position and size arrive as 0 from the view
                // holder.
                BannerNetAdapter bannerNetAdapter = new BannerNetAdapter(activeBeans, (i, data, i1) -> {
                    onBannerClick(i, data, i1);
                });
                banner_active.setAdapter(bannerNetAdapter);
            }


        }
    }

    private void onBannerClick(int position, ActiveBean data, int size) {
        LogUtil.logWithPrefix("点击事件");
        //  处理轮播图的点击
       openActiveUrl(data);
    }

    private void openActiveUrl(ActiveBean data) {
        // 跳转到URL
        if (!TextUtils.isEmpty(data.getActiveUrl())){
            String activeUrl = data.getActiveUrl();
            if (activeUrl.startsWith("http://") || activeUrl.startsWith("https://")){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", data.getActiveUrl());
                bundle.putString("mTitle", data.getName());
                // Web view type 1 sits beside the summary and share URL extras so the web screen
                // can offer sharing for this activity.
                bundle.putInt("m_webview_type", 1);
                bundle.putString("active_summary", data.getSummary());
                bundle.putString("active_share_url", data.getShareUrl());
                intent.setClass(getActivity(), ActivityWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        }



    }

    @Override
    public void onSwitchEnabled() {
        // Hides the hot section and its title; nothing in this class shows them again.
        layout_hot.setVisibility(View.GONE);
        tv_title_write.setVisibility(View.GONE);
    }

    @Override
    public void showFinanceWrite(FinanceWrite financeWrite) {
        // Code 200 opens the article as financial writing. Codes 401 and 901 open login, and any
        // other code shows the server message as a toast.
        int code = financeWrite.code;
        switch (code) {
            case 200:
                FinanceWrite.WriteContent content = financeWrite.getData();
                // A 200 response without data does nothing.
                if (content != null) {
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("AutoNewsId", content.getAutoNewsId());
                    intent.putExtra("IsFinancialWriting", true);
                    startActivity(intent);
                }
                break;
            case 401:
            case 901:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            default:
                ToastUtil.show(getActivity(), financeWrite.msg);
                break;
        }
    }

    @Override
    public void initViews() {
        // Created before the presenter calls start, so showProgress finds it ready.
        progressHandler = new ProgressHandler(this);
        // 加载 活动数据 Banner 图
        presenter.loadActiveList();
        presenter.loadSwitchCode();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_write_fragment, container, false);
    }

    @Override
    public void onCompleted() {
        // Dismissing fires the listener set in showProgress, which stops the progress loop.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public HomeWritePresenter createPresenter() {
        return new HomeWritePresenter();
    }

    @Override
    public void showProgress() {
        // 显示进度条
        WriteLoading.Builder builder = new WriteLoading.Builder(getActivity());
        // The dialog cannot be cancelled by the user, so it stays until onCompleted dismisses it.
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removes queued ticks and resets the value so the next dialog starts from 2.
                if (progressHandler != null) {
                    progressHandler.removeMessages(100);
                    progress = 2;
                }
            }
        });
        loadingDialog.show();
        // The bar starts at 1, and the first tick 200 ms later shows 2.
        loadingDialog.setPbValue(1);
        progress = 2;
        Message message = progressHandler.obtainMessage();
        message.arg1 = progress;
        message.what = 100;
        progressHandler.sendMessageDelayed(message, 200);
    }

    @Override
    public void success(ActiveListBean activeListBean) {
        showActiveBanner(activeListBean);
    }

    /**
     * Each tick shows the current value, then adds 0 or 1 at random and schedules the next tick.
     * Reaching 99 from 2 takes 97 increments at about one per 400 ms, roughly 39 seconds on
     * average.
     */
    public void advanceProgress() {
        // At 99 no further message is posted, so the bar holds there until the dialog is
        // dismissed.
        if (progress >= 99) {
            progress = 99;
            if (loadingDialog != null) {
                loadingDialog.setPbValue(99);
            }
            //不用发送消息
        } else {
            if (loadingDialog != null) {
                loadingDialog.setPbValue(progress);
            }
            Random mRandom = new Random();
            // nextInt(2) returns only 0 or 1.
            int result = mRandom.nextInt(2);
            progress = progress + result;
            Message message = progressHandler.obtainMessage();
            message.what = 100;
            message.arg1 = progress;
            progressHandler.sendMessageDelayed(message, 200);
        }
    }

    @OnClick({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_finance_stock, R.id.tv_finance_concept, R.id.tv_finance_start, R.id.tv_finance_collect})
    @Override
    public void widgetClick(View v) {
        // Rapid repeat taps are ignored so a double tap cannot open two screens.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_1:   // 命题
                LogUtil.logWithPrefix("命题");
                Intent intent = new Intent();
                intent.setClass(requireActivity(), MingTiActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_2:  // 资讯
                LogUtil.logWithPrefix("资讯");
                Intent resourceIntent = new Intent();
                resourceIntent.setClass(requireActivity(), SysHotActivity.class);
                startActivity(resourceIntent);
                break;
            case R.id.tv_3: // 热搜
                LogUtil.logWithPrefix("热搜");
                Intent hotIntent = new Intent();
                hotIntent.setClass(requireActivity(), NetHotActivity.class);
                startActivity(hotIntent);
                break;
            case R.id.tv_finance_stock:
                LogUtil.logWithPrefix("个股");
                Intent stockIntent = new Intent();
                stockIntent.setClass(requireActivity(), StockWriteActivity.class);
                startActivity(stockIntent);
                break;
            case R.id.tv_finance_concept:
                LogUtil.logWithPrefix("概念");
                Intent conceptIntent = new Intent();
                conceptIntent.setClass(requireActivity(), ConceptWriteActivity.class);
                startActivity(conceptIntent);
                break;
            case R.id.tv_finance_start:
                LogUtil.logWithPrefix("开盘");
                // A missing account or VIP level sends the user to login. "GOLD" requests the
                // market-open article with type 0, and any other level gets the upgrade dialog.
                UserAccountBean bean = UserPrefs.getUserVip();
                if (bean != null && bean.getHighestVipLevel() != null) {
                    switch (bean.getHighestVipLevel()) {
                        case "GOLD":
                            presenter.loadFinanceWrite(0);
                            break;
                        default:
                            VipDialog dialog = new VipDialog(getActivity());
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.illustration_vip_big);
                            dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent vipIntent = new Intent(getActivity(), UserVipActivity.class);
                                    // Type 2 is passed to the VIP purchase screen.
                                    vipIntent.putExtra("user_vip_type", 2);
                                    startActivity(vipIntent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.tv_finance_collect:
                LogUtil.logWithPrefix("收盘");
                // Same gate as the market-open button, but "GOLD" requests type 1.
                UserAccountBean userBean = UserPrefs.getUserVip();
                if (userBean != null && userBean.getHighestVipLevel() != null) {
                    switch (userBean.getHighestVipLevel()) {
                        case "GOLD":
                            presenter.loadFinanceWrite(1);
                            break;
                        default:
                            VipDialog dialog = new VipDialog(getActivity());
                            dialog.setTitle("开通会员，体验更多AI写作功能");
                            dialog.setLeftText("返回");
                            dialog.setHeaderImg(R.drawable.illustration_vip_big);
                            dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    Intent vipIntent = new Intent(getActivity(), UserVipActivity.class);
                                    vipIntent.putExtra("user_vip_type", 2);
                                    startActivity(vipIntent);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Holds the fragment only weakly, so queued ticks do not keep a destroyed fragment in memory.
     */
    public static class ProgressHandler extends Handler {

        private WeakReference<HomeWriteFragment> fragmentRef;

        public ProgressHandler(HomeWriteFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            HomeWriteFragment fragment = fragmentRef.get();
            // Once the fragment is collected, no new tick is posted and the loop ends.
            if (fragment != null) {
                fragment.advanceProgress();
            }
        }
    }
}
