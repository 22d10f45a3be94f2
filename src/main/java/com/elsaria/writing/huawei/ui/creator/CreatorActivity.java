/*
 * Lists the results of an originality check for one article and lets the user open each one. The
 * id comes from the intent, and initWidget attaches the adapter and its row callback before asking
 * the presenter to load. A code 1 result fills the list with the rows. The row callback starts
 * either CompareActivity or PublicWebViewActivity, depending on the status it reports.
 */
package com.elsaria.writing.huawei.ui.creator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.CreateArticle;
import com.elsaria.writing.huawei.ui.compare.CompareActivity;
import com.elsaria.writing.huawei.ui.creator.adapter.CreatorAdapter;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import app.callback.IndexedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 原创检测
 */
@ContentView(R.layout.activity_creator)
public class CreatorActivity extends BaseMvpActivity<CreatorView, CreatorPresenter> implements CreatorView {

    @BindView(R.id.rv_creater_list)
    RecyclerView rv_creater_list;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * 0 means no usable id came in. The presenter still sends the request, just without showing
     * progress.
     */
    private int articleId;

    private CreatorAdapter adapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A missing extra yields 0, and then the presenter loads without a progress dialog.
        // The article screens send the id as a String; an int extra is read as it is.
        String articleIdExtra = getIntent().getStringExtra("article_id");
        // One to nine digits always fit in an int, so parseInt cannot overflow. A longer or
        // non-numeric string falls back to getIntExtra, which yields 0 for a key holding a String.
        if (articleIdExtra != null && articleIdExtra.matches("\\d{1,9}")) {
            articleId = Integer.parseInt(articleIdExtra);
        } else {
            articleId = getIntent().getIntExtra("article_id",0);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_creater_list.setLayoutManager(layoutManager);
    }

    @Override
    public void initWidget() {
        tv_title.setText("原创检测");
        adapter = new CreatorAdapter(new ArrayList<>());
        rv_creater_list.setAdapter(adapter);
        // Status 1 opens the comparison screen and status 2 opens the row's URL. Any other status
        // is ignored.
        adapter.setListener(new IndexedCallback<CreateArticle.RowsBean>() {
            @Override
            public void onResult(int index, CreateArticle.RowsBean data, int status) {
                if (status == 1){
                   //bidui
                    Intent intent_compare =new Intent();
                    // This screen's article id becomes the comparison's autoDocId, and the chosen
                    // row's id becomes its articleId.
                    intent_compare.putExtra("autoDocId",articleId);
                    intent_compare.putExtra("articleId",data.getId());
                    intent_compare.setClass(CreatorActivity.this,CompareActivity.class);
                    startActivity(intent_compare);
                }else if (status == 2){
                    // PublicWebViewActivity receives the URL and title through the bundle keys
                    // mPublicUrl and mTitle.
                    Intent intent = new Intent();
                    Bundle mBundle = new Bundle();
                    mBundle.putString("mPublicUrl",data.getUrl());
                    mBundle.putString("mTitle",data.getTitle());
                    intent.setClass(CreatorActivity.this, PublicWebViewActivity.class);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
        // The listener and adapter are in place before loading starts, so results can be shown at
        // once.
        presenter.loadCreateArticle();
    }

    @Override
    public CreatorPresenter initPresenter() {
        return new CreatorPresenter();
    }

    @OnClick(R.id.iv_back)
    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
    }

    @Override
    public void showMessage(int Code, Object obj, String msg) {
        // A null rows list leaves whatever rows are already shown. Code 2, a null result, is
        // ignored.
        if (Code == 1) {
         CreateArticle createArticle = (CreateArticle) obj;
         List<CreateArticle.RowsBean>rows = createArticle.getRows();
         if (rows!=null){
             adapter.setDatas(rows);
         }
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public int getArticleId() {
        return articleId;
    }
}
