/*
 * Lists an article's key sentences in a plain vertical list with dividers, loaded once when the
 * views are set up. Pull-to-refresh, load-more and auto load-more are all turned off, so this
 * screen gives no way to reload. onCreate reads the article id, initViews asks the presenter for
 * the sentences, and showMessage hands them to the adapter.
 */
package com.elsaria.writing.huawei.ui.article.frags;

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
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextViewBean;
import com.elsaria.writing.huawei.ui.article.adapter.KernelAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textkernel.TextKernelPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textkernel.TextKernelView;

import java.util.ArrayList;

/**
 * 类描述：关键语句界面
 */
public class KernelFragment extends BaseMvpFragment<TextKernelView, TextKernelPresenter> implements TextKernelView {
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    /**
     * Read from the arguments as an int, 0 when absent, and converted to a string for the
     * presenter.
     */
    private int articleId;
    private KernelAdapter adapter;

    @Override
    public void initViews() {
        // All three refresh-layout features are disabled, so the layout only wraps the list.
        srf_layout.setEnableAutoLoadMore(false);
        srf_layout.setEnableLoadMore(false);
        srf_layout.setEnableRefresh(false);
        LinearLayoutManager manger = new LinearLayoutManager(getContext());
        manger.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manger);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_content.addItemDecoration(divider);
        adapter = new KernelAdapter(new ArrayList<>());
        rv_content.setAdapter(adapter);

        presenter.loadViewCentences(String.valueOf(articleId),"kernel_bean");
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_article, container, false);
    }

    @Override
    public TextKernelPresenter createPresenter() {
        return new TextKernelPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        articleId = bundle.getInt("article_id", 0);
    }

    @Override
    public void widgetClick(View view) {

    }

    /**
     * Only type 1 with a non-null list updates the adapter. onError does nothing, so a failed load
     * leaves the list empty.
     */
    @Override
    public void showMessage(int type, Object obj, String alert) {
        if (type == 1) {
            TextViewBean textViewBean = (TextViewBean) obj;
            if (textViewBean.getViewCentences() != null) {
                adapter.setDatas(textViewBean.getViewCentences());
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
}
