/*
 * Backs the system hot-topic screen: it pages hot-topic rows from a wrapped server reply, fetches
 * quick writing results, stores and restores a HotSystemBean per article key in LitePal, and feeds
 * native ads into the list. Ad requests pass a gate on the stored AdFlag, then pick an ad position
 * ID by page number and reuse one loader per ID; only unseen ad views reach the view, as SysHotAd
 * items. Replies and ad callbacks reach the view through its callbacks, while the local save and
 * load chains run on the io scheduler, deliver on the main thread and are cancelled together in
 * detachView.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.elsaria.libframe.bean.AdFlag;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.TopicsWritingBeanV3;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.writing.huawei.listener.NativeAdListenerAdapter;
import com.elsaria.writing.huawei.api.ApiRequests;
import com.elsaria.writing.huawei.db.DBMyArticle;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotsSpotListBean;
import com.elsaria.writing.huawei.entity.SysHotAd;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.config.ApiKeys;
import app.observer.BaseRequestObserver;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class SysHotSystemPresenter extends BasePresenter<SysHotSystemView> {

    /**
     * Every ad view delivered so far across all loaders; onADLoaded compares new views against it
     * so a view already shown is not handed over again.
     */
    private List<NativeExpressADView> adViews = new ArrayList<>();
    /**
     * One loader per ad position ID, created on first use of that ID and reused afterwards.
     */
    private Map<String, NativeExpressAD> nativeAds = new HashMap<>();
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Chooses the position ID from the view's current page, builds or reuses that ID's loader, and
     * asks it for ads; results arrive later in the listener callbacks.
     */
    private void loadAd() {
        String adPosId;
        //加载广告采用轮询的方式，按页码分别使用不同的PosID
        int adPageIndex = getView().getPage();
        String[] keys = ApiKeys.keys;
        // Round-robin by page: with three keys, page 4 gives index 1 and page 6 gives index 0.
        int index = adPageIndex % keys.length;
        adPosId = keys[index];
        AppLogger.debug("ConstantAdsInfo" + "--->" + adPosId);
        NativeExpressAD nativeExpressAD;
        if (!nativeAds.containsKey(adPosId)) {
            ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
            // The listener built here stays with the cached loader, so it handles every later load
            // for this ID and looks up the view only when a callback fires.
            nativeExpressAD = new NativeExpressAD(getView().getHostActivity(), adSize,
                    "YOUR_GDT_APP_ID", adPosId, new NativeAdListenerAdapter() {
                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    // A null or empty batch returns without calling showAds.
                    if (list==null || list.size()==0){
                        return;
                    }
                    List<NativeExpressADView> tmpList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        boolean containsAD = false;
                        NativeExpressADView adView = list.get(i);
                        // Linear equals check against every stored view; repeats and null entries
                        // are skipped, and kept views are recorded before being shown.
                        for (int j = 0; j < adViews.size(); j++) {
                            if (adViews.get(j).equals(adView))
                                containsAD = true;
                        }
                        if (!containsAD && adView!=null) {
                            tmpList.add(adView);
                            adViews.add(adView);
                        }
                    }
                    // Only views new in this batch are wrapped; if all were repeats, showAds
                    // receives an empty list.
                    List<SysHotAd> sysHotAdList = new ArrayList<>();
                    for (NativeExpressADView adView : tmpList) {
                        SysHotAd sysHotAd = new SysHotAd();
                        sysHotAd.setType(2);
                        sysHotAd.setAdView(adView);
                        sysHotAdList.add(sysHotAd);
                    }
                    getView().showAds(sysHotAdList);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // With no ad, the view still gets an empty list so it can go on without ads.
                    getView().showAds(new ArrayList<SysHotAd>());
                }
            });
            nativeExpressAD.setMaxVideoDuration(30);
            //设置视频播放策略
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                    .setAutoPlayMuted(true) // 自动播放时为静音
                    .build());
            // Stored only after setup, so a later page with the same ID reuses this configured
            // loader.
            nativeAds.put(adPosId, nativeExpressAD);
        } else {
            nativeExpressAD = nativeAds.get(adPosId);
        }
        if (nativeExpressAD != null) {
            // Each call requests a fresh load with a count of 1, whether the loader is new or
            // cached.
            nativeExpressAD.loadAD(1);
        }
    }

    /**
     * Ads load only when the stored AdFlag exists, has code 200 and carries data; each other case
     * answers at once with an empty list.
     */
    public void requestAds() {
        AdFlag adFlag = UserPrefs.getAdFlag();
        if (adFlag == null) {
            getView().showAds(new ArrayList<SysHotAd>());
            return;
        }
        if (adFlag.getCode() == 200) {
            if (adFlag.getData() == null) {
                getView().showAds(new ArrayList<SysHotAd>());
                return;
            }
            loadAd();
        } else {
            getView().showAds(new ArrayList<SysHotAd>());
        }
    }

    /**
     * 系统热点
     */
    public final void requestSysHots() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(getView().getPage()));
        parameters.put("pageSize", String.valueOf(getView().getPageSize()));
        parameters.put("keywords", getView().getKeywords());
        parameters.put("sortType", getView().getSortType());
        // The view's tag quick is sent to the server as a different literal tag; any other tag
        // passes through unchanged.
        if (TextUtils.equals("quick", getView().getSysTag())) {
            parameters.put("tag", "快讯");
        } else {
            parameters.put("tag", getView().getSysTag());
        }
        ApiRequests.fetchSystemHotsSpot(parameters, new BaseRequestObserver<HotsSpotListBean>(getView()) {
            @Override
            public void onNext(HotsSpotListBean hotsSpotListBean) {
                // Stays 1 for a null envelope, another code or missing data; drops to 0 only when
                // a code-200 page has no rows, so code 200 with empty rows gives setHasMore(0).
                int hasMore = 1;//是否有更多
                // The reply is an envelope holding the rows in its data, and only code 200 with
                // non-null data reaches showHotSystem.
                if (hotsSpotListBean != null && hotsSpotListBean.getCode() == 200) {
                    HotSystemBean hotSysMsg = hotsSpotListBean.getData();
                    if (hotSysMsg != null) {
                        // Code and msg are copied from the envelope into the inner bean so the
                        // view gets them on the same object as the rows.
                        hotSysMsg.setCode(hotsSpotListBean.getCode());
                        hotSysMsg.setMsg(hotsSpotListBean.getMsg());
                        getView().showHotSystem(hotSysMsg);
                        List<HotSystemBean.RowsBean> rowsBeanList = hotSysMsg.getRows();
                        if (rowsBeanList == null || rowsBeanList.size() <= 0)
                            hasMore = 0;
                        getView().onHotSystemBeans(hotSysMsg.getRows());
                    }
                }
                getView().setHasMore(hasMore);
            }
        });
    }

    //加载上次保存的数据
    public final void loadLocalArticle() {
        // getArticleKey runs on the calling thread; the database read and JSON parse run on the io
        // thread and give an empty list, not null, when no usable record exists.
        Disposable disposable = Observable.just(getView().getArticleKey())
                .map(new Function<String, List<HotSystemBean.RowsBean>>() {
                    @Override
                    public List<HotSystemBean.RowsBean> apply(String articleKey) throws Exception {
                        List<HotSystemBean.RowsBean> rowsBeans = new ArrayList<>();
                        DBMyArticle myArticle = LitePal.where(" articlekey = ?", articleKey).findFirst(DBMyArticle.class);
                        if (myArticle != null) {
                            String articleContent = myArticle.getArticleContent();
                            if (!TextUtils.isEmpty(articleContent)) {
                                HotSystemBean hotSystemBean = new Gson().fromJson(articleContent, HotSystemBean.class);
                                if (hotSystemBean != null && hotSystemBean.getRows() != null) {
                                    rowsBeans.addAll(hotSystemBean.getRows());
                                }
                            }
                        }
                        return rowsBeans;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotSystemBean.RowsBean>>() {
                    @Override
                    public void accept(List<HotSystemBean.RowsBean> rowsBeanList) throws Exception {
                        // Delivered later on the main thread, so getView() is checked for null
                        // first.
                        if (getView() != null)
                            getView().success(rowsBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Query or parse failures are only logged; the view gets no callback.
                        Log.e("log_info", "load cache failed", throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Offline, showNetError gets an empty message and nothing else happens; online, progress is
     * shown and the reply is unwrapped before onSuccess.
     */
    public final void requestTopics(String keywords, String sub, String tag) {
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showNetError("");
            return;
        }
        getView().showProgress();
        AppLogger.debug("tag--->" + tag);
        ApiRequests.fetchWritingResultQuick(keywords, sub, tag, new BaseRequestObserver<TopicsWritingBeanV3>(getView()) {
            @Override
            public void onNext(TopicsWritingBeanV3 topicsWritingBeanV3) {
                if (topicsWritingBeanV3 != null) {
                    TopicsWritingBean tp = topicsWritingBeanV3.getData();
                    // A reply without data still yields an empty TopicsWritingBean carrying the
                    // envelope's code and msg, so onSuccess never gets null from a non-null reply.
                    if (tp == null)
                        tp = new TopicsWritingBean();
                    tp.setCode(topicsWritingBeanV3.getCode());
                    tp.setMsg(topicsWritingBeanV3.getMsg());
                    getView().onSuccess(tp);
                }
            }
        });
    }

    //存储写作内容
    public final void saveArticle(final HotSystemBean hotSystemBean) {
        // Captured before the chain starts, since the mapping runs later on the io thread.
        final String articleKey = getView().getArticleKey();
        Disposable disposable =
                Observable.just(hotSystemBean).map(new Function<HotSystemBean, Boolean>() {
                    @Override
                    public Boolean apply(HotSystemBean hotSystemBean) throws Exception {
                        String content = new Gson().toJson(hotSystemBean);
                        Boolean result;
                        DBMyArticle myArticle = new DBMyArticle();
                        myArticle.setArticleKey(articleKey);
                        myArticle.setArticleContent(content);
                        // LitePal's saveOrUpdate updates rows matching the key or inserts one if
                        // none match, keeping a single record per key; loadLocalArticle reads back
                        // only the stored rows.
                        result = myArticle.saveOrUpdate("articlekey = ? ", articleKey);
                        return new Boolean(result);
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean result) throws Exception {
                                Log.e("log_info", result.toString());
                            }
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void detachView() {
        // Detaches the view, then disposes the composite so pending local load and save work stops
        // delivering.
        super.detachView();
        if (compositeDisposable != null)
            compositeDisposable.dispose();

    }
}
