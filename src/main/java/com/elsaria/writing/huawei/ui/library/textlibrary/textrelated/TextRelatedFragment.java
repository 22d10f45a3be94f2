/*
 * Shows news items related to an article in a pull-to-refresh list, with title, source and
 * formatted publish time per row. The article must be set through setArticleDetail before
 * initViews; initViews then requests related news via TextRelatedPresenter unless a
 * TextRelatedBean is cached, in which case it redraws that. Replies arrive in showMessage under
 * the tag "getSearchNews", which ends the refresh, caches the bean and rebuilds the adapter;
 * errors just end the refresh. The account callback from the view contract is left empty.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textrelated;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.DateUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;

import java.util.List;

public class TextRelatedFragment extends BaseMvpFragment<TextRelatedView, TextRelatedPresenter> implements TextRelatedView {

    @BindView(R.id.rv_text_related)
    RecyclerView rv_text_related;
    @BindView(R.id.srf_text_related)
    SmartRefreshLayout srf_text_related;
    RvBaseAdapter adapter;
    /**
     * Cached reply; when non-null a recreated view is filled from memory and the direct load in
     * initViews is skipped.
     */
    TextRelatedBean textRelatedBean;
    ArticleDetailBean articleDetail;

    @Override
    public void initViews() {
        // Without articleDetail no request is made, here or on pull.
        if (articleDetail != null && textRelatedBean==null) {
            presenter.loadSourceNews(articleDetail.getAutoDocId() + "", "getSearchNews");
        } else {
            if (textRelatedBean != null) {
                showSourceNews(textRelatedBean.getSourceNewsList());
            }
        }
        srf_text_related.setEnableAutoLoadMore(false);
        srf_text_related.setEnableLoadMore(false);
        srf_text_related.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (articleDetail != null) {
                    presenter.loadSourceNews(articleDetail.getAutoDocId() + "", "getSearchNews");
                }
            }
        });
        // Triggers the refresh listener, so a load is requested even when the cached list was just
        // shown.
        srf_text_related.autoRefresh();
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_related, null);
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public TextRelatedPresenter createPresenter() {
        return new TextRelatedPresenter();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Unlike the sentence tab this ends the refresh without a failure flag; the old list
        // stays.
        srf_text_related.finishRefresh();
    }

    /**
     * Must be called before the fragment's views are set up, since initViews and the refresh
     * listener read this field.
     */
    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    public ArticleDetailBean getArticleDetail() {
        return articleDetail;
    }

    @Override
    public void showMessage(int require_method, Object obj, String tag) {
        // Only replies tagged "getSearchNews" are handled; any other tag, such as one used with
        // loadTextExtend, is ignored, and a non-TextRelatedBean object only ends the refresh.
        if (tag.equals("getSearchNews")) {
            srf_text_related.finishRefresh();
            if (obj instanceof TextRelatedBean) {
                textRelatedBean = (TextRelatedBean) obj;
                showSourceNews(textRelatedBean.getSourceNewsList());
            }
        }
    }

    private void showSourceNews(List<TextRelatedBean.SourceNewsListBean> sourceNewsList) {
        // Each call builds a fresh adapter over the given list; bindData casts every row to
        // SourceNewsListBean.
        adapter = new RvBaseAdapter(sourceNewsList) {
            @Override
            public void bindData(VH holder, Object o, int position) {
                TextRelatedBean.SourceNewsListBean bean = (TextRelatedBean.SourceNewsListBean) o;
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_source, bean.getSource());
                String publish_time = bean.getPublish_time();
                // The time is formatted only when present; an empty or null publish_time leaves
                // tv_time untouched.
                if (!TextUtils.isEmpty(publish_time)) {
                    holder.setText(R.id.tv_time, DateUtil.formatDate(publish_time));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_text_related;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_text_related.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The list is rebuilt on every refresh; add the divider only once
        if (rv_text_related.getItemDecorationCount() == 0) {
            rv_text_related.addItemDecoration(decoration);
        }
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_text_related.setAdapter(adapter);
    }

    @Override
    public void success(UserAccountBean userAccountBean) {

    }
}
