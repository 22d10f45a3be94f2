/*
 * Shows one tag's list of hot topics in a pull-to-refresh list, with paging, a cached copy, an
 * inserted ad row and an article-generation flow. Refresh and load-more gestures set page and
 * loadingMore, then ask the presenter for rows. The rows come back through onHotSystemBeans,
 * optionally wait for ads in showAds, and are wrapped by buildItems for the adapter. Tapping
 * "generate" on a row runs showDisclaimer, then startGenerate, which shows a progress dialog
 * driven by ProgressHandler while the presenter requests a topic. onSuccess routes the response.
 * Visibility callbacks and the saveTime and ifrefresh fields decide when to refresh again.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.app.Activity;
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
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.MessageUtils;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.callback.ArticleLinkListener;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.SysHotAd;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.SysHotAdAdapter;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.NetworkUtils;
import app.callbacks.DualStartStopCallback;
import frame.core.common.listener.ItemClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The presenter pulls paging and filter values back through the getters below, so page, sysTag and
 * sortType must be set before each presenter request.
 */
public class SysHotFragmentAdNet extends BaseMvpFragment<SysHotSystemView, SysHotSystemPresenter> implements SysHotSystemView {


    @BindView(R.id.rv_sys_hot)
    RecyclerView rv_sys_hot;
    @BindView(R.id.srf_sys_hot)
    SmartRefreshLayout srf_sys_hot;


    /**
     * Created in initAdapter during initViews; each list update either replaces the adapter's
     * items (setAds) or appends to them (addAds).
     */
    private SysHotAdAdapter adapter;

    /**
     * The tag sent to the server and used in the cache key; set from the "hot_tag" argument in
     * onCreate and possibly rewritten by startGenerate.
     */
    private String sysTag = "";
    /**
     * Starts at 1; a refresh resets it to 1, load-more adds one, and onError takes that one back
     * so a failed page is asked for again.
     */
    private int page = 1;
    private String sortType = "";

    /**
     * Stays false until the first lazyLoad call, so that only later calls trigger refreshData.
     */
    private boolean loaded = false;
    /**
     * True while a load-more request is in flight; onError and setHasMore clear it.
     */
    private boolean loadingMore = false;

    private WriteLoading loadingDialog;
    /**
     * Fake progress percentage for the loading dialog; it restarts at 2 whenever the dialog is
     * dismissed.
     */
    private int progress = 2;
    private ProgressHandler handler;

    /**
     * Makes onResume skip its very first call, because the first load comes through lazyLoad
     * instead.
     */
    private boolean isFirst = true;

    /**
     * The two flags below let setUserVisibleHint treat the first show and the first hide
     * differently from later ones.
     */
    private boolean fisetVisible = true;
    private boolean fisetHidden = true;
    /**
     * Time of the last automatic refresh in seconds (milliseconds divided by 1000);
     * autoRefreshIfStale compares against it.
     */
    private long saveTime = System.currentTimeMillis() / 1000;
    /**
     * Set when a click opens another screen, so that coming back skips one stale-check refresh.
     */
    private boolean ifrefresh = false;

    /**
     * Snapshot of loadingMore when rows arrive, so showAds still knows whether to append even if
     * setHasMore clears loadingMore before the ad response comes back.
     */
    private boolean apendList = false;
    /**
     * The last page of rows received; showAds reads it after the ad request returns.
     */
    private List<HotSystemBean.RowsBean> hotSystemBeans = new ArrayList<>();

