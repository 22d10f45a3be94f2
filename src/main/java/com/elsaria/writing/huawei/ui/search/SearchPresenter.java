/*
 * Presenter for the search screen. It reads the query values from the attached SearchViewContract
 * view and runs local history lookups on SearchHistoryDao, each wrapped in a one-item Flowable. It
 * also issues two network requests through WritingRequests. Every result goes back to the view
 * through one of its onSuccess overloads or onHotSystemBeans. Every public method calls getView()
 * while it builds its observer, so a view must be attached before any of them is called.
 */
package com.elsaria.writing.huawei.ui.search;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.db.DBSearchItem;
import com.elsaria.writing.huawei.db.SearchHistoryDao;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.observer.BaseRequestObserver;
import app.base.common.rx.RxHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchViewContract> {
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Created eagerly. The emitters in loadLocalHistory and loadLocalRecords recreate it if it is
     * ever null, while deleteKeyword falls back to -1 instead.
     */
    private SearchHistoryDao dbHelper = new SearchHistoryDao();

    public final void loadLocalHistory() {
        RxHelper.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchItem>> subscriber) throws Exception {
                if (dbHelper == null) {
                    dbHelper = new SearchHistoryDao();
                }
                // Emits exactly one list and then completes, so the observer's onNext runs once
                // per call with whatever clearAndReload returns.
                subscriber.onNext(dbHelper.clearAndReload());
                subscriber.onComplete();
            }
        }, BackpressureStrategy.BUFFER), new BaseRequestObserver<List<DBSearchItem>>(getView()) {
            @Override
            public void onNext(List<DBSearchItem> baseBean) {
                // Goes to the List overload of onSuccess, the same callback loadLocalRecords uses,
                // so the view receives both lists through one method.
                SearchPresenter.this.getView().onSuccess(baseBean);
            }
        });
    }

    public final void loadHotSystemRecords() {
        // Every value is read from the view at call time, and the ints are turned into strings;
        // for example page 2 and pageSize 20 are sent as "2" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf( getView().getPage()));
        params.put("pageSize", String.valueOf( getView().getPageSize()));
        params.put("keywords", getView().getKeywords());
        params.put("sortType", getView().getSortType());
        params.put("tag", getView().getSysTag());


        WritingRequests.fetchHotSystemList(params,new BaseRequestObserver<HotSystemBean>(getView()) {
            @Override
            public void onNext(HotSystemBean baseBean) {
                // A null body is dropped silently and the view is not notified.
                if (baseBean!=null) {
                    SearchPresenter.this.getView().onHotSystemBeans(baseBean.getRows());
                }
            }
        });
    }

    public final void loadLocalRecords() {
        RxHelper.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchItem>> subscriber) throws Exception {
                if (dbHelper == null) {
                    dbHelper = new SearchHistoryDao();
                }
                // Same flow as loadLocalHistory, but it emits the result of loadRecent.
                subscriber.onNext(dbHelper.loadRecent());
                subscriber.onComplete();
            }
        }, BackpressureStrategy.BUFFER), new BaseRequestObserver<List<DBSearchItem>>(getView()) {
            @Override
            public void onNext(List<DBSearchItem> baseBean) {
                SearchPresenter.this.getView().onSuccess(baseBean);
            }
        });
    }

    public final void deleteKeyword(final String keyword){
        // Flowable.just emits the keyword once, and map runs the DAO call on it.
        RxHelper.subscribe(Flowable.just(keyword).map(new Function<String, Integer>() {
            @Override
            public Integer apply(String s) throws Exception {
                if (dbHelper != null) {
                    return dbHelper.saveSearch(s);
                }
                // -1 stands for no DAO being available; the observer below ignores the value
                // either way.
                return -1;
            }
        }), new BaseRequestObserver<Integer>(getView()) {
            // The DAO result is discarded, and the view gets no callback from this method.
            @Override
            public void onNext(Integer success) {
            }
        });
    }

    public final void loadTopics(String keyword,String sysTag){
        // Unlike loadHotSystemRecords, keyword and tag come from the arguments rather than from
        // the view, and the result goes to the TopicsWritingBean overload of onSuccess.
        WritingRequests.fetchWriteBySysHot(keyword, sysTag, new BaseRequestObserver<TopicsWritingBean>(getView()) {
            @Override
            public void onNext(TopicsWritingBean baseBean) {
                SearchPresenter.this.getView().onSuccess(baseBean);
            }

        });
    }
}
