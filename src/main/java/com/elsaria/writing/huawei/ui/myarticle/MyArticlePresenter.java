/*
 * Loads and caches the article list for MyArticleView. loadArticles requests the page number and
 * size the view reports and passes the response to showMessage. On a refresh the view calls
 * saveArticles, which serializes the whole response to JSON and writes it to LitePal under the
 * view's key. loadLocalArticles reads that row back on the io scheduler and passes its rows to
 * success, so the cache goes both ways through Gson with the same key. The two database
 * subscriptions are kept in disposables and disposed in detachView; the network calls are not.
 */
package com.elsaria.writing.huawei.ui.myarticle;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BasePresenter;
import com.elsaria.writing.huawei.api.ApiRepository;
import com.elsaria.writing.huawei.db.DBMyArticle;
import com.elsaria.writing.huawei.entity.MyArticle;

import app.observer.BaseRequestObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MyArticlePresenter extends BasePresenter<MyArticleView> {

    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        super.detachView();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
    }

    public void loadUserInfo(){
        ApiRepository.getInstance().getMyAccount(new BaseRequestObserver<UserAccountBean>(getModel()) {
            @Override
            public void onNext(UserAccountBean userInfo) {
                MyArticlePresenter.this.getModel().success(userInfo);
            }
        });
    }

    public void loadLocalArticles(String key) {
        Disposable disposable = Flowable.just(key).map(new Function<String, List<MyArticle.RowsBean>>() {
            @Override
            public List<MyArticle.RowsBean> apply(String key) throws Exception {
                // Takes the first row stored for this key; with no row, an empty list is
                // delivered.
                DBMyArticle dbMyArticle = LitePal.where("articlekey = ?", key).findFirst(DBMyArticle.class);
                List<MyArticle.RowsBean> content = new ArrayList<>();
                if (null != dbMyArticle) {
                    String articleContent = dbMyArticle.getArticleContent();
                    if (!TextUtils.isEmpty(articleContent)) {
                        Gson gson = new Gson();
                        MyArticle myArticle = gson.fromJson(articleContent, MyArticle.class);
                        if (null != myArticle && null != myArticle.getRows()) {
                            content.addAll(myArticle.getRows());
                        }
                    }
                }

                // Returns a list in every case, so the view gets an empty list rather than null
                // when the cache is missing or blank.
                return content;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MyArticle.RowsBean>>() {
            @Override
            public void accept(List<MyArticle.RowsBean> rowsBeanList) throws Exception {
                getModel().success(rowsBeanList);
            }
        }, new Consumer<Throwable>() {
            // Read errors are ignored, so the view keeps whatever it already shows.
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        disposables.add(disposable);
    }

    public void loadArticles() {
        // Skips the request when no view is attached, since the paging values come from it.
        if (null == getModel()) {
            return;
        }

        int pages = getModel().getPages();
        int pageSize = getModel().getPageSizes();
        ApiRepository.getInstance().listMyArticles(pages, pageSize, new BaseRequestObserver<MyArticle>(getModel()) {
            @Override
            public void onNext(MyArticle article) {
                // Every response is passed with flag 1 and an empty message; the view decides
                // whether to append or replace the rows.
                MyArticlePresenter.this.getModel().showMessage(1, article, "");
            }
        });
    }

    public void saveArticles(MyArticle article) {
        Disposable disposable = Flowable.just(article).map(new Function<MyArticle, Boolean>() {
            @Override
            public Boolean apply(MyArticle article) throws Exception {
                boolean ret = false;
                if (null != article) {
                    Gson gson = new Gson();
                    String articleContent = gson.toJson(article);

                    // Called on the io thread, and must match the key loadLocalArticles reads
                    // with.
                    String key = getModel().getKey();

                    DBMyArticle dbMyArticle = new DBMyArticle();
                    dbMyArticle.setArticleContent(articleContent);
                    dbMyArticle.setArticleKey(key);
                    // Updates the row whose articlekey matches, or inserts one, so each key keeps
                    // a single cached row.
                    ret = dbMyArticle.saveOrUpdate("articlekey = ?", key);
                }
                return new Boolean(ret);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Save failures are only logged; the view is not told.
                Log.e("log_info", throwable.getMessage());
            }
        });
        disposables.add(disposable);
    }
}
