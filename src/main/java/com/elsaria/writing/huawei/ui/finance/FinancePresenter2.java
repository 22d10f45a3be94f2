/*
 * Drives a finance search screen. Network calls for concept and stock searches, recommendations
 * and reports each hand their result to the matching FinanceSearchView callback. A local store of
 * searched items is read, cleared and added to per type. Each successful store change ends by
 * calling loadLogItems for the same type, so the view gets the full refreshed list through
 * onLogItems rather than the change's own result. All store access goes through one SearchStockDao
 * held for the presenter's life.
 */
package com.elsaria.writing.huawei.ui.finance;

import com.elsaria.libframe.bean.FinanceItem;
import com.elsaria.libframe.bean.FinanceRecommend;
import com.elsaria.libframe.bean.FinanceWrite;
import com.elsaria.libframe.bean.StockSearch;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.writing.huawei.db.DBSearchStockItem;
import com.elsaria.writing.huawei.db.SearchStockDao;
import com.elsaria.writing.huawei.net.WritingRequests;

import app.rx.ObserverAdapter;
import app.observer.BaseRequestObserver;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class FinancePresenter2 extends BasePresenter<FinanceSearchView> {

    //数据库初始化
    private SearchStockDao searchDao = new SearchStockDao();


    /**
     * Only the result is forwarded, to onConceptRecommend; errors and completion are left to the
     * base observer.
     */
    public void loadConceptRecommend() {
        WritingRequests.fetchConceptRecommend(new BaseRequestObserver<FinanceRecommend>(getModel()) {
            @Override
            public void onNext(FinanceRecommend item) {
                getModel().onConceptRecommend(item);
            }
        });
    }

    /**
     * The query, count and from values are passed to the request unchanged. Besides the result,
     * completion and errors are also forwarded to the view, after the base observer's own
     * handling.
     */
    public void searchConcept(String param,int count,int from) {
        WritingRequests.fetchSearchConcept(param, count, from,
                new BaseRequestObserver<StockSearch>(getModel()) {
            @Override
            public void onNext(StockSearch item) {
                getModel().onSearchConcept(item);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }

    /**
     * The report goes to onConceptWrite and completion to onWriteFinished, the same callback
     * writeStock uses, so that callback alone does not say which kind finished.
     */
    public void writeConcept(String param) {
        WritingRequests.fetchConceptReport(param,new BaseRequestObserver<FinanceWrite>(getModel()) {
            @Override
            public void onNext(FinanceWrite item) {
                getModel().onConceptWrite(item);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onWriteFinished();
            }
        });
    }

    //更新查询数据不增加到数据库
    public final void loadLogItems(final String type) {

        // The store read runs inside a Flowable that emits the whole list once and then completes,
        // so subscribing performs the query and the observer below gets a single onNext.
        ObserverAdapter.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchStockItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchStockItem>> emitter) throws Exception {
                List<DBSearchStockItem> ground = searchDao.loadByType(type);
                emitter.onNext(ground);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER)
                , new BaseRequestObserver<List<DBSearchStockItem>>(getModel()) {
                    @Override
                    public void onNext(List<DBSearchStockItem> item) {

                        LogUtil.logWithPrefix("查询的数据1：" + item.size());

                        // Each stored row becomes a FinanceItem with only type, name and code
                        // copied, in the same order; for example, two rows give a two-item list.
                        // An empty result still reaches onLogItems as an empty list.
                        List<FinanceItem> itemList = new ArrayList<>();

                        if(item.size() > 0){
                            for (int i = 0; i <item.size() ; i++) {

                                FinanceItem searchStock = new FinanceItem();

                                DBSearchStockItem item1= item.get(i);

                                searchStock.setType(item1.getSearchType());
                                searchStock.setName(item1.getSearchName());
                                searchStock.setCode(item1.getSearchCode());

                                itemList.add(searchStock);
                            }
                        }

                        getModel().onLogItems(itemList);
                    }

                    // Failures are only logged; onLogItems is not called.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.logWithPrefix("查询的数据3：" + e.getMessage());
                    }

                });


    }

    /**
     * The list returned by clearAndReload is not used. On success the items are read again through
     * loadLogItems, which routes them through the same conversion and callback.
     */
    public final void clearLogItems(final String type) {

        ObserverAdapter.subscribe(Flowable.create(new FlowableOnSubscribe<List<DBSearchStockItem>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBSearchStockItem>> emitter) throws Exception {
                List<DBSearchStockItem> ground = searchDao.clearAndReload(type);
                emitter.onNext(ground);
                emitter.onComplete();
            }
        }, BackpressureStrategy.BUFFER), new BaseRequestObserver<List<DBSearchStockItem>>(getModel()) {
            @Override
            public void onNext(List<DBSearchStockItem> item) {

                loadLogItems(type);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.logWithPrefix("删除数据日志："+ e.getMessage());
            }

        });
    }

    // 1.查询股票名称
    public void searchStock(String param,int count,int from) {
        // Same flow as searchConcept, but uses the stock search request and delivers to
        // onSearchStock.
        WritingRequests.fetchSearchStock(param, count, from,
                new BaseRequestObserver<StockSearch>(getModel()) {
            @Override
            public void onNext(StockSearch item) {
                getModel().onSearchStock(item);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getModel().onError(e);
            }
        });
    }

    // 2.推荐相关股票
    public void loadStockRecommend() {
        // Only the result is forwarded; unlike the search calls, completion and errors do not
        // reach the view directly.
        WritingRequests.fetchStockRecommend(new BaseRequestObserver<FinanceRecommend>(getModel()) {
            @Override
            public void onNext(FinanceRecommend item) {
                getModel().onStockRecommend(item);
            }
        });
    }

    // 3.开始撰写
    public void writeStock(String param) {
        // Stock reports go to onStockWrite, and completion goes to the shared onWriteFinished.
        WritingRequests.fetchStockReport(param,new BaseRequestObserver<FinanceWrite>(getModel()) {
            @Override
            public void onNext(FinanceWrite item) {
                getModel().onStockWrite(item);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                getModel().onWriteFinished();
            }
        });
    }

    public final void insertLogItem(final FinanceItem item) {

        // The type is read before subscribing so that the reload after saving targets the inserted
        // item's type.
        final String type = item.getType();

        ObserverAdapter.subscribe(Flowable.just(item)
                        .map(new io.reactivex.functions.Function<FinanceItem, Integer>() {
                            @Override
                            public Integer apply(FinanceItem item) throws Exception {
                                // The count stays -1 only when the DAO is absent; otherwise it is
                                // what saveStockItem returns for the code, name and type.
                                int count = -1;
                                if (searchDao != null) {
                                    count = searchDao.saveStockItem(item.getCode(), item.getName(), item.getType());
                                    return  count;
                                }
                                return count;
                            }
                        })
                , new BaseRequestObserver<Integer>(getModel()) {
                    // The returned count is ignored: any successful save triggers a fresh load of
                    // that type's items for onLogItems.
                    @Override
                    public void onNext(Integer item) {
                    loadLogItems(type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.logWithPrefix("插入数据："+ e.getMessage());
                    }

                });

    }


}
