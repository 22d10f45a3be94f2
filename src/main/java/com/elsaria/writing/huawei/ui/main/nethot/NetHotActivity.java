/*
 * Shows a pull-to-refresh list of trending topics and sends taps either into article writing or
 * into a web page. The activity is the NetHotView of a NetHotPresenter. initWidget builds the list
 * and starts an automatic refresh that calls loadHotKeywords. Presenter results are received
 * through the onSuccess, onHotNetRows, onNetError and onLoadComplate callbacks, which fill the
 * adapter or end the refresh. A topic tap must pass a network check, a membership check and a
 * one-time disclaimer before openArticle starts ArticleStreamingActivity, while a news tap opens
 * PublicWebViewActivity.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;
import com.elsaria.writing.huawei.ui.LoadingController;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.HotListAdapter;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import java.util.HashMap;
import java.util.List;

@ContentView(R.layout.activity_net_hot)
public class NetHotActivity extends BaseMvpActivity<NetHotView, NetHotPresenter> implements NetHotView {

    /**
     * Assigned by NetHotActivity_ViewBinding and set back to null on unbind, so the callbacks
     * below null-check it before finishing the refresh.
     */
    @BindView(R.id.srf_sys_hot)
    SmartRefreshLayout srf_sys_hot;
    @BindView(R.id.rv_sys_hot)
    RecyclerView rv_sys_hot;
    @BindView(R.id.mViewTop)
    View mViewTop;

    /**
     * Created only in initWidget; onHotNetRows and onSuccess write into it, so they rely on
     * initWidget having run first.
     */
    private HotListAdapter adapter;
    /**
     * Created in initActivity and dismissed on error, on completion, on a topic result and in
     * onDestroy.
     */
    private LoadingController loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Colors the system status bar; initWidget separately sizes mViewTop to the status bar
        // height.
        BarUtils.setStatusBarColor(getWindow(), getResources().getColor(R.color.status_bar_blue));

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The controller is attached to this activity right after creation, before anything can
        // ask it to dismiss.
        loadingDialog = new LoadingController();
        loadingDialog.attach(this);
    }

    @Override
    public NetHotPresenter initPresenter() {
        return new NetHotPresenter();
    }

    /**
     * Only the back row is wired to this handler, so any other id falls through without effect.
     */
    @Override
    @OnClick({R.id.ll_back})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            default:
                break;
        }
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void showMessage(int code, Object msg, String where) {

    }

    /**
     * Dismisses the loading view and ends the pull-to-refresh, so a failed request does not leave
     * either spinner running.
     */
    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
        }
        if (srf_sys_hot != null){
            srf_sys_hot.finishRefresh();
        }
    }

    /**
     * Only the loading view is dismissed here; the refresh indicator is ended by onLoadComplate or
     * onNetError.
     */
    @Override
    public void onCompleted() {
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
        }
    }

    @Override
    public void initWidget() {
        // The top view stands in for the status bar
        ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        mViewTop.setLayoutParams(params);
        // A vertical linear list with a drawable divider between rows.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_sys_hot.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_divider_height));
        rv_sys_hot.addItemDecoration(dividerItemDecoration);
        adapter = new HotListAdapter();
        rv_sys_hot.setAdapter(adapter);
        // The value passed in has the form "articleId&title" as parsed by openArticle; index and v
        // are not read.
        adapter.setTextClickListener(new IndexedCallback<String>() {
            @Override
            public void onResult(int index, String bean, int v) {
                // Offline taps go to onNetError(""), which ends the refresh and shows the network
                // error toast.
                if (NetworkUtils.isAvailable()) {
                    UserAccountBean userVip = UserPrefs.getUserVip();
                    // A missing stored account or a null highest VIP level is treated as not
                    // logged in and opens LoginActivity.
                    if (userVip != null && userVip.getHighestVipLevel() != null) {
                        String vipLevel = userVip.getHighestVipLevel();
                        // Only SILVER and GOLD may write; any other level string gets the upgrade
                        // dialog instead.
                        switch (vipLevel) {
                            case "SILVER":
                            case "GOLD":
                                showDisclaimer(bean);
                                // Logs an analytics event carrying the raw "articleId&title" value
                                // as articleId.
                                HashMap<String,Object> hashMap=new HashMap<>();
                                hashMap.put("search_item","热搜写作");
                                hashMap.put("articleId",bean);
                                MobclickAgent.onEventObject(getActivity(),"writing_hotspot",hashMap);
                                break;
                            default:
                                VipDialog dialog = new VipDialog(getActivity());
                                dialog.setTitle("开通会员，体验更多AI写作功能");
                                dialog.setLeftText("返回");
                                dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
                                // Left and close buttons only dismiss; the right button opens
                                // UserVipActivity with user_vip_type 1 and then dismisses.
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
                                        Intent intent = new Intent(getActivity(), UserVipActivity.class);
                                        intent.putExtra("user_vip_type", 1);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    onNetError("");
                }
            }
        });

        // Passes the item's url and title as the mPublicUrl and mTitle extras; the third value is
        // not used.
        adapter.setNewsClickListener(new StringTripleCallback() {
            @Override
            public void onResult(String url, String title, String extra) {
                //跳转页面
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", url);
                bundle.putString("mTitle", title);
                intent.setClass(getActivity(), PublicWebViewActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        // Load-more is turned off, so the list changes only through pull-to-refresh.
        srf_sys_hot.setEnableAutoLoadMore(false);
        srf_sys_hot.setEnableLoadMore(false);
        srf_sys_hot.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadHotKeywords();
            }
        });
        // Starts a refresh programmatically, which calls onRefresh and so loads topics on first
        // display without a user pull.
        srf_sys_hot.autoRefresh();
    }

    // Asks for agreement to the disclaimer before the first article is opened
    private void showDisclaimer(String articleId){
        // The agreement flag is stored in UserPrefs, so after one agreement later taps open the
        // article directly.
        if (!UserPrefs.isUserAgree(getActivity())) {
            StringBuilder sb=new StringBuilder();
            sb.append("1、弈写仅为用户写作提供事件梳理和素材整合参考，弈写不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用弈写，弈写不承担任何法律责任。").append("\n");
            sb.append("2、用户在通过弈写辅助创作发表的内容，仅表明其个人的立场和观点，并不代表弈写的立场或观点。弈写仅为用户内容创作提供辅助参考。弈写将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例科技不承担任何法律及连带责任。").append("\n");
            sb.append("3、 弈写提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例科技并提交合法权利声明，示例科技将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@company.example").append("\n");
            sb.append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。").append("\n");
            sb.append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例科技不承担责任。但是示例科技会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");
            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
            // Back can cancel the dialog but a touch outside cannot; cancelling calls neither
            // callback, so nothing is saved and no article opens.
            dialogBuilder.setCancelable(true).setCanceledOnTouchOutside(false).
                    setShowNegative(true).setNegativeText("不同意")
                    .setPositiveText("同意").setTitle("免责声明").setWidthRatio(0.85f)
                    .setMessage(sb.toString())
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStart() {
                            // Records the refusal and does not open the article.
                            UserPrefs.setUserAgree(getActivity(),false);
                        }

                        @Override
                        public void onStop() {
                            // Saves agreement before opening, so the dialog is skipped on later
                            // taps.
                            UserPrefs.setUserAgree(getActivity(),true);
                            openArticle(articleId);
                        }
                    });
            dialogBuilder.create().show();
        } else {
            openArticle(articleId);
        }
    }



    // The value has the form "articleId&title"
    private void openArticle(String bean) {
        // Every path sets page type "MingTi" and type 2; only the title and article id depend on
        // the value.
        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleStreamingActivity.class);
        UserPrefs.getWriteType(getActivity());
        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageType("MingTi");
        // For "123&Spring", the split gives two parts: id "123" and title "Spring".
        String[] strArray = bean.split("&");
        if (strArray != null && strArray.length == 2) {
            articleBean.setType(2);
            articleBean.setTitle(strArray[1]);
            articleBean.setArticleId(strArray[0]);
        } else {
            articleBean.setType(2);
            articleBean.setTitle("");
            articleBean.setArticleId(strArray[0]);
        }
        intent.putExtra("bean", articleBean);
        // Without a stored user id, LoginActivity is started for result with request code 370 and
        // the built article intent is not started.
        if (UserPrefs.getUserId(this).equals("")) {
            Intent intent3 = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent3, 370);
        } else {
            startActivity(intent);
        }
    }


    /**
     * Returns this, so code inside the anonymous listeners can reach the activity as a Context.
     */
    private NetHotActivity getActivity() {
        return this;
    }

    /**
     * Null lists are ignored; otherwise the rows replace the adapter's data with mode 2.
     */
    @Override
    public void onHotNetRows(List<HotNetBean.RowsBean> data){
        if (data != null) {
            adapter.setNetData(data,2);
        }
    }

    /**
     * The error code is not read; the refresh is ended and a generic network error toast is shown.
     */
    @Override
    public void onNetError(String errorCode) {
        if (srf_sys_hot != null){
            srf_sys_hot.finishRefresh();
        }
        ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
    }

    @Override
    public void onLoadComplate() {
        if (srf_sys_hot != null){
            srf_sys_hot.finishRefresh();
        }
    }



    @Override
    public void onSuccess(List<HotNetBean.RowsBean> data) {
        if (data != null) {
            adapter.setNetData(data,2);
        }
    }

    /**
     * Code 200 with at least one row hands the model to saveHotNet; code 200 with no rows does
     * nothing; any other code loads cached rows instead.
     */
    @Override
    public void onSuccess(HotNetBean model) {
        if (model != null) {
            if (model.getCode() == 200) {
                if (model.getRows().size() > 0) {
                    presenter.saveHotNet(model);
                }
            } else {
                presenter.loadCachedRows();
            }
        }
    }

    /**
     * Handles a topic-writing request result and always dismisses the loading view first.
     */
    @Override
    public void onSuccess(TopicsWritingBean model) {
        if (loadingDialog != null) {
            loadingDialog.dismissIfShowing();
        }
        if (model != null) {
            // Code 901 sends the user to log in.
            if (model.getCode() == 901) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else if (model.getCode() == 200) {
                TopicsWritingBean.Databean webBean = model.getData();
                String tArticleId = null;
                if (webBean != null) {
                    tArticleId = webBean.getAutoNewsId();
                }
                // A 200 result without an autoNewsId shows a one-button dialog asking for another
                // topic (gravity 17 is Gravity.CENTER); with an id, changeArticle is requested.
                if (TextUtils.isEmpty(tArticleId)) {
                    if (getActivity() != null) {
                        CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                        dialogBuilder.setCancelable(true).setCanceledOnTouchOutside(false).
                                setShowNegative(false).setGravity(17)
                                .setMessage("换个话题试试！");
                        dialogBuilder.create().show();
                    }
                } else {
                    presenter.changeArticle(tArticleId);
                }
            } else if (model.getCode()==3000){
                CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                dialogBuilder.setMessage(model.getMsg()).setGravity(Gravity.CENTER)
                        .setShowNegative(false).setShowTitle(true)
                        .setCanceledOnTouchOutside(true).setCancelable(true);
                dialogBuilder.create().show();
            }else{
                if (getActivity() != null) {
                    CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                    dialogBuilder.setCancelable(true).setCanceledOnTouchOutside(false).
                            setShowNegative(false).setGravity(17)
                            .setMessage("换个话题试试！");
                    dialogBuilder.create().show();
                }
            }
        }
    }

    @Override
    public String getHotKey() {
        return null;
    }

    /**
     * Opens ArticleStreamingActivity by AutoNewsId; NowChange falls back to 0 when the response
     * has no data.
     */
    @Override
    public void ChangeArticle(String autoNewsId, TextChangeArticleBean bean) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleStreamingActivity.class);
        intent.putExtra("AutoNewsId", autoNewsId);
        intent.putExtra("NowChange", bean.getData() != null ? bean.getData().getNowChange() : 0);
        getActivity().startActivity(intent);
    }

    @Override
    public long getSourceId() {
        return 0;
    }

    /**
     * The loading view is released after the superclass tears down the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loadingDialog.dismiss();
    }
}
