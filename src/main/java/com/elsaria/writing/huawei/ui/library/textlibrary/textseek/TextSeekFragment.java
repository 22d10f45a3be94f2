/*
 * Shows a search screen for articles: it fires a search either from an article's keywords or from
 * typed input, and lists the returned rows. Searches go through the presenter with the tag
 * "TextLibraryFragment", and results come back to showMessage. showMessage stores the bean in
 * searchResult and hands at most ten rows to showResultList. initViews reads that stored field, so
 * when a result is already held it redraws from it instead of searching again. setArticleDetail
 * must run before initViews for the keyword search to start.
 */
package com.elsaria.writing.huawei.ui.library.textlibrary.textseek;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elsaria.libframe.base.RvBaseAdapter;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.request.SearchNewBody;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.SearchNewBean;

import java.util.ArrayList;
import java.util.List;

public class TextSeekFragment extends BaseMvpFragment<TextSeekView, TextSeekPresenter>
        implements TextSeekView {

    @BindView(R.id.rv_seek_list)
    RecyclerView rv_seek_list;

    @BindView(R.id.tv_empty_hint)
    TextView tv_empty_hint;

    @BindView(R.id.et_edit_input)
    EditText et_edit_input;


    /**
     * Rebuilt on each showResultList call, so it always holds the latest row list.
     */
    RvBaseAdapter adapter;

    List<String> keywords = new ArrayList<>();


    /**
     * Set by setArticleDetail; when this is null and no result is stored, initViews does nothing.
     */
    ArticleDetailBean articleDetail;

    /**
     * Last result from showMessage; it is reset to null when a reply carries no bean.
     */
    SearchNewBean searchResult;

    public void setArticleDetail(ArticleDetailBean articleDetail) {
        this.articleDetail = articleDetail;
    }

    @Override
    public void initViews() {
        if (articleDetail != null && null == searchResult) {
            // search with up to the first three keywords of the article
            StringBuffer buffer = new StringBuffer();
            // The bound is the smaller of the keyword count and three, with each word followed by
            // a space. Keywords a, b, c, d give "a b c ", and an empty list gives an empty string
            // that is still sent.
            for (int i = 0; i < (articleDetail.getKeywords().size() > 3 ? 3 : articleDetail.getKeywords().size()); i++) {
                buffer.append(articleDetail.getKeywords().get(i)).append(" ");
            }
            SearchNewBody searchBody = new SearchNewBody();
            searchBody.searchWords = buffer.toString();
            searchBody.sortType = "sortTime";
            // The tag must match the one showMessage checks, or the reply is ignored.
            presenter.search(searchBody, "TextLibraryFragment");
        } else if (searchResult != null) {
            // Redraws all stored rows, without the ten-row cut that showMessage applies.
            showResultList(searchResult.getRows());
        }
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_seek, null);
    }

    @Override
    public TextSeekPresenter createPresenter() {
        return new TextSeekPresenter();
    }

    @Override
    public void showMessage(int code, Object result, String tag) {
        if ("TextLibraryFragment".equals(tag)) {
            // instanceof is false for null and for the empty string the presenter sends when the
            // reply had no bean. Both leave searchResult null and take the empty-hint branch.
            searchResult = result instanceof SearchNewBean ? (SearchNewBean) result : null;
            if (searchResult != null) {
                rv_seek_list.setVisibility(View.VISIBLE);
                tv_empty_hint.setVisibility(View.GONE);
                // show at most ten results
                List<SearchNewBean.RowsBean> list = new ArrayList<>();
                // Copies the first min(rows, 10) entries: 25 rows give 10, 4 rows give 4.
                for (int i = 0; i < (searchResult.getRows().size() > 10 ? 10 : searchResult.getRows().size()); i++) {
                    list.add(searchResult.getRows().get(i));
                }
                showResultList(list);
            } else {
                rv_seek_list.setVisibility(View.GONE);
                tv_empty_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showResultList(final List<SearchNewBean.RowsBean> result) {
        // Each row is cast to RowsBean, so the list must hold only that type.
        adapter = new RvBaseAdapter(result) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_text_seek;
            }

            @Override
            public void bindItem(VH holder, Object bean, int position) {
                SearchNewBean.RowsBean rowsBean = (SearchNewBean.RowsBean) bean;
                // title, source and publish time of the item
                holder.setText(R.id.tv_text_seek_title, rowsBean.getTitle());
                holder.setText(R.id.tv_text_seek_source, rowsBean.getSource());
                holder.setText(R.id.tv_text_seek_time, rowsBean.getPublicTime());
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_seek_list.setLayoutManager(manager);

        // 添加分割线
        if (rv_seek_list.getItemDecorationCount() == 0) {
            // Added only when the list has none, so repeated result sets do not stack extra
            // dividers.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            rv_seek_list.addItemDecoration(itemDecoration);
        }
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_seek_list.setAdapter(adapter);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // search button
            case R.id.tv_text_seek_search:
                String searchKeywords = et_edit_input.getText().toString();
                // TextUtils.isEmpty only tests for null or zero length, so input of spaces alone
                // still starts a search.
                if (!TextUtils.isEmpty(searchKeywords)) {
                    SearchNewBody searchBody = new SearchNewBody();
                    searchBody.searchWords = searchKeywords;
                    searchBody.sortType = "sortTime";
                    presenter.search(searchBody, "TextLibraryFragment");
                } else {
                    // Empty input gets a prompt toast and sends nothing.
                    ToastUtil.show(getActivity(), "请输入搜索关键字");
                }

                break;
        }
    }

    @Override
    public void success(UserAccountBean result) {

    }


}
