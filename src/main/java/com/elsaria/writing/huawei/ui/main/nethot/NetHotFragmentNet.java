/*
 * Shows a pull-to-refresh list of hot topics for one source id, and turns a tapped topic into a
 * writing request shown behind a simulated progress dialog. The presenter fills the list. A
 * refresh calls loadHotNet, and a 200 HotNetBean with rows goes to saveHotNet, while other codes
 * fall back to loadCachedRows; rows come back through onHotNetRows or onSuccess(List). A tap
 * passes through confirmDisclaimer, then loadArticle shows a WriteLoading dialog and starts
 * ProgressHandler ticks while requestTopicWriting runs. The result callbacks dismiss the dialog,
 * which stops the ticks, and visibility flags decide when refreshData or refreshIfEmpty run.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.HotListAdapter;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 网络热点
 */
public class NetHotFragmentNet extends BaseMvpFragment<NetHotView, NetHotPresenter> implements NetHotView {

    /**
     * Set and cleared by NetHotFragmentNet_ViewBinding; presenter callbacks null-check it because
     * they can run while it is unbound.
     */
    @BindView(R.id.srf_sys_hot)
    SmartRefreshLayout srf_sys_hot;
    @BindView(R.id.rv_sys_hot)
    RecyclerView rv_sys_hot;
    private HotListAdapter hotAdapter;

    /**
     * Set by the first onFirstShow call, so only the second call loads; that call comes from
     * onActivityCreated or the first visible hint, whichever is later.
     */
    private boolean isLoaded;

    /**
     * Makes the first onResume do nothing, so only later resumes can run refreshIfEmpty.
     */
    private boolean firstResume = true;
    /**
     * The first time the page becomes visible it goes through onFirstShow; later times it reloads
     * only an empty list.
     */
    private boolean firstVisible = true;
    /**
     * Separates the first hide, sent to onFirstHidden, from later hides, which call onPaused.
     */
    private boolean firstHidden = true;

    /**
     * Built anew by each loadArticle; dismissing it resets progress and removes pending progress
     * messages.
     */
    private WriteLoading loadingDialog;

    private ProgressHandler handler;
    /**
     * Simulated percentage for loadingDialog: it starts at 2, gains 0 or 1 per 200 ms tick, is
     * held at 99 by advanceProgress and is reset to 2 on dismiss.
     */
    private int progress = 2;
    /**
     * Last rows delivered by onHotNetRows; refreshIfEmpty reads it to decide whether to reload.
     */
    private List<HotNetBean.RowsBean> hotRows = null;
    /**
     * Read from the arguments in onCreate; used for the cache key and for the analytics label.
     */
    private long sourceId = 0;

    /**
     * 1 百度 2 搜狗 5 新浪 6 知乎
     */
    public static NetHotFragmentNet newInstance(long sourceId) {
        // The id travels in the arguments bundle, so onCreate can read it back when the fragment
        // is recreated.
        Bundle args = new Bundle();
        args.putLong("sourceId", sourceId);
        NetHotFragmentNet fragment = new NetHotFragmentNet();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows cached rows through the presenter first, then starts the refresh animation, whose
     * listener asks the presenter for fresh rows.
     */
    private void refreshData() {
        if (presenter != null) {
            presenter.loadCachedRows();

            if (srf_sys_hot != null)
                srf_sys_hot.autoRefresh();
        }
    }

    /**
     * Reloads only when no rows have arrived yet or the last list was empty, so returning to a
     * filled page does not reload.
     */
    private void refreshIfEmpty() {
        if (hotRows == null || hotRows.size() <= 0) {
            if (srf_sys_hot != null)
                srf_sys_hot.autoRefresh();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hot_list, container, false);
    }

    @Override
    public String getHotKey() {
        // The MD5 of a fixed address ending in sourceId, so each source gets a distinct key.
        return CommonUtils.md5("https://writing.company.example/m/hot/net-list/" + sourceId);
    }

    @Override
    public long getSourceId() {
        return this.sourceId;
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sys_hot.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_shape));
        rv_sys_hot.addItemDecoration(itemDecoration);

