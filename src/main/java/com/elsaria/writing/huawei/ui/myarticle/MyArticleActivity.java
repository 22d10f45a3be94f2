/*
 * Shows the signed-in user's articles with pull-to-refresh and paged load-more, and opens
 * ArticleActivity when an item is tapped. initWidget first fills the list from the local cache
 * through the presenter, then triggers a refresh. The refresh and load-more listeners set
 * pageNumber and loadingMore, and the presenter reads these back through getPages and getPageSizes
 * when it requests a page. showMessage and onError use loadingMore to choose between appending and
 * replacing rows and to pick the refresh layout's finish call, then reset it. A first page from a
 * refresh goes back to the presenter for caching, and the account result sets the VIP level passed
 * to the adapter.
 */
package com.elsaria.writing.huawei.ui.myarticle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.callback.IndexedCallback;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.MyArticle;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.myarticle.adapter.MyArticleAdapter;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_myarticle)
public class MyArticleActivity extends BaseMvpActivity<MyArticleView, MyArticlePresenter> implements MyArticleView {
    @BindView(R.id.rv_myarticle)
    RecyclerView rv_myarticle;
    @BindView(R.id.srf_myarticle)
    SmartRefreshLayout srf_myarticle;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    private MyArticleAdapter adapter;

    /**
     * One-based page index: it is incremented before each load-more request and decremented again
     * in onError, so a failed request for page 3 leaves it at 2.
     */
    private int pageNumber = 1;
    /**
     * True only while a load-more request is outstanding; it decides whether a response is
     * appended or replaces the list.
     */
    private boolean loadingMore = false;
    /**
     * Given to the adapter on each response until success(UserAccountBean) replaces it.
     */
    private String vipLevel = "normal";

    @Override
    public void initActivity(Bundle intent) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_myarticle.setLayoutManager(layoutManager);
        rv_myarticle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        srf_myarticle.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and leaves load-more mode, so its response replaces
                // the list.
                loadingMore = false;
                pageNumber = 1;

                presenter.loadArticles();
            }
        });

        srf_myarticle.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                pageNumber++;

                presenter.loadArticles();
            }
        });

        // The account result only changes vipLevel; the adapter receives it on the next
        // showMessage.
        presenter.loadUserInfo();
    }

    @Override
    public void initWidget() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText("我的文章");

        adapter = new MyArticleAdapter(new ArrayList<MyArticle.RowsBean>());
        adapter.setItemClickListener(new IndexedCallback<MyArticle.RowsBean>() {
            @Override
            public void onResult(int index, MyArticle.RowsBean data, int extField) {
                // Repeated taps inside AppUtils' fast-click window are ignored.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (null == data) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(MyArticleActivity.this, ArticleActivity.class);
                intent.putExtra("AutoNewsId", data.getId());
                intent.putExtra("write_type_show", 1);
                String isGift = data.getIsGift();
                boolean hasGift = false;
                // article_type is 1 only when isGift is exactly "SINGLE" and haveVipTime parses to
                // a positive number; for example "SINGLE" with "0" gives 0.
                if (!TextUtils.isEmpty(isGift) && isGift.equals("SINGLE")) {
                    String vipTime = data.getHaveVipTime();
                    if (!TextUtils.isEmpty(vipTime)) {
                        long time = Long.parseLong(vipTime);
                        if (time > 0) {
                            hasGift = true;
                        }
                    }
                }
                intent.putExtra("article_type", hasGift ? 1 : 0);
                intent.putExtra("user_article_type", 2);
                startActivity(intent);
            }
        });
        rv_myarticle.setAdapter(adapter);

        // Cached rows are shown first, so the list is filled before the network responds.
        presenter.loadLocalArticles(getKey());

        // Fires the refresh listener, which loads page 1 from the server.
        srf_myarticle.autoRefresh();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public MyArticlePresenter initPresenter() {
        return new MyArticlePresenter();
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed load-more gives back its page number so the next attempt asks for the same
        // page; a failed refresh only stops the spinner.
        if (loadingMore) {
            pageNumber--;
            srf_myarticle.finishLoadMore();
        } else {
            srf_myarticle.finishRefresh();
        }
        loadingMore = false;
        ToastUtil.show(this, throwable.getMessage());
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showMessage(int flag, Object data, String message) {
        // Stays true for a refresh or a null response, so those never mark the list as exhausted.
        boolean hasMoreData = true;
        if (null != data) {
            MyArticle article = (MyArticle) data;

            adapter.setVipType(vipLevel);
            List<MyArticle.RowsBean> rows = article.getRows();
            if (loadingMore) {
                if (rows != null && rows.size() > 0) {
                    // Uses the fixed page size of 15: a load-more returning 15 rows keeps loading
                    // enabled, while 9 rows marks the end.
                    hasMoreData = rows.size() >= getPageSizes();
                    adapter.addDatas(rows);
                } else {
                    hasMoreData = false;
                }
            } else {
                // Only refresh responses are cached, so the cache holds the first page.
                presenter.saveArticles(article);
                // Null rows leave the current list unchanged.
                if (rows != null) {
                    adapter.setDatas(article.getRows());
                }
            }
        }

        if (loadingMore) {
            if (hasMoreData) {
                srf_myarticle.finishLoadMore();
            } else {
                srf_myarticle.finishLoadMoreWithNoMoreData();
            }
        } else {
            srf_myarticle.finishRefresh();
        }

        loadingMore = false;
    }

    // per-user cache key for the locally stored article list
    @Override
    public String getKey() {
        // Concatenates a fixed prefix with the stored user name and hashes it with md5, so each
        // user has their own cache row; saving and loading both use this key.
        String key = "https://portal.example/m/myarticle/list-data/";
        String userName = UserPrefs.getUserInfo(this, "user_name");
        return CommonUtils.md5(key + userName);
    }

    @Override
    public void success(List<MyArticle.RowsBean> rowsBeanList) {
        adapter.setDatas(rowsBeanList);
    }

    @Override
    public int getPages() {
        return pageNumber;
    }

    @Override
    public int getPageSizes() {
        // Used both as the request's page size and as the threshold for hasMoreData in
        // showMessage.
        return 15;
    }

    @Override
    public void success(UserAccountBean userInfo) {
        if (null != userInfo) {
            // The level changes only on code 200; the highest VIP level is preferred, the plain
            // one is the fallback, and the result is also stored through UserPrefs.
            if (userInfo.getCode() == 200) {
                vipLevel = userInfo.getHighestVipLevel();
                if (TextUtils.isEmpty(vipLevel)) {
                    vipLevel = userInfo.getVipLevel();
                }

                UserPrefs.setUserVipFlag(vipLevel);
            }
        }
    }
}
