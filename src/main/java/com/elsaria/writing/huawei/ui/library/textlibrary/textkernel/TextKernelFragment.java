/*
 * Shows an article's sentences as a pull-to-refresh vertical list. The host must call
 * setArticleDetail before initViews; initViews then either requests the sentences through
 * TextKernelPresenter or, if a TextViewBean is already cached from an earlier load, redraws it
 * straight away. Results come back through showMessage under the tag "myArticleViews", which ends
 * the refresh, caches the bean and rebuilds the adapter; onError ends the refresh as failed.
 * Load-more is switched off, so each list comes from a single response.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textkernel;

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
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextViewBean;

import java.util.List;

public class TextKernelFragment extends BaseMvpFragment<TextKernelView, TextKernelPresenter> implements TextKernelView {

    @BindView(R.id.srf_text_kernel)
    SmartRefreshLayout srf_text_kernel;
    @BindView(R.id.rv_text_kernel)
    RecyclerView rv_text_kernel;
    /**
     * Replaced by a new instance on each showCentences call rather than updated in place.
     */
    RvBaseAdapter adapter;

    /**
     * Last loaded response; kept so a rebuilt view can redraw without a new request, and while it
     * is set initViews skips the direct load.
     */
    TextViewBean textViewBean;
    ArticleDetailBean articleDetail;

    @Override
    public void initViews() {
        // With a cached bean the direct request is skipped; with no articleDetail nothing is
        // requested, here or on a later pull.
        if (articleDetail != null && textViewBean == null) {
            presenter.loadViewCentences(articleDetail.getAutoDocId() + "", "myArticleViews");
        } else {
            if (textViewBean != null) {
                showCentences(textViewBean.getViewCentences());
            }
        }
        srf_text_kernel.setEnableAutoLoadMore(false);
        srf_text_kernel.setEnableLoadMore(false);
        srf_text_kernel.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (articleDetail != null) {
                    presenter.loadViewCentences(articleDetail.getAutoDocId() + "", "myArticleViews");
                }
            }
        });
        // Starts the refresh header from code, which runs the listener above and so asks for the
        // sentences again.
        srf_text_kernel.autoRefresh();
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_kernel, null);
    }

    @Override
    public void widgetClick(View view) {

    }

    @Override
    public TextKernelPresenter createPresenter() {
        return new TextKernelPresenter();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Passing false marks the refresh as failed; the previous list stays on screen.
        srf_text_kernel.finishRefresh(false);
    }

    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    @Override
    public void showMessage(int require_method, Object obj, String tag) {
        // The tag must match the one passed to loadViewCentences; a null tag would throw here. A
        // code-2 reply carries an empty string, so it only ends the refresh and leaves the list as
        // it was.
        if (tag.equals("myArticleViews")) {
            srf_text_kernel.finishRefresh();
            if (obj instanceof TextViewBean) {
                textViewBean = (TextViewBean) obj;
                showCentences(textViewBean.getViewCentences());
            }
        }
    }

    private void showCentences(List<String> viewCentences) {
        adapter = new RvBaseAdapter(viewCentences) {
            @Override
            public void bindData(VH holder, Object o, int position) {
                // Rows are numbered from the zero-based position, so the first sentence shows as
                // "0.  \t" followed by its text.
                holder.setText(R.id.tv_title, position + ".  \t" + (String) o);
                holder.getView(R.id.rl_news_info).setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_text_news;
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_text_kernel.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The list is rebuilt on every refresh; add the divider only once
        if (rv_text_kernel.getItemDecorationCount() == 0) {
            rv_text_kernel.addItemDecoration(decoration);
        }
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_text_kernel.setAdapter(adapter);
    }

}
