/*
 * Backs the search screen: it requests a page of system hot items using paging, keyword, sort and
 * tag values read from the view, requests topic writings for a given keyword and sort type, and
 * reads or writes local search history through one shared SearchHistoryDao. Each method builds a
 * request or a Flowable and hands the results to the view through a BaseRequestObserver, so the
 * view must be attached whenever a method or its callback runs.
 */
package com.elsaria.writing.huawei.ui.search;

import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.api.ApiRequests;
import com.elsaria.writing.huawei.db.DBSearchItem;
import com.elsaria.writing.huawei.db.SearchHistoryDao;
import com.elsaria.writing.huawei.entity.HotSystemBean;

import app.observer.BaseRequestObserver;
import app.rx.ObserverAdapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotSearchPresenter extends BasePresenter<HotSearchView> {

    /**
     * Shared by the three history methods; the two read paths recreate it when it is null, while
     * saving then skips storage.
     */
    private SearchHistoryDao searchDao = new SearchHistoryDao();

    public HotSearchPresenter() {
        new CompositeDisposable();
    }

    /**
     * 加载系统热点列表
     */
    public final void isContextInvalid() {
        // All five parameters are read from the view at call time; page and pageSize become
        // strings, so page 2 with size 20 sends "2" and "20".
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(getView().getPage()));
        map.put("pageSize", String.valueOf(getView().getPageSize()));
        map.put("keywords", getView().getKeywords());
        map.put("sortType", getView().getSortType());
        map.put("tag", getView().getSysTag());
        ApiRequests.fetchSystemHots(map, new BaseRequestObserver<HotSystemBean>(getView()) {
            @Override
            public void onNext(HotSystemBean dataBean) {
                // A null response is dropped and the view gets no callback; otherwise only the
                // rows list is passed on.
                if (dataBean != null) {
                    getView().onHotSystemBeans(dataBean.getRows());
                }
            }
        });
    }

    /**
     * 读取本地搜索记录
     */
    public final void loadSavedSearches() {
        // Wraps the synchronous recent-history query so it emits exactly one list and then
        // completes.
        ObserverAdapter.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchItem>> emitter) throws Exception {
                if (searchDao == null) {
                    searchDao = new SearchHistoryDao();
                }
                emitter.onNext(searchDao.loadRecent());
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER), new BaseRequestObserver<List<DBSearchItem>>(getView()) {
            @Override
            public void onNext(List<DBSearchItem> searchItems) {
                getView().onSuccess(searchItems);
            }
        });
    }

    /**
     * 保存历史记录
     */
    public final void saveKeyword(String text) {
        ObserverAdapter.subscribe(Flowable.just(text)
        .map(new Function<String, Integer>() {
            @Override
            public Integer apply(String key) throws Exception {
                // Stays -1 when there is no dao, so nothing is stored in that case.
                Integer id = -1;
                if (searchDao != null) {
                    id = searchDao.saveSearch(key);
                }
                return id;
            }
        }), new BaseRequestObserver<Integer>(getView()) {
            @Override
            public void onNext(Integer id) {
            }
        });
    }

    /**
     * 加载话题列表
     */
    public final void loadTopics(String keyword, String sortType) {
        // Unlike the hot-list request, keyword and sort type come from the arguments, not from the
        // view.
        ApiRequests.fetchWritingBySysHot(keyword, sortType, new BaseRequestObserver<TopicsWritingBean>(getView()) {
            @Override
            public void onNext(TopicsWritingBean data) {
                getView().onSuccess(data);
            }
        });
    }

    /**
     * 读取全部本地搜索记录
     */
    public final void getViewClass() {
        // Same as the recent-history read but with all records, delivered through the same
        // onSuccess overload, so the view cannot tell which list arrived.
        ObserverAdapter.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchItem>> emitter) throws Exception {
                if (searchDao == null) {
                    searchDao = new SearchHistoryDao();
                }
                emitter.onNext(searchDao.queryAll());
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER), new BaseRequestObserver<List<DBSearchItem>>(getView()) {
            @Override
            public void onNext(List<DBSearchItem> searchItems) {
                getView().onSuccess(searchItems);
            }
        });
    }
}
