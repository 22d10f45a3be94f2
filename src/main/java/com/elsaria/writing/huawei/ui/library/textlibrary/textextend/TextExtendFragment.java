/*
 * Shows a pull-to-refresh list of extended news items for the article given through
 * setArticleDetail. initViews either asks the presenter to load items for the article's auto doc
 * id or rebuilds the list from the cached result, then enables refresh only and starts an
 * automatic refresh. Responses come back through showMessage tagged "myArticleExtend", which ends
 * the refresh, caches the TextExtendBean and builds a fresh adapter. onError ends the refresh as
 * failed.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textextend;

import android.os.Bundle;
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
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;

import java.util.List;

public class TextExtendFragment extends BaseMvpFragment<TextExtendView, TextExtendPresenter> implements TextExtendView {

    @BindView(R.id.rv_text_extends)
    RecyclerView rv_text_extends;
    @BindView(R.id.srf_text_extends)
    SmartRefreshLayout srf_text_extends;

    /**
     * Replaced by a new instance on every setupExtendList call.
     */
    RvBaseAdapter adapter;

    ArticleDetailBean articleDetail;//文章详情对象

    /**
     * Last successful result; while set, initViews rebuilds the list from it instead of starting
     * with a request.
     */
    TextExtendBean extendBean;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initViews() {

        // Three cases: article and no cache sends a request; a cache shows its list at once; no
        // article and no cache does nothing here.
        if (null != articleDetail && null == extendBean) {
            // The numeric id becomes a String by concatenation; "myArticleExtend" is the tag
            // showMessage checks to accept the reply.
            presenter.loadExtendNews("" + articleDetail.getAutoDocId(), "myArticleExtend");
        } else if (null != extendBean) {
            setupExtendList(extendBean.getExtendNewsList());
        }

        // Load-more is off in both forms, so pull-down refresh is the only gesture that fires.
        srf_text_extends.setEnableAutoLoadMore(false);
        srf_text_extends.setEnableLoadMore(false);
        srf_text_extends.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without an article a refresh requests nothing, so the spinner keeps running
                // until something else finishes it.
                if (null != articleDetail) {
                    presenter.loadExtendNews("" + articleDetail.getAutoDocId(), "myArticleExtend");
                }
            }
        });
        // autoRefresh starts the refresh and invokes the listener above, so each initViews run
        // with an article requests the list.
        srf_text_extends.autoRefresh();
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_extends_layout, null);
    }

    @Override
    public TextExtendPresenter createPresenter() {
        return new TextExtendPresenter();
    }

    @Override
    public void onError(Throwable e) {
        // false marks the refresh as failed when the spinner stops.
        srf_text_extends.finishRefresh(false);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Only stores the reference. The parent calls this right after construction and again from its
     * onResume, before or after this page's views exist.
     */
    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    private void setupExtendList(List<TextExtendBean.ExtendNewsListBean> relatedNodeList) {
        // Items arrive as Object and are cast to ExtendNewsListBean, so the list must hold only
        // that type.
        adapter = new RvBaseAdapter(relatedNodeList) {
            @Override
            public int getLayoutId(int type) {
                return R.layout.item_text_extends;
            }

            @Override
            public void bindData(VH vh, Object o, int i) {

                TextExtendBean.ExtendNewsListBean bean = (TextExtendBean.ExtendNewsListBean)o;
                // Title, source and publish time fill the three text views of each row.
                vh.setText(R.id.tv_text_seek_title, bean.getTitle());
                vh.setText(R.id.tv_text_seek_source, bean.getSource());
                vh.setText(R.id.tv_text_seek_time, bean.getPublish_time());

                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_text_extends.setLayoutManager(manager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Only the first build adds a divider, so rebuilding the list does not stack dividers.
        if (rv_text_extends.getItemDecorationCount() == 0) {
            rv_text_extends.addItemDecoration(dividerItemDecoration);
        }
        // Vertical is also the default for a LinearLayoutManager built from a Context.
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_text_extends.setAdapter(adapter);
    }

    @Override
    public void showMessage(int status, Object data, String from) {
        // Replies with any other tag are ignored; from must be non-null, since equals is called on
        // it.
        if (from.equals("myArticleExtend")) {
            srf_text_extends.finishRefresh();
            // A status-2 reply carries an empty String, so the refresh ends while the list and
            // cache stay as they were.
            if (data instanceof TextExtendBean) {
                this.extendBean = (TextExtendBean)data;
                setupExtendList(extendBean.getExtendNewsList());
            }
        }
    }

    @Override
    public void success(UserAccountBean bean) {
    }
}
