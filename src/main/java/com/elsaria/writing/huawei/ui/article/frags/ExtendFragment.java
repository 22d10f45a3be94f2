/*
 * Shows a pull-to-refresh list of extended news items for one article and checks the user's
 * membership allowance before each item is opened. onCreate reads the arguments that newInstance
 * packed. initViews wires up the list, asks the presenter for the account and starts a refresh
 * that loads the extension list. The presenter answers through success, which stores vipLevel and
 * the two counters, and through showMessage, which fills the list or shows the empty view. A tap
 * either posts an AssistSlideEvent at once or first opens a confirm or membership dialog, and
 * EventBus events can turn autoUpdate on so that later taps skip those checks.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.article.adapter.ExtendBeanAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textextend.TextExtendPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textextend.TextExtendView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：延伸文章fragment
 */
public class ExtendFragment extends BaseMvpFragment<TextExtendView, TextExtendPresenter> implements TextExtendView {
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_no_data)
    FrameLayout tv_no_data;
    private ArticleDetailBean articleDetail;
    private String articleId;
    private ExtendBeanAdapter articleAdapter;

    private String title = "";

    private ArrayList<String> hotCenters;
    /**
     * When true, a tap posts the event directly with no allowance checks. It is set from the
     * arguments, from an ArticlePermEvent, or from a PayOrderEvent of type 1.
     */
    private boolean autoUpdate=false;

    @Override
    public void initViews() {
        // Only pull-down refresh is used. Each refresh reloads the whole list for articleId and
        // passes a fixed tag string alongside the id.
        srf_layout.setEnableLoadMore(false);
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadExtendNews(String.valueOf(articleId),"extend_fragment");
            }
        });
        LinearLayoutManager manger = new LinearLayoutManager(getContext());
        manger.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manger);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_content.addItemDecoration(divider);
        articleAdapter = new ExtendBeanAdapter(new ArrayList<>());
        rv_content.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new IndexedCallback<TextExtendBean.ExtendNewsListBean>() {
            @Override
            public void onResult(int i, TextExtendBean.ExtendNewsListBean datas, int v) {
                // Rapid repeat taps are dropped before any dialog opens.
                if(AppUtils.isFastClick()){
                    return;
                }
                if(datas==null){
                    return;
                }
                if (autoUpdate){
                    sendAssistEvent(articleId,title,datas.getId());
                }else {
                    // With no level, free trials are the only allowance. A freeUseCount of 2 opens
                    // a confirm that states 2; a freeUseCount of 0 opens the membership dialog
                    // with type 4.
                    if(TextUtils.isEmpty(vipLevel)){
                        if(freeUseCount>0){
                            int finalFreeUseCount1 = freeUseCount;
                            showExtendConfirm("平台赠送体验次数为"+ finalFreeUseCount1 +"\n 使用即为消耗1次，是否继续？", datas.getId());
                        }else{
                            String vipMsg1 = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                            showVipDialog(vipMsg1,4);
                        }

                    }else {
                        switch (vipLevel){
                            case "SILVER":
                                // A silver user can spend either daily plan uses or free trials.
                                // With canWriteCount 0 and freeUseCount 1 the sum is 1, so the
                                // confirm lists only the free-trial line. When both are 0, the
                                // upgrade dialog opens with type 3, which leads to
                                // AccountActivity.
                                if(freeUseCount+ canWriteCount >0){
                                    StringBuilder sb1=new StringBuilder();
                                    if(canWriteCount >0){
                                        sb1.append("您的白银套餐今日还剩");
                                        sb1.append(canWriteCount);
                                        sb1.append("次体验机会");
                                        sb1.append("\n");
                                    }
                                    if(freeUseCount >0){
                                        sb1.append("平台赠送体验次数为");
                                        sb1.append(freeUseCount);
                                        sb1.append("\n");
                                    }
                                    sb1.append("使用即为消耗1次，是否继续？");
                                    showExtendConfirm(sb1.toString(), datas.getId());
                                }else{
                                    StringBuilder sb1=new StringBuilder();
                                    sb1.append("您的白银套餐今日体验次数已用完,");
                                    sb1.append("\n");
                                    sb1.append("可以隔日再试或者立即升级为黄金VIP,");
                                    sb1.append("\n");
                                    sb1.append("享受不限次数套餐，是否升级？");
                                    showVipDialog(sb1.toString(), 3);
                                }
                                break;
                            case "GOLD":
                                // This code sets no limit for gold, so the event is posted with no
                                // prompt.
                                sendAssistEvent(articleId,title,datas.getId());
                                break;
                            // Any other non-empty level is handled the same way as having no
                            // level.
                            default:
                                if(freeUseCount>0){
                                    int finalFreeUseCount = freeUseCount;
                                    showExtendConfirm("平台赠送体验次数为"+ finalFreeUseCount +"\n 使用即为消耗1次，是否继续？", datas.getId());
                                }else{
                                    String vipMsg = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                                    showVipDialog(vipMsg,4);
                                }
                        }
                    }

                }
            }
        });
        // The account load and the first refresh start together. A tap that lands before success
        // returns sees an empty vipLevel and both counters at 0, so it gets the membership dialog.
        presenter.loadUserAccount();
        srf_layout.autoRefresh();

    }

    /**
     * Posts to the default EventBus an event with a fixed tag, carrying the article id, the title
     * and the chosen news id; every path that gets past the dialogs ends here. The counters are
     * not changed here, only when success runs again.
     */
    private void sendAssistEvent(String articleId, String title, String newsId) {
        AssistSlideEvent event = new AssistSlideEvent();
        event.setTag("延伸文章");
        event.setArticle_id(articleId);
        event.setM_title(title);
        event.setNewsId(newsId);
        EventBus.getDefault().post(event);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    /**
     * getArguments is used without a null check, so the fragment has to be created with its
     * arguments set, as newInstance does. autoUpdate defaults to false when its key is absent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        articleId = bundle.getString("article_id");
        articleDetail= (ArticleDetailBean) bundle.getSerializable("articleDetailBean");
        hotCenters= bundle.getStringArrayList("hotCenters");
        title = bundle.getString("m_title");
        autoUpdate = bundle.getBoolean("m_is_auto_update", false);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * On failure only the refresh spinner stops, and the list keeps its earlier content.
     */
    @Override
    public void onError(Throwable throwable) {
        if (srf_layout != null) {
            srf_layout.finishRefresh();
        }
    }

    /**
     * Delivered on the main thread, so the flag changes on the same thread that reads it in the
     * tap handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent msg) {
        if (msg != null) {
            this.autoUpdate =msg.ismIsAutoUpload();
        }
    }
    /**
     * Type 1 carries a TextExtendBean. A null news list swaps in the empty view, but an empty
     * non-null list still shows the list with no rows. The spinner stops whatever the type.
     */
    @Override
    public void showMessage(int type, Object obj, String alert) {
        if (type == 1) {
            TextExtendBean data = (TextExtendBean) obj;
            if (data.getExtendNewsList() != null) {
                articleAdapter.setDatas(data.getExtendNewsList());
                srf_layout.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
            } else {
                srf_layout.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
        if (srf_layout != null) {
            srf_layout.finishRefresh();
        }
    }

    /**
     * The retry button on the empty view brings the list back and starts the same refresh that a
     * pull does.
     */
    @Override
    @OnClick(R.id.btn_refresh)
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                tv_no_data.setVisibility(View.GONE);
                srf_layout.setVisibility(View.VISIBLE);
                srf_layout.autoRefresh();
                break;
        }
    }
    /**
     * Stays empty until success runs, and an empty value sends taps to the free-trial branch.
     */
    private String vipLevel="";
    /**
     * Type 1 turns autoUpdate on, so later taps skip every allowance check until an
     * ArticlePermEvent sets the flag again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent msg) {
        if (msg != null) {
            if(msg.getType()==1){
                this.autoUpdate =true;
            }
        }
    }

    /**
     * Daily plan uses and free trials taken from the account response. Both stay 0 if the request
     * fails or has not returned yet.
     */
    private int canWriteCount=0;
    private int freeUseCount=0;
    /**
     * Touching outside the dialog does not close it, and a second button is shown. The callback's
     * onStop opens the membership page for the given type.
     */
    private void showVipDialog(String msg, int type){
        CommonDialog.CommonDialogBuilder builder=new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        builder.setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        openVipPage(type);
                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }
    /**
     * Type 3 goes to the account screen with a flag that opens membership; any other type goes to
     * the membership screen with the type passed on. Both intents carry the article id as a
     * string.
     */
    private void openVipPage(int type){
        Intent intent=new Intent();
        if(type==3){
            intent.setClass(getActivity(), AccountActivity.class);
            intent.putExtra("m_open_vip",1);
            intent.putExtra("m_article_create_id",String.valueOf(articleId));
        }else {
            intent.setClass(getActivity(), UserVipActivity.class);
            intent.putExtra("user_vip_type",type);
            intent.putExtra("m_article_create_id",String.valueOf(articleId));
        }
        startActivity(intent);
    }

    /**
     * Only code 200 updates state. The highest level is taken first, with the plain level as
     * fallback when it is empty, and the result is also saved to UserPrefs. Any other code shows
     * the server's message, and a null bean is ignored.
     */
    @Override
    public void success(UserAccountBean bean) {
        if(bean!=null&&bean.getCode()==200){
            vipLevel=bean.getHighestVipLevel();
            if(TextUtils.isEmpty(vipLevel)){
                vipLevel= bean.getVipLevel();;
            }
            UserPrefs.setUserVipFlag(vipLevel);
            canWriteCount = bean.getVipCanWriteCount();
            freeUseCount= bean.getFreeUseCount();

        }else if(bean!=null){
            ToastUtil.show(getActivity(),bean.getMsg());
        }

    }

    @Override
    public TextExtendPresenter createPresenter() {
        return new TextExtendPresenter();
    }
    /**
     * Packs the given values into a Bundle under the keys that onCreate reads back.
     */
    public static ExtendFragment newInstance(String articleId, ArrayList<String> list, String title, boolean autoUpdate, String all_copy) {
        Bundle bundle = new Bundle();
        bundle.putString("article_id", articleId);
        bundle.putStringArrayList("hotCenters", list);
        bundle.putString("m_title",title);
        bundle.putBoolean("m_is_auto_update",autoUpdate);
        bundle.putString("m_article_type",all_copy);
        ExtendFragment fragment = new ExtendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Built like showVipDialog, but onStop posts the event for newsId, so a counted use is
     * requested only after this confirmation.
     */
    private void showExtendConfirm(String msg, String newsId){
        CommonDialog.CommonDialogBuilder builder=new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        builder.setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        sendAssistEvent(articleId,title,newsId);
                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }
}
