/*
 * Presenter for the network-hot screen. It sends requests through WritingRequests and hands each
 * result back to the NetHotView from the observer's onNext. It also keeps a local copy of hot-net
 * responses in a LitePal table, stored as JSON in a DBMyArticle row keyed by the view's
 * getHotKey(). saveHotNet writes that row and loadCachedRows reads it back, so both must see the
 * same hot key to meet. The cache subscriptions run on the IO scheduler, deliver on the main
 * thread, and are collected in disposables so onDestroy2 can cancel them; the network requests are
 * not tracked there.
 */
package com.elsaria.writing.huawei.ui.main.nethot;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.HotAllKeywords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.db.DBMyArticle;
import com.elsaria.writing.huawei.entity.HotNetBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.net.WritingRequests;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import app.observer.BaseRequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class NetHotPresenter extends BasePresenter<NetHotView> {
    /**
     * Holds only the cache read and write subscriptions from loadCachedRows and saveHotNet.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onDestroy2() {
        super.onDestroy2();
        if (disposables != null) {
            // After dispose, RxJava's CompositeDisposable disposes anything added later straight
            // away, so a cache call made after onDestroy2 is cancelled at once.
            disposables.dispose();
        }
    }

    public void changeArticle(String content){
        WritingRequests.fetchChangeArticle(content, new BaseRequestObserver<TextChangeArticleBean>(getModel()) {
            @Override
            public void onNext(TextChangeArticleBean bean) {
                // A null response or a detached view is silently dropped. The original content is
                // passed back with the result so the view can pair the request with its answer.
                if (bean != null) {
                    if (getModel() != null) {
                        getModel().ChangeArticle(content,bean);
                    }
                }
            }
        });
    }


    public final void loadHotKeywords() {
        WritingRequests.fetchAllHotKeywords(new BaseRequestObserver<HotAllKeywords>(getModel()) {
            @Override
            public void onNext(HotAllKeywords hotAllKeywords) {
                if (hotAllKeywords != null) {
                    // Keyword rows reach the view only when the response code is 200.
                    // onLoadComplate below runs for any response that arrives, including a null
                    // one, so the loading state always ends on onNext.
                    if (hotAllKeywords.getCode() == 200) {
                        getModel().onHotNetRows(hotAllKeywords.getData());
                    }
                }
                getModel().onLoadComplate();
            }
        });
    }

    /**
     * 请求网络热点数据
     */
    public final void loadHotNet() {
        Map<String, String> map = new HashMap<>();
        // The view's numeric source id is sent as a decimal string, so 12 becomes "12".
        map.put("sourceId", String.valueOf(getModel().getSourceId()));
        WritingRequests.fetchHotNetList(map, new BaseRequestObserver<HotNetBean>(getModel()) {
            @Override
            public void onNext(HotNetBean hotNetBean) {
                if (hotNetBean != null) {
                    // The whole bean goes to onSuccess whatever its code. The rows go to
                    // onHotNetRows only for code 200.
                    getModel().onSuccess(hotNetBean);
                    if (hotNetBean.getCode() == 200) {
                        getModel().onHotNetRows(hotNetBean.getRows());
                    }
                }
                getModel().onLoadComplate();
            }
        });
    }

    /**
     * 加载显示网络热点缓存数据
     */
    public final void loadCachedRows() {
        // The key is read on the calling thread before the chain starts, then captured for the
        // IO-thread query and the parse.
        final String hotKey = getModel().getHotKey();
        Disposable observableCatch = Observable.just(hotKey)
                .map(new Function<String, List<HotNetBean.RowsBean>>() {
                    @Override
                    public List<HotNetBean.RowsBean> apply(String s) throws Exception {
                        // Takes the first row whose articlekey equals the key and parses its
                        // stored JSON back into a HotNetBean.
                        DBMyArticle accounts = LitePal.where(" articlekey = ?  ", hotKey).findFirst(DBMyArticle.class);
                        List<HotNetBean.RowsBean> list = new ArrayList<>();
                        if (accounts != null) {
                            String articleContent = accounts.getArticleContent();
                            if (!TextUtils.isEmpty(articleContent)) {
                                HotNetBean hotNetBean = new Gson().fromJson(articleContent, HotNetBean.class);
                                if (hotNetBean != null) {
                                    List<HotNetBean.RowsBean> rows = hotNetBean.getRows();
                                    if (rows != null) {
                                        list.addAll(rows);
                                    }
                                }
                            }
                        }

                        // A missing row, empty content, a null parse or null rows each leave the
                        // list empty, so onSuccess(list) always gets a non-null list.
                        return list;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HotNetBean.RowsBean>>() {
                    @Override
                    public void accept(List<HotNetBean.RowsBean> list) throws Exception {
                        getModel().onSuccess(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Database and JSON parse errors are only logged here, and the view
                        // receives nothing for them.
                        Log.e("log_info", "load cache failed", throwable);
                    }
                });
        disposables.add(observableCatch);
    }

    public final void saveHotNet(HotNetBean hotNetBean) {
        final String hotKey = getModel().getHotKey();
        Disposable observableCatch = Observable.just(hotNetBean)
                .map(new Function<HotNetBean, Boolean>() {
                    @Override
                    public Boolean apply(HotNetBean mArticle) throws Exception {
                        DBMyArticle dbMyArticle = new DBMyArticle();
                        dbMyArticle.setArticleKey(hotKey);
                        dbMyArticle.setArticleContent(new Gson().toJson(mArticle));
                        // Updates the rows matching the key, or inserts a new row when none match.
                        // This keeps one cached copy per key for loadCachedRows to find.
                        boolean flag = dbMyArticle.saveOrUpdate(" articlekey = ? ", hotKey);
                        return new Boolean(flag);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // The save result is not used.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                });
        disposables.add(observableCatch);
    }

    /**
     * 请求主题写作
     */
    public final void requestTopicWriting(String hotId, String title, String tag) {
        // When offline, the error callback gets an empty message and returns before showProgress,
        // so no progress indicator is started.
        if (!NetworkUtils.isConnected()) {
            getModel().onNetError("");
            return;
        }
        getModel().showProgress();
        WritingRequests.fetchWriteByNetHotIds(hotId, title, tag,new BaseRequestObserver<TopicsWritingBean>(getModel()) {
            @Override
            public void onNext(TopicsWritingBean topicsWritingBean) {
                getModel().onSuccess(topicsWritingBean);
            }
        });
    }
}