        hotAdapter = new HotListAdapter();
        rv_sys_hot.setAdapter(hotAdapter);
        hotAdapter.setTextClickListener(new IndexedCallback<String>() {
            @Override
            public void onResult(int resultCode, String result, int index) {
                // With no network, a tap only stops any refresh and shows the network error toast.
                if (NetworkUtils.isNetworkAvailable()) {
                    String item = "";
                    // Picks the source label sent with the event; ids other than 1, 2, 5 and 6
                    // send an empty string.
                    if (sourceId == 1) {
                        item = "百度";
                    } else if (sourceId == 2) {
                        item = "搜狗";
                    } else if (sourceId == 5) {
                        item = "新浪";
                    } else if (sourceId == 6) {
                        item = "知乎";
                    }
                    // Starts the request, or shows the disclaimer, before the event is logged;
                    // result is the id that loadArticle may split on '&'.
                    confirmDisclaimer(result);
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("search_item", item);
                    map.put("articleId", result);
                    MobclickAgent.onEventObject(getActivity(), "writing_hotspot", map);
                } else {
                    onNetError("");
                }

            }
        });
        hotAdapter.setNewsClickListener(new StringTripleCallback() {
            @Override
            public void onResult(String publicUrl, String code, String button) {
                // Opens the tapped news item in PublicWebViewActivity with the URL and uses the
                // second argument as the title; the third argument is ignored.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", publicUrl);
                bundle.putString("mTitle", code);
                intent.setClass(getActivity(), PublicWebViewActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });

        // Load-more is off, so the list is only replaced as a whole on refresh.
        srf_sys_hot.setEnableAutoLoadMore(false);
        srf_sys_hot.setEnableLoadMore(false);

        // 刷新
        srf_sys_hot.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Each pull or autoRefresh asks for fresh rows; onLoadComplete, onError or
                // onNetError stops the spinner.
                presenter.loadHotNet();
            }
        });

        // Created last in initViews so loadArticle can post progress messages; it holds the
        // fragment only weakly.
        handler = new ProgressHandler(this);
    }

    @Override
    public void ChangeArticle(String status, TextChangeArticleBean data) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {
        // Dismissing here also fires the dismiss listener, which stops the progress ticks.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Falls back to 1 when the key is absent; with no arguments at all, sourceId stays 0.
            sourceId = args.getLong("sourceId", 1L);
        }
    }

    @Override
    public void onError(Throwable th) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (srf_sys_hot != null) {
            srf_sys_hot.finishRefresh();
        }
    }

    @Override
    public void onHotNetRows(List<HotNetBean.RowsBean> rows) {
        if (rows != null) {
            hotRows = rows;
            // Both row paths pass the same second argument, 2, to the adapter.
            hotAdapter.setNetData(rows, 2);
        }
    }

    @Override
    public void onLoadComplate() {
        if (srf_sys_hot != null) {
            srf_sys_hot.finishRefresh();
        }
    }

    @Override
    public void onNetError(String message) {
        if (srf_sys_hot != null) {
            srf_sys_hot.finishRefresh();
        }

        if (getActivity() != null) {
            // Guarded because the toast needs an attached activity.
            ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onFirstShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause only when this fragment was the visible page.
        if (getUserVisibleHint()) {
            onPaused();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped; later resumes of a visible page reload only if the list is
        // empty.
        if (firstResume) {
            firstResume = false;
            return;
        }

        if (getUserVisibleHint()) {
            refreshIfEmpty();
        }
    }

    @Override
    public void onSuccess(TopicsWritingBean t) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (t != null) {
            // Code 901 opens the login screen instead of an article.
            if (t.getCode() == 901) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(intent);
            } else if (t.getCode() == 200) {
                TopicsWritingBean.Databean data = t.getData();
                String autoNewsId = null;
                if (data != null) {
                    autoNewsId = data.getAutoNewsId();
                }
                // A 200 reply without an auto news id gets the same "try another topic" dialog as
                // unknown codes.
                if (TextUtils.isEmpty(autoNewsId)) {
                    if (getActivity() != null) {
                        CommonDialog.CommonDialogBuilder cmBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                        cmBuilder.setCancelable(true).setCanceledOnTouchOutside(false).setShowNegative(false).setGravity(Gravity.CENTER).setMessage("换个话题试试！");
                        CommonDialog cmDialog = cmBuilder.create();
                        cmDialog.show();
                    }
                } else {
                    // The id reaches ArticleActivity under the key AutoNewsId.
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ArticleActivity.class);
                    intent.putExtra("AutoNewsId", autoNewsId);
                    getActivity().startActivity(intent);
                }
            } else if (t.getCode() == 3000) {
                // Code 3000 shows the server's message with a title, and touching outside
                // dismisses it.
                CommonDialog.CommonDialogBuilder cmBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                cmBuilder.setMessage(t.getMsg()).setGravity(Gravity.CENTER).setShowNegative(false).setShowTitle(true).setCanceledOnTouchOutside(true).setCancelable(true);
                CommonDialog cmDialog = cmBuilder.create();
                cmDialog.show();
            } else {
                if (getActivity() != null) {
                    CommonDialog.CommonDialogBuilder cmBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                    cmBuilder.setCancelable(true).setCanceledOnTouchOutside(false).setShowNegative(false).setGravity(Gravity.CENTER).setMessage("换个话题试试！");
                    CommonDialog cmDialog = cmBuilder.create();
                    cmDialog.show();
                }
            }
        }
    }

    /**
     * The first call only sets isLoaded, and every later call reloads; for example,
     * onActivityCreated followed by the first visible hint gives exactly one load.
     */
    public synchronized void onFirstShow() {//第一次显示加载
        if (isLoaded) {
            refreshData();
        } else {
            isLoaded = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                onFirstShow();
            } else {
                refreshIfEmpty();
            }
        } else {//相当于Fragment的onPause
            // The first hide goes to onFirstHidden; later hides call onPaused, like onPause does
            // on a visible page.
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onPaused();
            }
        }
    }

    public void onPaused() {

    }

    private void onFirstHidden() {

    }

    @Override
    public NetHotPresenter createPresenter() {
        return new NetHotPresenter();
    }

    @Override
    public void onSuccess(List<HotNetBean.RowsBean> t) {
        if (t != null) {
            // Shows rows without storing them in hotRows, so refreshIfEmpty still judges by the
            // earlier list.
            hotAdapter.setNetData(t, 2);
        }
    }

    @Override
    public void onSuccess(HotNetBean t) {
        if (t != null) {
            // Only non-empty 200 replies are saved; a 200 with no rows changes nothing, and any
            // other code reloads the cached rows.
            if (t.getCode() == 200) {
                if (t.getRows().size() > 0) {
                    presenter.saveHotNet(t);
                }
            } else {
                presenter.loadCachedRows();
            }
        }
    }

    public void advanceProgress() {
        // Once progress reaches 99 it stays there and no message is posted, so the ticks stop
        // until a dismiss resets progress.
        if (progress >= 99) {
            progress = 99;
            if (loadingDialog != null) {
                loadingDialog.setPbValue(99);
            }
        } else {
            if (loadingDialog != null) {
                if (progress >= 100) {
                    progress = 99;
                }
                loadingDialog.setPbValue(progress);
            }
            // nextInt(2) yields 0 or 1, so from 2 the bar needs at least 97 ticks of 200 ms, about
            // 19.4 seconds, to reach 99.
            Random random = new Random();
            int i = random.nextInt(2);
            progress = progress + i;
            // Posts message 100 again after 200 ms; handleMessage reads the progress field, not
            // arg1.
            Message message = handler.obtainMessage();
            message.what = 100;
            message.arg1 = progress;
            handler.sendMessageDelayed(message, 200);
        }
    }

    private void confirmDisclaimer(String articleId) {
        // Without a stored agreement, the terms dialog appears. Its onStart stores refusal and
        // goes no further, while onStop stores agreement and continues to loadArticle. Once
        // agreement is stored, later taps go straight to loadArticle.
        if (!UserPrefs.isUserAgree(getActivity())) {
            StringBuilder sb = new StringBuilder();
            sb.append("1、弈写仅为用户写作提供事件梳理和素材整合参考，弈写不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用弈写，弈写不承担任何法律责任。");
            sb.append("\n");
            sb.append("2、用户在通过弈写辅助创作发表的内容，仅表明其个人的立场和观点，并不代表弈写的立场或观点。弈写仅为用户内容创作提供辅助参考。弈写将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例公司不承担任何法律及连带责任。");
            sb.append("\n");
            sb.append("3、 弈写提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例公司并提交合法权利声明，示例公司将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@company.example");
            sb.append("\n");
            sb.append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。");
            sb.append("\n");
            sb.append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例公司不承担责任。但是示例公司会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");

            CommonDialog.CommonDialogBuilder cmBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
            cmBuilder.setCancelable(true).setCanceledOnTouchOutside(false)
                    .setShowNegative(true).setNegativeText("不同意").setPositiveText("同意").setTitle("免责声明").setWidthRatio(0.85f).setMessage(sb.toString()).setCallback(new DualStartStopCallback() {
                @Override
                public void onStart() {
                    UserPrefs.setUserAgree(getActivity(), false);
                }

                @Override
                public void onStop() {
                    UserPrefs.setUserAgree(getActivity(), true);
                    loadArticle(articleId);
                }
            });
            CommonDialog cmDialog = cmBuilder.create();
            cmDialog.show();
        } else {
            loadArticle(articleId);
        }
    }

    private void loadArticle(String articleId) {
        // The stored write type goes with every topic request.
        String writeType = UserPrefs.getWriteType(getActivity());
        WriteLoading.Builder cmBuilder = new WriteLoading.Builder(getActivity());
        // Not cancelable, so the dialog stays until a presenter callback dismisses it.
        cmBuilder.setCancelable(false).setCanceledOnTouchOutside(false);
        loadingDialog = cmBuilder.build();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Resets progress so the next request starts again at 2, and drops the pending
                // tick.
                if (handler != null) {
                    progress = 2;
                    handler.removeMessages(100);
                }
            }
        });
        loadingDialog.show();

        // Starts the tick chain; the first advanceProgress runs after 200 ms.
        Message message = handler.obtainMessage();
        message.what = 100;
        message.arg1 = progress;
        handler.sendMessageDelayed(message, 200);

        // "a&b" is sent as id a with extra b. Anything that does not split into exactly two parts,
        // such as "a&b&c" or "a&" (trailing empties are dropped), is sent whole with an empty
        // extra.
        String[] split = articleId.split("&");
        if (split == null || split.length != 2) {
            presenter.requestTopicWriting(articleId, writeType, "");
        } else {
            presenter.requestTopicWriting(split[0], writeType, split[1]);
        }
    }

    /**
     * Static, and holds the fragment through a WeakReference so pending messages do not keep the
     * fragment reachable; ticks stop once the fragment is collected.
     */
    public static class ProgressHandler extends Handler {
        private WeakReference<NetHotFragmentNet> fragmentRef;

        public ProgressHandler(NetHotFragmentNet fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NetHotFragmentNet fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.advanceProgress();
            }
        }
    }
}
