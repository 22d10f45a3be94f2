/*
 * Drives a system hot-topic list screen through its view: it pages hot-topic rows from the server,
 * fetches writing results for a chosen hot item, and keeps one JSON copy of a HotSystemBean per
 * article key in the LitePal database. Server calls read their inputs from the view at call time
 * and answer through view callbacks inside BaseRequestObserver. The save and load methods share
 * the view's article key and JSON format, work on the io scheduler, deliver on the Android main
 * thread, and are held in one CompositeDisposable that detachView disposes.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.api.ApiRequests;
import com.elsaria.writing.huawei.db.DBMyArticle;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.utils.NetworkUtils;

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

public class SysHotListPresenter extends BasePresenter<SysHotSystemView> {

    /**
     * Collects the local save and load subscriptions so detachView can cancel any still running.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Offline, the view gets showNetError with an empty message and neither a request nor progress
     * starts; online, progress is shown first and the reply bean goes to onSuccess unchanged.
     */
    public final void requestWriting(String hotPosition, String hotId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showNetError("");
            return;
        }
        getView().showProgress();
        ApiRequests.fetchWritingBySysHot(hotPosition, hotId, new BaseRequestObserver<TopicsWritingBean>(getView()) {
            @Override
            public void onNext(TopicsWritingBean topicsWritingBean) {
                getView().onSuccess(topicsWritingBean);
            }
        });
    }

    /**
     * Same flow as requestWriting, but the quick endpoint is keyed by a tag instead of a hot
     * position.
     */
    public final void requestWritingByTag(String tag, String hotId) {
        if (!NetworkUtils.isNetworkAvailable()) {
            getView().showNetError("");
            return;
        }
        getView().showProgress();
        ApiRequests.fetchWritingBySysHotQuick(tag, hotId, new BaseRequestObserver<TopicsWritingBean>(getView()) {
            @Override
            public void onNext(TopicsWritingBean topicsWritingBean) {
                getView().onSuccess(topicsWritingBean);
            }
        });
    }

    /**
     * Rebuilds the query from the view on every call, so paging moves only when the view's page
     * value changes between calls; numbers are sent as strings.
     */
    public final void requestSysHots() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(getView().getPage()));
        parameters.put("pageSize", String.valueOf(getView().getPageSize()));
        parameters.put("keywords", getView().getKeywords());
        parameters.put("sortType", getView().getSortType());
        parameters.put("tag", getView().getSysTag());

        ApiRequests.fetchSystemHots(parameters, new BaseRequestObserver<HotSystemBean>(getView()) {
            @Override
            public void onNext(HotSystemBean hotSystemBean) {
                // hasMore drops to 0 only for a code-200 reply whose rows are null or empty; a
                // null reply or another code leaves it at 1. Example: code 200 with zero rows
                // gives onHotSystemBeans with an empty list, then setHasMore(0).
                int hasMore = 1;//是否有更多
                if (hotSystemBean != null) {
                    // Called for any non-null reply before the code is checked, so the view also
                    // sees error responses here.
                    getView().showHotSystem(hotSystemBean);
                    if (hotSystemBean.getCode() == 200) {
                        List<HotSystemBean.RowsBean> rowsBeanList = hotSystemBean.getRows();
                        if (rowsBeanList == null || rowsBeanList.size() <= 0)
                            hasMore = 0;
                        getView().onHotSystemBeans(hotSystemBean.getRows());
                    }
                }
                getView().setHasMore(hasMore);
            }
        });
    }

    //加载上次保存的数据
    public final void loadLocalArticle() {
        // getArticleKey runs now on the calling thread; only the database read and JSON parse
        // below move to the io thread.
        Disposable disposable = Observable.just(getView().getArticleKey())
                .map(new Function<String, List<HotSystemBean.RowsBean>>() {
                    @Override
                    public List<HotSystemBean.RowsBean> apply(String articleKey) throws Exception {
                        List<HotSystemBean.RowsBean> rowsBeans = new ArrayList<>();
                        // Takes the first matching row; a missing row, empty content or null rows
                        // all yield an empty list, never null.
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
                        // The result arrives later on the main thread, so getView() is checked for
                        // null before use.
                        if (getView() != null)
                            getView().success(rowsBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query or malformed JSON ends up here and is only logged; the
                        // view gets no callback.
                        Log.e("log_info", "load cache failed", throwable);
                    }
                });
        compositeDisposable.add(disposable);
    }

    //存储写作内容
    public final void saveHotList(final HotSystemBean hotSystemBean) {
        // Read on the calling thread before the chain starts, because the mapping below runs later
        // on the io thread.
        final String articleKey = getView().getArticleKey();
        Disposable disposable =
                Observable.just(hotSystemBean).map(new Function<HotSystemBean, Boolean>() {
                    @Override
                    public Boolean apply(HotSystemBean hotSystemBean) throws Exception {
                        // The whole bean, code and msg included, is stored as JSON;
                        // loadLocalArticle later reads back only its rows.
                        String content = new Gson().toJson(hotSystemBean);
                        Boolean result;
                        DBMyArticle myArticle = new DBMyArticle();
                        myArticle.setArticleKey(articleKey);
                        myArticle.setArticleContent(content);
                        // LitePal's saveOrUpdate updates the rows matching the key or inserts one
                        // when none match, so each key keeps a single record; the boolean outcome
                        // is only logged.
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
        // The view is detached first, then disposing the composite stops pending local work from
        // delivering to it.
        super.detachView();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }
}
