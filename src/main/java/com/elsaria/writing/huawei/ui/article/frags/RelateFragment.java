/*
 * Lists news items related to one article and, when one is tapped, uses the user's account state
 * to choose between posting an AssistSlideEvent at once, asking the user to confirm spending one
 * use, or offering a VIP purchase. onCreate reads the arguments written by newInstance. initViews
 * sets up the list and refresh layout, requests the account, and starts a refresh that calls
 * presenter.loadSourceNews. Results return through showMessage for the list and success for the
 * account. success fills vipLevel, vipCanWriteCount and freeUseCount, which the click handler
 * reads; autoUpdate, set from the arguments and from two EventBus events, skips every quota check.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.article.adapter.RelateBeanAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textrelated.TextRelatedPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textrelated.TextRelatedView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RelateFragment extends BaseMvpFragment<TextRelatedView, TextRelatedPresenter> implements TextRelatedView {

    private ArrayList<String> hotCenters;
    private String articleId;
    private String title = "";
    private TextRelatedBean textRelatedBean;
    private RelateBeanAdapter adapter;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    /**
     * When true, a tap posts the event straight away with no dialog.
     */
    private boolean autoUpdate = false;
    /**
     * Stays empty until success runs, so a tap made before the account loads takes the non-member
     * branch with zero counts.
     */
    private String vipLevel = "";
    private int vipCanWriteCount = 0;
    private int freeUseCount = 0;

    @Override
    public void onCompleted() {

    }

    /**
     * Stores every value in a Bundle under the keys that onCreate reads back, so the values
     * survive the fragment being recreated.
     */
    public static RelateFragment newInstance(String articleId, ArrayList<String> hotCenters, String title, boolean autoUpdate, String mArticleType) {
        Bundle arg = new Bundle();
        arg.putString("article_id", articleId);
        arg.putStringArrayList("hotCenters", hotCenters);
        arg.putString("m_title", title);
        arg.putBoolean("m_is_auto_update", autoUpdate);
        arg.putString("m_article_type", mArticleType);
        RelateFragment fragment = new RelateFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initViews() {
        // Only pull-to-refresh is enabled, and each refresh reloads the whole list for articleId.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The result arrives in showMessage or onError, and each of them stops the refresh
                // animation.
                presenter.loadSourceNews(articleId, "relate_bean");
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        rv_content.addItemDecoration(mDividerItemDecoration);
        // Starts empty; showMessage fills it once data arrives.
        adapter = new RelateBeanAdapter(new ArrayList<TextRelatedBean.SourceNewsListBean>());
        rv_content.setAdapter(adapter);

        adapter.setOnItemClickListener(new IndexedCallback<TextRelatedBean.SourceNewsListBean>() {
            @Override
            public void onResult(int position, TextRelatedBean.SourceNewsListBean data, int index) {

                if (AppUtils.isFastClick()) return;
                if (data == null) return;

                if (autoUpdate) {
                    postAssistSlideEvent(articleId, title, data.getId());
                    return;
                }

                // Without a VIP level, a free use is offered if one is left; otherwise the pay
                // dialog opens with type 4, which leads to UserVipActivity.
                if (TextUtils.isEmpty(vipLevel)) {
                    if (freeUseCount > 0) {
                        int freeUseCount = RelateFragment.this.freeUseCount;
                        String message = "平台赠送体验次数为" + freeUseCount + "\n 使用即为消耗1次，是否继续？";
                        showUseConfirmDialog(message, data.getId());
                    } else {
                        String message = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                        showPayDialog(message, 4);
                    }
                } else {
                    // For example, SILVER with vipCanWriteCount 2 and freeUseCount 0 builds only
                    // the daily-remaining line plus the confirm line; with both counts at 0 it
                    // opens pay type 3, which jumpToVip sends to AccountActivity.
                    switch (vipLevel) {
                        // GOLD posts the event with no count check.
                        case "GOLD":
                            postAssistSlideEvent(articleId, title, data.getId());
                            break;
                        case "SILVER":
                            if (freeUseCount + vipCanWriteCount > 0) {
                                final StringBuilder builder = new StringBuilder();
                                if (vipCanWriteCount > 0) {
                                    builder.append("您的白银套餐今日还剩");
                                    builder.append(vipCanWriteCount);
                                    builder.append("次体验机会");
                                    builder.append("\n");
                                }
                                if (freeUseCount > 0) {
                                    builder.append("平台赠送体验次数为");
                                    builder.append(freeUseCount);
                                    builder.append("\n");
                                }
                                builder.append("使用即为消耗1次，是否继续？");
                                showUseConfirmDialog(builder.toString(), data.getId());
                            } else {
                                String content = "您的白银套餐今日体验次数已用完," + "\n"
                                        + "可以隔日再试或者立即升级为黄金VIP," + "\n"
                                        + "享受不限次数套餐，是否升级？";
                                showPayDialog(content, 3);
                            }
                            break;
                        // Any other non-empty level is treated the same way as having no level.
                        default:
                            if (freeUseCount > 0) {
                                int freeUseCount = RelateFragment.this.freeUseCount;
                                String message = "平台赠送体验次数为" + freeUseCount + "\n 使用即为消耗1次，是否继续？";
                                showUseConfirmDialog(message, data.getId());
                            } else {
                                String message = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                                showPayDialog(message, 4);
                            }
                            break;
                    }
                }
            }
        });
        // The account request and the first list load run side by side, and either may finish
        // first.
        presenter.loadUserAccount();
        // autoRefresh fires the OnRefreshListener set above, so the first load takes the same path
        // as a pull.
        srf_layout.autoRefresh();
    }

    @Override
    public TextRelatedPresenter createPresenter() {
        return new TextRelatedPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent event) {
        if (null != event) {
            // Overwrites autoUpdate with the event's value, so this event can switch it off again.
            autoUpdate = event.ismIsAutoUpload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent event) {
        if (null == event) return;
        // Only type 1 turns autoUpdate on; other types leave it unchanged.
        if ((event.getType() == 1)) {
            autoUpdate = true;
        }
    }

    /**
     * The onStop callback posts the event for the tapped item; onStart does nothing, and a
     * negative button is shown as well.
     */
    private void showUseConfirmDialog(String content, final String sourceId) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        postAssistSlideEvent(articleId, title, sourceId);
                    }
                })
                .setShowNegative(true);

        builder.create().show();
    }


    /**
     * Same dialog shape as the confirm dialog, but onStop opens the purchase screen for the given
     * type.
     */
    private void showPayDialog(String content, final int type) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        jumpToVip(type);
                    }
                })
                .setShowNegative(true);

        builder.create().show();
    }

    private void jumpToVip(final int type) {
        Intent intent = new Intent();
        // Type 3 opens AccountActivity with the VIP flag; any other type, 4 here, opens
        // UserVipActivity with that type. String.valueOf turns a null articleId into the text
        // "null".
        if (type == 3) {
            intent.setClass(getActivity(), AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        } else {
            intent.setClass(getActivity(), UserVipActivity.class);
            intent.putExtra("user_vip_type", type);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        }
        startActivity(intent);
    }

    /**
     * Builds the event with this tab's fixed tag, the article id, the title and the chosen item's
     * id, then posts it on the default bus.
     */
    private void postAssistSlideEvent(String articleId, String title, String id) {
        AssistSlideEvent event = new AssistSlideEvent();

        event.setTag("相关文章");
        event.setArticle_id(articleId);
        event.setM_title(title);
        event.setNewsId(id);

        EventBus.getDefault().post(event);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must hold rv_content and srf_layout, because the view binding requires both.
        return inflater.inflate(R.layout.fragment_related, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the Bundle written by newInstance; a fragment created without arguments would
        // throw here.
        Bundle args = getArguments();
        articleId = args.getString("article_id");
        hotCenters = args.getStringArrayList("hotCenters");
        // Replaces the empty default, and becomes null if the key is absent.
        title = args.getString("m_title");
        autoUpdate = args.getBoolean("m_is_auto_update", false);
    }

    @Override
    public void onError(Throwable e) {
        // srf_layout is null once the binding has been cleared, so a late callback skips it.
        if (null != srf_layout) {
            srf_layout.finishRefresh();
        }
        ToastUtil.showError(getActivity(), "网络异常，请检查网络");

    }

    @Override
    public void showMessage(int type, Object data, String message) {
        // Type 1 carries a TextRelatedBean; a null item list leaves the current rows shown.
        if (type == 1) {
            textRelatedBean = (TextRelatedBean) data;
            if (textRelatedBean.getSourceNewsList() != null) {
                adapter.setDatas(textRelatedBean.getSourceNewsList());
            }
        } else {
            ToastUtil.showWarning(getActivity(), "数据获取失败");
        }
        if (null != srf_layout) {
            srf_layout.finishRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void success(UserAccountBean userAccountBean) {
        // Needs code 200. The highest VIP level is used first and the plain level only when it is
        // empty; for example, an empty highest level with a plain level of "SILVER" gives
        // "SILVER".
        if (userAccountBean != null && userAccountBean.getCode() == 200) {
            vipLevel = userAccountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = userAccountBean.getVipLevel();
            }
            // The chosen level is also saved to UserPrefs, so it outlives this fragment.
            UserPrefs.setUserVipFlag(vipLevel);
            vipCanWriteCount = userAccountBean.getVipCanWriteCount();
            freeUseCount = userAccountBean.getFreeUseCount();
        } else {
            // A null response gets a generic warning; otherwise the server's message is shown.
            ToastUtil.showWarning(getActivity(), userAccountBean == null ? "数据获取失败" : userAccountBean.getMsg());
        }
    }


}