    /**
     * Needs handler, which is created in initViews, so this may only run after the views exist;
     * the dialog cannot be cancelled by the user and closes only through onCompleted, onError or a
     * dismiss.
     */
    private void startGenerate(String autoNewsId) {
        UserPrefs.getWriteType(getActivity());
        //开始生成
        WriteLoading.Builder builder = new WriteLoading.Builder(getActivity());
        builder.setCancelable(false);
        builder.setCancelable(false);
        loadingDialog = builder.build();
        // On any dismissal the pending progress ticks are dropped and progress restarts at 2, so
        // the next generation begins from the same value.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (handler != null) {
                    handler.removeMessages(100);
                    progress = 2;
                }
            }
        });
        loadingDialog.show();
        // 更新进度条
        Message msg = handler.obtainMessage();
        // First progress tick, 200 ms from now; each tick from ProgressHandler calls
        // updateProgress, which schedules the next one.
        msg.what = 100;
        msg.arg1 = progress;
        handler.sendMessageDelayed(msg, 200);
        // newInstance stored one label as "quick"; it is turned back into that label here before
        // the request, and the field keeps the new value afterwards.
        if (TextUtils.equals(sysTag, "quick")) {
            sysTag = "快讯";
        }
        // The response comes back in onSuccess; onCompleted closes the dialog.
        presenter.requestTopics(autoNewsId, "-1", sysTag);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPageSize() {
        // Fixed page size of 10 rows per request.
        return 10;
    }

    @Override
    public String getKeywords() {
        return "";
    }

    /**
     * Reads the saved sort preference on every call and falls back to "sortScore" when none is
     * saved, keeping the result in sortType.
     */
    @Override
    public String getSortType() {
        sortType = UserPrefs.getHotSearchType(getActivity());
        if (TextUtils.isEmpty(sortType)) {
            sortType = "sortScore";
        }
        return sortType;
    }

    @Override
    public String getSysTag() {
        return sysTag;
    }

    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_sys_hot.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_line_list_bg));
        rv_sys_hot.addItemDecoration(decoration);

        // A pull-down always restarts at page 1 in refresh mode; the result arrives through
        // onHotSystemBeans and setHasMore.
        srf_sys_hot.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                page = 1;
                presenter.requestSysHots();
            }
        });
        // Load-more asks for the next page; setHasMore or onError later ends the footer animation.
        srf_sys_hot.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                page = page + 1;
                presenter.requestSysHots();
            }
        });
        // Built here, on the thread that creates the views, so its messages run on that thread's
        // looper.
        handler = new ProgressHandler(this);
        initAdapter();
    }

    /**
     * Called from both onActivityCreated and the first visible setUserVisibleHint; whichever of
     * the two comes second calls refreshData, so the first load waits for both the view and
     * visibility.
     */
    public synchronized void lazyLoad() {
        // 第一次调用只做标记，之后的调用会刷新
        if (loaded) {
            refreshData();
        } else {
            loaded = true;
        }
    }

    /**
     * Each tick either shows the current value and adds a random 0 or 1, then schedules another
     * tick 200 ms later, or, once progress reaches 99, pins it at 99 and stops scheduling.
     * Starting at 2, the 97 steps to 99 average 0.5 per tick, so about 194 ticks or roughly 39
     * seconds.
     */
    public void updateProgress() {
        if (progress >= 99) {
            progress = 99;
            if (loadingDialog != null) {
                loadingDialog.setPbValue(progress);
            }
        } else {
            if (loadingDialog != null) {
                if (progress >= 100) {
                    progress = 99;
                }
                loadingDialog.setPbValue(progress);
            }
            Random random = new Random();
            int prog = random.nextInt(2);
            progress = progress + prog;

            // 更新进度条
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.arg1 = progress;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    /**
     * Only closes the generation dialog when it is still showing, so calling it after a dismissal
     * does nothing.
     */
    @Override
    public void onCompleted() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reads the tag that newInstance stored; one specific label is turned into an empty tag, and
     * an empty tag is what gets sent in that case.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            sysTag = args.getString("hot_tag", "");
        }
        if (!TextUtils.isEmpty(sysTag) && sysTag.equals("全部")) {
            sysTag = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Rolls back the page increment of a failed load-more so the next attempt asks for the same
     * page, then ends whichever refresh or load-more animation is running.
     */
    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (srf_sys_hot != null) {
            if (loadingMore) {
                page--;
                srf_sys_hot.finishLoadMore();
            } else {
                srf_sys_hot.finishRefresh();
            }
        }
        loadingMore = false;
    }

    /**
     * With more than 6 rows an ad request is made first, and the list update waits for showAds;
     * with 6 or fewer rows the items are built at once without an ad. In both cases apendList
     * decides between appending (load-more) and replacing (refresh).
     */
    @Override
    public void onHotSystemBeans(List<HotSystemBean.RowsBean> hotSystemBeans) {
        this.hotSystemBeans = hotSystemBeans;

        if (loadingMore) {
            apendList = true;
        } else {
            apendList = false;
        }

        if (this.hotSystemBeans != null && this.hotSystemBeans.size() > 6) {
            presenter.requestAds();
        } else {
            if (apendList) {
                adapter.addAds(buildItems(null, this.hotSystemBeans));
            } else {
                adapter.setAds(buildItems(null, this.hotSystemBeans));
            }
            apendList = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            onHide();
        }
    }

    /**
     * The first resume is skipped because the first load comes through lazyLoad; later resumes
     * refresh only if the fragment is visible and the data is stale.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (getUserVisibleHint()) {
            autoRefreshIfStale();
        }
    }

    /**
     * Routes the generation response by code: 901 or 401 opens login; 200 opens the article page
     * when an article id is present, or else shows a fixed message; 3000 shows the server's own
     * message in a cancelable dialog; any other code shows the fixed message.
     */
    @Override
    public void onSuccess(TopicsWritingBean writingSearchBean) {
        if (writingSearchBean != null) {
            if (writingSearchBean.getCode() == 901 || writingSearchBean.getCode() == 401) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (writingSearchBean.getCode() == 200) {
                String autoNewId = writingSearchBean.getAutoNewsId();
                if (TextUtils.isEmpty(autoNewId)) {
                    if (getActivity() == null) {
                        return;
                    }
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                    builder.setCancelable(false);
                    builder.setShowNegative(false);
                    builder.setGravity(17);
                    builder.setMessage("换个话题试试！");
                    CommonDialog dialog = builder.create();
                    dialog.show();
                } else {
                    // 跳转文章页
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ArticleActivity.class);
                    intent.putExtra("AutoNewsId", autoNewId);
                    startActivity(intent);
                }
            } else if (writingSearchBean.getCode() == 3000) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setMessage(writingSearchBean.getMsg());
                builder.setGravity(17);
                builder.setShowNegative(false);
                builder.setCancelable(true);
                CommonDialog dialog = builder.create();
                dialog.show();
            } else {
                if (getActivity() == null) {
                    return;
                }
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setCancelable(false);
                builder.setShowNegative(false);
                builder.setGravity(17);
                builder.setMessage("换个话题试试！");
                CommonDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * The first show goes through lazyLoad and later shows through the stale check; the first hide
     * calls onFirstHide and later hides call onHide.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (fisetVisible) {
                fisetVisible = false;
                lazyLoad();
            } else {
                autoRefreshIfStale();
            }
        } else {
            if (fisetHidden) {
                fisetHidden = false;
                onFirstHide();
            } else {
                onHide();
            }
        }
    }

    @Override
    public SysHotSystemPresenter createPresenter() {
        return new SysHotSystemPresenter();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sys_hot, container, false);
    }

    /**
     * Finishes a list update that onHotSystemBeans put off; buildItems puts only the first ad into
     * the list of rows stored earlier, and apendList is cleared once it has been used.
     */
    @Override
    public void showAds(List<SysHotAd> ads) {
        List<SysHotAd> items = buildItems(ads, hotSystemBeans);
        if (apendList) {
            adapter.addAds(items);
        } else {
            adapter.setAds(items);
        }
        apendList = false;
    }

    /**
     * Only refreshes save to the cache: load-more pages are ignored. A non-empty 200 response is
     * saved through the presenter; anything else falls back to the locally stored list.
     */
    @Override
    public void showHotSystem(HotSystemBean hotSystemBean) {
        if (loadingMore || hotSystemBean == null) {
            return;
        }
        if (hotSystemBean.getCode() == 200 && hotSystemBean.getRows() != null && hotSystemBean.getRows().size() > 0) {
            presenter.saveArticle(hotSystemBean);
        } else {
            presenter.loadLocalArticle();
        }
    }

    /**
     * A load-more that returns 0 rows switches the footer to its no-more-data state; any other
     * count just ends the animation.
     */
    @Override
    public void setHasMore(int rows) {
        if (srf_sys_hot != null) {
            if (loadingMore) {
                if (rows == 0) {
                    srf_sys_hot.finishLoadMoreWithNoMoreData();
                } else {
                    srf_sys_hot.finishLoadMore();
                }
            } else {
                srf_sys_hot.finishRefresh();
            }
        }
        loadingMore = false;
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * A pending ifrefresh flag uses up this call and is cleared. Otherwise the list auto-refreshes
     * only if more than 30000 seconds (about 8 hours 20 minutes) have passed since saveTime, and
     * saveTime is then reset.
     */
    private void autoRefreshIfStale() {
        if (ifrefresh) {
            ifrefresh = false;
            return;
        }
        if (srf_sys_hot != null
                && System.currentTimeMillis() / 1000 - saveTime > 30000
        ) {
            srf_sys_hot.autoRefresh();
            saveTime = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Stores the tag under "hot_tag"; one label is replaced by "quick", and startGenerate maps it
     * back before a topic request.
     */
    public static SysHotFragmentAdNet newInstance(String currentTag) {
        SysHotFragmentAdNet pageFragment = new SysHotFragmentAdNet();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(currentTag) && currentTag.equals("快讯")) {
            args.putString("hot_tag", "quick");
        } else {
            args.putString("hot_tag", currentTag);
        }
        pageFragment.setArguments(args);
        return pageFragment;
    }

    /**
     * Until the user has agreed, a non-cancelable two-button dialog is shown first: the callback's
     * onStop saves agreement and starts generation, while onStart saves refusal and stops there.
     * Once agreement is saved, generation starts at once.
     */
    private void showDisclaimer(String autoNewId) {
        boolean userAgreement = UserPrefs.isUserAgree(getActivity());
        if (!userAgreement) {
            StringBuilder builder = new StringBuilder();
            builder.append("1、示例助手仅为用户写作提供事件梳理和素材整合参考，示例助手不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用示例助手，示例助手不承担任何法律责任。");
            builder.append("\n");
            builder.append("2、用户在通过示例助手辅助创作发表的内容，仅表明其个人的立场和观点，并不代表示例助手的立场或观点。示例助手仅为用户内容创作提供辅助参考。示例助手将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例公司不承担任何法律及连带责任。");
            builder.append("\n");
            builder.append("3、 示例助手提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例公司并提交合法权利声明，示例公司将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@writing.example");
            builder.append("\n");
            builder.append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。");
            builder.append("\n");
            builder.append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例公司不承担责任。但是示例公司会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");
            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
            dialogBuilder.setCancelable(false);
            dialogBuilder.setShowNegative(true);
            dialogBuilder.setNegativeText("不同意");
            dialogBuilder.setPositiveText("同意");
            dialogBuilder.setTitle("免责声明");
            dialogBuilder.setMessage(builder.toString());
            dialogBuilder.setCallback(new DualStartStopCallback() {
                @Override
                public void onStart() {
                    UserPrefs.setUserAgree(getActivity(), false);
                }

                @Override
                public void onStop() {
                    UserPrefs.setUserAgree(getActivity(), true);
                    startGenerate(autoNewId);
                }
            });
            CommonDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            startGenerate(autoNewId);
        }
    }

    /**
     * Shows the locally stored list first, then starts a pull-refresh, which fetches page 1 from
     * the server through the refresh listener.
     */
    private void refreshData() {
        if (presenter != null) {
            presenter.loadLocalArticle();
            if (srf_sys_hot != null) {
                srf_sys_hot.autoRefresh();
            }
        }
    }

    public void onHide() {
    }

    private void onFirstHide() {
    }

    /**
     * Wires three click paths: row actions (type 2 generates an article, type 1 opens the row's
     * source address in a web view), links to related articles, and ad clicks. Each path that
     * opens another screen sets ifrefresh so that returning does not auto-refresh.
     */
    private void initAdapter() {
        adapter = new SysHotAdAdapter(getActivity());
        rv_sys_hot.setAdapter(adapter);
        adapter.setRowsClickListener(new ItemClickListener<HotSystemBean.RowsBean>() {
            @Override
            public void onItemClick(int position, HotSystemBean.RowsBean bean, int type) {
                // Generation needs the network; the row's center id becomes the article id, and an
                // analytics event records the tag and that id.
                if (type == 2) {//生成内容
                    String centerId = String.valueOf(bean.getCenterId());
                    if (NetworkUtils.isNetworkAvailable()) {
                        showDisclaimer(centerId);
                        //热点文章点击率
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("hotspot_item", sysTag);
                        map.put("articleId", centerId);
                        MobclickAgent.onEventObject(getActivity(), "writing_hotspot", map);//生成文章
                        ifrefresh = true;
                    } else {
                        MessageUtils.showMessage(getActivity(), getResources().getString(R.string.network_error_tip));
                    }
                } else if (type == 1) {//查看原文
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("mPublicUrl", bean.getUrl());
                    bundle.putString("mTitle", bean.getTitle());
                    intent.setClass(getActivity(), PublicWebViewActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    ifrefresh = true;
                }
            }
        });

        adapter.setNewsOpener(new ArticleLinkListener() {
            @Override
            public void onArticleClick(String sourceId, String title, String articleId) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The web view address is a fixed page address with the article id appended as a
                // query value.
                String weburl = "https://writing.example/m/article/source-news-detail?articleId=" + articleId;
                bundle.putString("mPublicUrl", weburl);
                bundle.putString("mTitle", title);
                intent.setClass(getActivity(), PublicWebViewActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                ifrefresh = true;
            }
        });

        // Clicking an ad removes that ad from the list.
        adapter.setAdClickListener(new ItemClickListener<SysHotAd>() {
            @Override
            public void onItemClick(int position, SysHotAd item, int type) {
                adapter.removeAt(position, item);
            }
        });

    }

    /**
     * Wraps each row as a type-1 item in the same order. When there are more than 6 rows and at
     * least one ad, the first ad goes in at index 4, so 10 rows become 11 items with the ad fifth.
     * A null ad list only skips the insert.
     */
    private List<SysHotAd> buildItems(List<SysHotAd> ads, List<HotSystemBean.RowsBean> ins) {
        List<SysHotAd> newInses = new ArrayList<>();
        for (HotSystemBean.RowsBean bean : ins) {
            SysHotAd sysHotAd = new SysHotAd();
            sysHotAd.setType(1);
            sysHotAd.setRowsBean(bean);
            newInses.add(sysHotAd);
        }
        if (newInses.size() > 6 && ads != null && ads.size() > 0) {
            SysHotAd ad = ads.get(0);
            newInses.add(4, ad);
        }
        return newInses;
    }

    /**
     * Cache key for this tag's list: an MD5 of a fixed address prefix joined with sysTag, so each
     * tag has its own stored list.
     */
    @Override
    public String getArticleKey() {
        String md5 = CommonUtils.md5("https://writing.example/m/hot/system-list/" + sysTag);
        return md5;
    }

    /**
     * Receives the locally stored rows; an empty or null result keeps what is already shown, and a
     * cached list never gets an ad.
     */
    @Override
    public void success(List<HotSystemBean.RowsBean> rowsBeans) {
        if (rowsBeans != null && rowsBeans.size() > 0) {
            hotSystemBeans = rowsBeans;
            adapter.setAds(buildItems(null, hotSystemBeans));
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showNetError(String msg) {
        if (getActivity() != null) {
            MessageUtils.showMessage(getActivity(), getString(R.string.net_slow_tip));
        }
    }

    /**
     * Holds the fragment only weakly, so pending delayed ticks do not keep a destroyed fragment in
     * memory; onDestroy also clears every queued message.
     */
    public static class ProgressHandler extends Handler {
        private WeakReference<SysHotFragmentAdNet> rwApp;

        public ProgressHandler(SysHotFragmentAdNet app) {
            rwApp = new WeakReference<>(app);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive after the fragment is gone find a null reference and are dropped.
            SysHotFragmentAdNet app = rwApp.get();
            if (app != null) {
                app.updateProgress();
            }
        }
    }

}
