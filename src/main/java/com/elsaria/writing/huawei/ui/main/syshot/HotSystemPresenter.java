/*
 * Presenter that loads one page of hot-spot rows from the network and caches a HotSystemBean as
 * JSON in a LitePal table keyed by the view's hot key. initData builds request parameters from the
 * view and returns the data, the rows and a page value of 1 or 0 to the view. loadArticleFromDB
 * and saveArticleToDB run their database work on an io thread and deliver on the main thread. Both
 * add their subscriptions to one CompositeDisposable, which onDestroy2 disposes. Every method
 * calls getView() at once, so each needs an attached view.
 */
package com.elsaria.writing.huawei.ui.main.syshot;

import android.text.TextUtils;
import android.util.Log;

import app.observer.BaseRequestObserver;

import com.google.gson.Gson;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.db.DBMyArticle;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.entity.HotsSpotListBean;
import com.elsaria.writing.huawei.net.WritingRequests;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

/**
 * 系统热点
 */
public class HotSystemPresenter extends BasePresenter<SysHotListView> {

    /**
     * Shared by the load and save methods, so one dispose cancels all pending database work.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (compositeDisposable != null) {
            // Once disposed, RxJava disposes any disposable added later straight away, so load or
            // save calls made after this point deliver nothing.
            compositeDisposable.dispose();
        }
    }

    //网络 获取数据
    public final void initData() {
        // HashMap has no key order, so the parameters in the log line below come out in no fixed
        // order.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(getView().getPage()));
        map.put("pageSize", String.valueOf(getView().getPageSize()));
        map.put("keywords", getView().getKeywords());
        map.put("sortType", getView().getSortType());
        // Only the view tag "quick" is replaced, by the label 快讯; any other tag, null included, is
        // sent unchanged.
        if (TextUtils.equals("quick", getView().getSysTag())) {
            map.put("tag", "快讯");
        } else {
            map.put("tag", getView().getSysTag());
        }
        // Builds a debug string such as "page--1&pageSize--20&" with a trailing "&"; it is only
        // logged and never sent.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey());
            builder.append("--");
            builder.append(entry.getValue());
            builder.append("&");
        }
        LogUtil.logPlain(builder.toString());

        WritingRequests.fetchHotsSpotList(map, new BaseRequestObserver<HotsSpotListBean>(getView()) {
            @Override
            public void onNext(HotsSpotListBean t) {
                // stays 1 unless a valid response came back with no rows
                boolean canLoad = true;
                if (t != null) {
                    if (t.getCode() == 200) {
                        HotSystemBean data = t.getData();
                        if (data != null) {
                            getView().onHotSystemBean(data);
                            List<HotSystemBean.RowsBean> rows = data.getRows();
                            // canLoad turns false only when data exists but its rows are null or
                            // empty; a null response, a code other than 200 or null data leave it
                            // true.
                            if (rows != null && rows.size() > 0) {
                                canLoad = true;
                            } else {
                                canLoad = false;
                            }
                            // Null or empty rows are still handed over, so the view also sees an
                            // empty result.
                            getView().onHotSystemBeans(data.getRows());
                        }
                    }
                }

                // Example: code 200 with zero rows gives setPage(0), while code 500 gives
                // setPage(1).
                getView().setPage(canLoad ? 1 : 0);
            }
        });
    }

    //加载缓存
    public final void loadArticleFromDB() {
        CompositeDisposable composite = compositeDisposable;
        // getHotKey runs on the calling thread, before subscribeOn moves the query to the io
        // thread.
        Disposable disposable = Observable.just(getView().getHotKey())
                .map(new Function<String, List<HotSystemBean.RowsBean>>() {
                    @Override
                    public List<HotSystemBean.RowsBean> apply(String s)
                            throws Exception {
                        List<HotSystemBean.RowsBean> rowsBeans = new ArrayList<HotSystemBean.RowsBean>();
                        // A missing record, empty content or null rows all yield an empty list, so
                        // success never receives null.
                        DBMyArticle articleList = LitePal.where(" articlekey = ?", s)
                                .findFirst(DBMyArticle.class);
                        if (articleList != null) {
                            String articleContent = articleList.getArticleContent();
                            if (!TextUtils.isEmpty(articleContent)) {
                                Gson gson = new Gson();
                                // Malformed JSON throws here; the error consumer below only logs
                                // it.
                                HotSystemBean systemBean = gson.fromJson(articleContent, HotSystemBean.class);
                                if (systemBean != null) {
                                    if (systemBean.getRows() != null) {
                                        rowsBeans.addAll(systemBean.getRows());
                                    }
                                }
                            }
                        }

                        return rowsBeans;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotSystemBean.RowsBean>>() {
                    @Override
                    public void accept(List<HotSystemBean.RowsBean> rowsBeans) throws Exception {
                        // The view may have detached while the query ran on the io thread.
                        if (getView() != null) {
                            getView().success(rowsBeans);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("log_info", "load cache failed", throwable);
                    }
                });
        composite.add(disposable);
    }

    //保存缓存
    public final void saveArticleToDB(HotSystemBean systemBean) {
        // Read on the calling thread and kept final so the io-thread function can use it.
        final String hotKey = getView().getHotKey();
        CompositeDisposable composite = compositeDisposable;
        Disposable disposable = Observable.just(systemBean).map(new Function<HotSystemBean, Boolean>() {
            @Override
            public Boolean apply(HotSystemBean hotSystemBean)
                    throws Exception {
                Gson gson = new Gson();
                String str = gson.toJson(hotSystemBean);
                DBMyArticle dbMyArticle = new DBMyArticle();
                dbMyArticle.setArticleKey(hotKey);
                dbMyArticle.setArticleContent(str);
                // saveOrUpdate updates the record whose articlekey matches and inserts one
                // otherwise, so each key holds a single cached entry.
                boolean save = dbMyArticle
                        .saveOrUpdate("articlekey = ? ", hotKey);
                return new Boolean(save);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Logs "true" or "false" from saveOrUpdate.
                        Log.e("log_info", aBoolean.toString());
                    }
                });
        composite.add(disposable);
    }

}
