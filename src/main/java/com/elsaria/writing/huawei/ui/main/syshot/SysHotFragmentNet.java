/*
 * Shows a paged, pull-to-refresh list of hot-topic items for one tag and opens articles or news
 * pages from it. The refresh layout's listeners set page and loadingMore, then call the presenter,
 * which answers through the view callbacks (onHotSystemBean, onHotSystemBeans, success, setPage,
 * onError). Those callbacks read loadingMore to decide between replacing and appending rows and
 * how to finish the refresh indicator. Loading waits for both onActivityCreated and the first time
 * the fragment becomes visible. Later visibility or resume refreshes only when the data is stale.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotspotBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.SpotsHotAdapter;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.NetworkUtils;
import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SysHotFragmentNet extends BaseMvpFragment<SysHotListView, HotSystemPresenter> implements SysHotListView {

    @BindView(R.id.rv_sys_hot)
    RecyclerView rv_sys_hot;
    @BindView(R.id.srf_sys_hot)
    SmartRefreshLayout srf_sys_hot;

    private SpotsHotAdapter adapter;
    private WriteLoading loadingDialog;

    /**
     * Set from the "hot_tag" argument in onCreate. An empty value requests the unfiltered list.
     */
    private String hotTag = "";
    /**
     * One-based page index. Refresh resets it to 1, load-more increments it, and a failed
     * load-more takes it back.
     */
    private int page = 1;
    private String sortType = "";
    /**
     * True only while a load-more request is in flight. Response callbacks use it to choose append
     * over replace.
     */
    private boolean loadingMore = false;
    /**
     * Simulated loading percentage. It starts at 2 and is reset to 2 when the loading dialog is
     * dismissed.
     */
    private int progress = 2;
    private ProgressHandler progressHandler;
    private boolean hasLoaded;
    /**
     * Makes onResume skip its first call, so the initial resume does not run the stale check
     * before any data is loaded.
     */
    private boolean skipNextResume = true;
    private boolean pendingInitialLoad = true;
    private boolean pendingFirstHide = true;
    /**
     * Seconds since the epoch. It starts at construction time, so the first stale check counts
     * from when the fragment was created.
     */
    private long lastRefreshTime = System.currentTimeMillis() / 1000;
    /**
     * Set when an item or news page is opened, so coming back from it skips exactly one stale
     * refresh.
     */
    private boolean returnedFromDetail = false;

    /**
     * Asks the presenter for stored articles first, then triggers autoRefresh, which fires the
     * refresh listener and a network request for page 1.
     */
    private void reloadData() {
        if (presenter != null) {
            presenter.loadArticleFromDB();
            if (srf_sys_hot != null) {
                srf_sys_hot.autoRefresh();
            }
        }
    }

    private void refreshIfStale() {
        // auto-refresh when the last refresh is more than 3000 seconds old
        if (!returnedFromDetail && srf_sys_hot != null) {
            long nowTs = System.currentTimeMillis() / 1000;
            // Example: last refresh at 1000 s and now 4001 s gives 3001 > 3000, so it refreshes. A
            // manual pull-refresh does not update lastRefreshTime.
            if (nowTs - lastRefreshTime > 50 * 60) {
                srf_sys_hot.autoRefresh();
                lastRefreshTime = System.currentTimeMillis() / 1000;
            }
        }
        // Cleared on every call, so the skip from returnedFromDetail applies only once.
        returnedFromDetail = false;
    }

    /**
     * Reused buffer that onHotSystemBeans clears and refills on each response.
     */
    List<HotspotBean> hotspots = new ArrayList<>();

    /**
     * Opens the article directly once the stored agreement flag is set. Otherwise it shows the
     * disclaimer dialog first.
     */
    private void checkDisclaimer(final String articleId) {
        if (!UserPrefs.isUserAgree(getActivity())) {
            StringBuilder sb = new StringBuilder();
            sb.append("1、墨笔仅为用户写作提供事件梳理和素材整合参考，墨笔不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用墨笔，墨笔不承担任何法律责任。").append("\n")
                    .append("2、用户在通过墨笔辅助创作发表的内容，仅表明其个人的立场和观点，并不代表墨笔的立场或观点。墨笔仅为用户内容创作提供辅助参考。墨笔将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例科技不承担任何法律及连带责任。").append("\n")
                    .append("3、 墨笔提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例科技并提交合法权利声明，示例科技将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@company.example").append("\n")
                    .append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。").append("\n")
                    .append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例科技不承担责任。但是示例科技会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");

            CommonDialog.CommonDialogBuilder b = new CommonDialog.CommonDialogBuilder(getActivity());
            b.setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setShowNegative(true)
                    .setNegativeText("不同意")
                    .setPositiveText("同意")
                    .setTitle("免责声明")
                    .setWidthRatio(0.85f)
                    .setMessage(sb.toString())
                    .setCallback(new DualStartStopCallback() {
                        // Records disagreement, so the dialog is shown again on the next tap.
                        @Override
                        public void onStart() {
                            UserPrefs.setUserAgree(getActivity(), false);
                        }

                        @Override
                        public void onStop() {
                            // Stores agreement before opening, so later taps skip the dialog.
                            UserPrefs.setUserAgree(getActivity(), true);
                            openArticle(articleId);
                        }
                    });
            CommonDialog d = b.create();
            d.show();
        } else {
            openArticle(articleId);
        }
    }

    private void openArticle(final String articleId) {
        UserPrefs.getWriteType(getActivity());
        WriteLoading.Builder builder = new WriteLoading.Builder(getActivity());
        builder.setCancelable(false).setCancelable(false);
        loadingDialog = builder.create();

        // Stops the pending progress ticks and resets the counter, so the next article starts
        // again from 2.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressHandler != null) {
                    progressHandler.removeMessages(100);
                    progress = 2;
                }
            }
        });
        // Starts the tick chain: ProgressHandler calls updateProgress after 200 ms, and that
        // method schedules the next tick. progressHandler is created in initViews, so this needs
        // the views to be initialised first.
        Message msg = progressHandler.obtainMessage();
        msg.what = 100;
        msg.arg1 = progress;
        progressHandler.sendMessageDelayed(msg, 200);

        Intent intent = new Intent();
        intent.setClass(getActivity(), ArticleStreamingActivity.class);
        ArticleBean articleBean = new ArticleBean();
        articleBean.setPageType("ZiXun");
        articleBean.setTitle(getSysTag());
        articleBean.setArticleId(articleId);
        intent.putExtra("bean", articleBean);

        // Users without a stored id are sent to login with request code 370 through the host
        // activity, and the article intent is not started.
        if (UserPrefs.getUserId(getContext()).equals("")) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivityForResult(intent1, 370);
        } else {
            startActivity(intent);
        }
    }

    /**
     * The quick-news label is stored as "quick" and every other name is stored as given; getSysTag
     * maps "quick" back to the label.
     */
    public static SysHotFragmentNet newInstance(String name) {
        SysHotFragmentNet fragment = new SysHotFragmentNet();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(name) && name.equals("快讯")) {
            bundle.putString("hot_tag", "quick");
        } else {
            bundle.putString("hot_tag", name);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getKeywords() {
        return "";
    }

    public void updateProgress() {
        // simulated progress: creeps toward 99 every 200 ms until the dialog is dismissed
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
                // The random step is 0 or 1, so progress grows by about 0.5 per tick. Going from 2
                // to 99 takes at least 97 ticks, roughly 19.4 seconds.
                loadingDialog.setPbValue(progress);
            }
            int increment = (new Random()).nextInt(2);
            progress += increment;
            Message msg = progressHandler.obtainMessage();
            msg.what = 100;
            msg.arg1 = progress;
            progressHandler.sendMessageDelayed(msg, 200);
        }
    }

    @Override
    public void setPage(int itemCount) {
        if (srf_sys_hot != null) {
            if (loadingMore) {
                if (itemCount == 0) {
                    srf_sys_hot.finishLoadMoreWithNoMoreData();
                } else {
                    srf_sys_hot.finishLoadMore();
                }
            } else {
                srf_sys_hot.finishRefresh();
            }
        }
        // Cleared here so the next response is treated as a refresh unless onLoadMore sets the
        // flag again.
        loadingMore = false;
    }

    @Override
    public String getHotKey() {
        // Hashes a fixed list address plus hotTag with MD5, so each tag gets its own stable key.
        String url = "https://writing.company.example/m/hot/system-list/" + hotTag;
        return CommonUtils.md5(url);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public String getSortType() {
        // Re-read from preferences on each call, so a changed sort preference applies to the next
        // request. An empty preference falls back to "sortScore".
        sortType = UserPrefs.getHotSearchType(getActivity());
        if (TextUtils.isEmpty(sortType)) {
            sortType = "sortScore";
        }
        return sortType;
    }

    @Override
    public String getSysTag() {
        if (hotTag.equals("quick")) {
            return "快讯";
        } else {
            return hotTag;
        }
    }

    @Override
    public void onHotSystemBean(HotSystemBean data) {
        if (loadingMore) {
            return;
        }

        if (data != null) {
            int code = data.getCode();
            if (code == 200 && data.getRows() != null && data.getRows().size() > 0) {
                presenter.saveArticleToDB(data);
            } else {
                presenter.loadArticleFromDB();
            }
        }
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_sys_hot.setLayoutManager(layoutManager);

        DividerItemDecoration dividerHor = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerHor.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.recycler_divider_height));
        rv_sys_hot.addItemDecoration(dividerHor);

        adapter = new SpotsHotAdapter(getActivity());
        rv_sys_hot.setAdapter(adapter);

        // click_button -101 removes the row at index id. Any other click needs a network
        // connection.
        adapter.setCenterListener(new IndexedCallback<String>() {
            @Override
            public void onResult(int id, String result, int click_button) {
                if (click_button == -101) {
                    adapter.removeItem(id);
                } else if (NetworkUtils.isConnected()) {
                    UserAccountBean componentVip = UserPrefs.getUserVip();
                    // A missing account or VIP level sends the user to login. Only SILVER and GOLD
                    // proceed to the article, and other levels get the upgrade dialog.
                    if (componentVip != null && null != componentVip.getHighestVipLevel()) {
                        switch (componentVip.getHighestVipLevel()) {
                            case "SILVER":
                            case "GOLD":
                                // The analytics event and returnedFromDetail are set right after
                                // this call, even while the disclaimer dialog is still open and
                                // undecided.
                                checkDisclaimer(result);

                                HashMap<String, Object> map = new HashMap<>();
                                map.put("hotspot_item", hotTag);
                                map.put("articleId", result);
                                MobclickAgent.onEventObject(SysHotFragmentNet.this.getActivity(), "writing_hotspot", map);
                                returnedFromDetail = true;
                                break;
                            default:
                                VipDialog dialog = new VipDialog(getActivity());
                                dialog.setTitle("开通会员，体验更多AI写作功能");
                                dialog.setLeftText("返回");
                                dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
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
                                        // Type 1 is passed to the membership screen. Nothing else
                                        // in this fragment reads it.
                                        intent.putExtra("user_vip_type", 1);
                                        startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                        }
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                } else {
                    ToastUtil.show(getActivity(), getResources().getString(R.string.net_error));
                }
            }
        });

        adapter.setNewsListener(new StringTripleCallback() {
            @Override
            public void onResult(String url, String title, String id) {
                // An id of "-1" opens the given url as is. Any other id opens the source-news
                // detail page built from that id.
                if (TextUtils.equals("-1", id)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("mPublicUrl", url);
                    bundle.putString("mTitle", title);
                    intent.setClass(getActivity(), PublicWebViewActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("mPublicUrl", "https://writing.company.example/m/article/source-news-detail?articleId=" + id);
                    bundle.putString("mTitle", title);
                    intent.setClass(getActivity(), PublicWebViewActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                returnedFromDetail = true;
            }
        });

        srf_sys_hot.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-refresh always restarts from page 1 and leaves append mode.
                loadingMore = false;
                page = 1;
                presenter.initData();
            }
        });

        srf_sys_hot.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                // Advanced before the request, so getPage reports the next page to the presenter.
                page++;
                presenter.initData();
            }
        });

        // Created last, after the listeners. openArticle and updateProgress use it without a null
        // check.
        progressHandler = new ProgressHandler(this);
    }

    @Override
    public void widgetClick(View view) {
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater,
                                 @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sys_hot_net, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls ensureLoaded needs before data is loaded.
        ensureLoaded();
    }

    @Override
    public void onCompleted() {
        // Only dismissing the dialog stops the progress ticks, through its dismiss listener.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            hotTag = args.getString("hot_tag", "");
        }
        // A specific label is turned into an empty tag, meaning no filter.
        if (!TextUtils.isEmpty(hotTag) && hotTag.equals("全部")) {
            hotTag = "";
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (srf_sys_hot != null) {
            if (loadingMore) {
                // Undoes the increment from onLoadMore, so the next load-more asks for the same
                // page again. Example: page 3 fails, page returns to 2, and the retry requests 3.
                page--;
                srf_sys_hot.finishLoadMore();
            } else {
                srf_sys_hot.finishRefresh();
            }
        }
        loadingMore = false;
    }

    @Override
    public void onHotSystemBeans(List<HotSystemBean.RowsBean> rows) {
        hotspots.clear();
        if (rows != null) {

            for (int index = 0; index < rows.size(); index++) {
                HotspotBean bean = new HotspotBean();
                bean.setAdType(0);
                bean.setData(rows.get(index));
                hotspots.add(bean);
            }
        }
        // Refresh responses replace the adapter contents and load-more responses append to them.
        if (!loadingMore) {
            adapter.replaceHotspots(hotspots);
        } else {
            adapter.appendHotspots(hotspots);
        }
    }

    @Override
    public HotSystemPresenter createPresenter() {
        return new HotSystemPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.getUserVisibleHint()) {
            onPausedView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume is skipped. Later resumes run the stale check if the fragment is
        // visible.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        if (this.getUserVisibleHint()) {
            refreshIfStale();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The first visible call completes the loading handshake with onActivityCreated. Each
            // later visible call only runs the stale check.
            if (pendingInitialLoad) {
                pendingInitialLoad = false;
                ensureLoaded();
            } else {
                refreshIfStale();
            }
        } else {
            // The first hide goes to onFirstHidden and later hides go to onPausedView. Both
            // methods are empty here.
            if (pendingFirstHide) {
                pendingFirstHide = false;
                onFirstHidden();
            } else {
                onPausedView();
            }
        }
    }

    @Override
    public void success(List<HotSystemBean.RowsBean> rows) {
        List<HotspotBean> list = new ArrayList<>();
        if (rows != null) {
            for (HotSystemBean.RowsBean row : rows) {
                HotspotBean bean = new HotspotBean();
                bean.setAdType(0);
                bean.setData(row);
                list.add(bean);
            }
        }
        adapter.appendHotspots(list);
    }

    /**
     * The first call only sets the flag and the second one loads. onActivityCreated and the first
     * visible setUserVisibleHint can come in either order, and data loads once both have run. Any
     * later call reloads again.
     */
    public synchronized void ensureLoaded() {
        if (hasLoaded) {
            reloadData();
        } else {
            hasLoaded = true;
        }
    }

    private void onFirstHidden() {
    }

    public void onPausedView() {
    }

    /**
     * Holds the fragment weakly so the delayed messages do not keep it alive. Once it is
     * collected, ticks are dropped and the chain stops.
     */
    public static class ProgressHandler extends Handler {
        private final WeakReference<SysHotFragmentNet> fragment;

        public ProgressHandler(SysHotFragmentNet fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any message on this handler advances the progress. Only what value 100 is posted,
            // and that is the value the dismiss listener removes.
            super.handleMessage(msg);
            SysHotFragmentNet activity = fragment.get();
            if (activity != null) {
                activity.updateProgress();
            }
        }
    }
}
