/*
 * Drives a search screen with two panels: history tiles from local records, and a paged,
 * pull-to-refresh list of results. Typed, submitted or tile-picked text goes through search(),
 * which stores the keywords, resets the page and triggers a refresh. The presenter then reads
 * keywords, page, page size and sort type back through the getters and answers through the
 * onSuccess, onHotSystemBeans, onCompleted and onError callbacks. Tapping a result's text first
 * checks the disclaimer, then shows a loading dialog whose bar is advanced by ProgressHandler
 * ticks while the presenter generates a draft. The page, loadingMore, keywords, sortType and
 * progress fields are shared by these paths.
 */
package com.elsaria.writing.huawei.ui.search;

import app.keyboard.KeyboardUtils;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.db.DBSearchItem;
import com.elsaria.writing.huawei.entity.HotSystemBean;
import com.elsaria.writing.huawei.listener.StringTripleCallback;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.HotListAdapter;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@ContentView(R.layout.activity_search)
public class SysHotSearchActivity extends BaseMvpActivity<SearchViewContract, SearchPresenter>
        implements SearchViewContract {

    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;
    @BindView(R.id.mViewSearch)
    SearchView mViewSearch;
    /**
     * Not bound by annotation; initActivity looks it up, and the keyboard and history-tile code
     * use it afterwards.
     */
    EditText searchEditText;
    @BindView(R.id.rv_search_content)
    RecyclerView rv_search_content;
    @BindView(R.id.srl_search)
    SmartRefreshLayout srl_search;

    @BindView(R.id.tv_sortscore)
    TextView tv_sortscore;
    @BindView(R.id.tv_sorttime)
    TextView tv_sorttime;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Built anew on each requestSearch; setPbValue, onError and onCompleted act on the latest one.
     */
    private WriteLoading loadingDialog;
    private ProgressHandler progressHandler;
    /**
     * Simulated percentage for the loading bar: it starts at 2, grows by 0 or 1 per tick, stops at
     * 99, and returns to 2 when the dialog is dismissed.
     */
    private int progress = 2;
    /**
     * 1-based page index handed to the presenter; refresh, a sort change and a new search set it
     * to 1, and load-more adds 1.
     */
    private int page = 1;
    private String keywords = "";
    /**
     * Either "sortScore" or "sortTime"; search() uses it to decide which sort tab is shown as
     * selected.
     */
    private String sortType = "sortScore";
    /**
     * True only while a load-more request is running; it chooses append over replace and
     * finishLoadMore over finishRefresh, and is cleared when the request completes or fails.
     */
    private boolean loadingMore = false;

    private SearchItemAdapter searchAdapter;
    private HotListAdapter hotAdapter;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Fetches the SearchView's inner text field so its size can be set and history taps can
        // write into it.
        searchEditText = mViewSearch.findViewById(R.id.search_src_text);
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mViewSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mViewSearch.clearFocus();
                // A non-empty query returns true as handled; an empty one returns false and
                // switches back to history.
                return search(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only clearing the box acts at once, restoring the history panel; other edits
                // wait for submit.
                if (TextUtils.isEmpty(newText)){
                    search("");
                }
                return false;
            }
        });
        // Must exist before any result tap, because requestSearch posts its first tick to it.
        progressHandler = new ProgressHandler(this);
    }

    @Override
    public void initWidget() {
        // History tiles are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        rv_search.setLayoutManager(gridLayoutManager);
        searchAdapter = new SearchItemAdapter(new ArrayList<>());
        // Writing the name into the box also fires onQueryTextChange, but with non-empty text that
        // does nothing, so only search(message) runs.
        searchAdapter.setItemClickListener(new IndexedCallback<String>() {
            @Override
            public void onResult(int index, String message, int filterType) {
                searchEditText.setText(message);
                search(message);
            }
        });
        rv_search.setAdapter(searchAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_search_content.setLayoutManager(linearLayoutManager);
        rv_search_content.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        // Also the path taken by srl_search.autoRefresh() in search(): the first page is reloaded
        // and replaces the list.
        srl_search.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadingMore = false;
                page = 1;
                presenter.loadHotSystemRecords();
            }
        });
        // The page is advanced before the request; onError steps it back if the request fails.
        srl_search.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadingMore = true;
                page += 1;
                presenter.loadHotSystemRecords();
            }
        });
        hotAdapter = new HotListAdapter();
        // Result-text taps within AppUtils' fast-click window are dropped; the others go through
        // the disclaimer check before generation.
        hotAdapter.setTextClickListener(new IndexedCallback<String>() {
            @Override
            public void onResult(int index, String message, int filterType) {
                // 防止多次点击
                if(AppUtils.isFastClick()){
                    return;
                }
                confirmDisclaimer(message);
            }
        });
        // With an articleId the web page address is built from it; otherwise the given url is
        // used, and the title goes along under "mTitle".
        hotAdapter.setNewsClickListener(new StringTripleCallback() {
            @Override
            public void onResult(String url, String title, String articleId) {
                // 跳转到webview
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if(TextUtils.isEmpty(articleId)) {
                    bundle.putString("mPublicUrl", url);
                } else {
                    bundle.putString("mPublicUrl", "https://app.example/m/article/source-news-detail?articleId=" + articleId);
                }

                bundle.putString("mTitle", title);
                intent.setClass(SysHotSearchActivity.this, PublicWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        rv_search_content.setAdapter(hotAdapter);

        // The screen opens on the history panel; results appear only after a search.
        ll_content.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        presenter.loadLocalRecords();
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.tv_search,R.id.tv_sortscore,R.id.tv_sorttime,R.id.iv_back,R.id.iv_del})
    public void onViewClick(View view){
        // 防止多次点击
        if(AppUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.iv_del:
                presenter.loadLocalHistory();
                break;
            case R.id.iv_back:
                // 返回
                finish();
                break;
            // Changing sort goes back to page 1 and reloads at once without the pull animation;
            // search() later keeps the tabs in step with sortType.
            case R.id.tv_sortscore:
                // 按热度排序
                KeyboardUtils.hideKeyboard(searchEditText);
                sortType = "sortScore";
                page = 1;
                tv_sortscore.setSelected(true);
                tv_sorttime.setSelected(false);
                presenter.loadHotSystemRecords();
                break;
            case R.id.tv_sorttime:
                // 按时间排序
                KeyboardUtils.hideKeyboard(searchEditText);
                sortType = "sortTime";
                page = 1;
                tv_sorttime.setSelected(true);
                tv_sortscore.setSelected(false);
                presenter.loadHotSystemRecords();
                break;
            // Unlike the SearchView path, an empty box here shows a toast instead of returning to
            // history.
            case R.id.tv_search:
                // 搜索记录
                keywords = searchEditText.getText().toString().trim();
                if(!TextUtils.isEmpty(keywords)) {
                    search(keywords);
                } else {
                    ToastUtil.showToast(this, "请输入搜索关键字");
                }
                break;
        }
    }

    /**
     * Central search entry. Empty text shows history and returns false. Non-empty text clears the
     * old results so stale rows are not shown during the reload, sets page 1, syncs the sort tabs,
     * tells the presenter about the keyword and starts a refresh.
     */
    private boolean search(String keywords){
        this.keywords = keywords;
        KeyboardUtils.hideKeyboard(searchEditText);
        if (TextUtils.isEmpty(keywords)){
            ll_content.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            presenter.loadLocalRecords();
            return false;
        }else{
            ll_search.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            hotAdapter.setSystemData(new ArrayList<>(), 1);
            page = 1;
            // 重置
            if (sortType.equals("sortScore")){
                tv_sorttime.setSelected(false);
                tv_sortscore.setSelected(true);
            }else{
                tv_sorttime.setSelected(true);
                tv_sortscore.setSelected(false);
            }

            presenter.deleteKeyword(keywords);
            // Fires the OnRefreshListener set in initWidget, which clears loadingMore and loads
            // page 1 with the stored keywords.
            srl_search.autoRefresh();
            return true;
        }
    }

    /**
     * 确认免责
     */
    private void confirmDisclaimer(String message) {
        // 未同意免责声明时先弹出声明
        boolean isAgree = UserPrefs.isUserAgree(this);
        // Once the agreement flag is stored as true, later taps skip the dialog. In the dialog,
        // onStart (refuse) stores false and does nothing else, while onStop (agree) stores true
        // and then starts generation.
        if(!isAgree) {
            StringBuilder text = new StringBuilder();
            text.append("1、弈写仅为用户写作提供事件梳理和素材整合参考，弈写不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用弈写，弈写不承担任何法律责任。").append("\n");
            text.append("2、用户在通过弈写辅助创作发表的内容，仅表明其个人的立场和观点，并不代表弈写的立场或观点。弈写仅为用户内容创作提供辅助参考。弈写将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例公司不承担任何法律及连带责任。").append("\n");
            text.append("3、 弈写提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例公司并提交合法权利声明，示例公司将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@mail.example").append("\n");
            text.append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。").append("\n");
            text.append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例公司不承担责任。但是示例公司会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .setShowNegative(true)
                    .setNegativeText("不同意")
                    .setPositiveText("同意")
                    .setTitle("免责声明")
                    .setWidthRatio(0.85f)
                    .setMessage(text.toString())
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStart() {
                            // 取消
                            UserPrefs.setUserAgree(SysHotSearchActivity.this, false);
                        }

                        @Override
                        public void onStop() {
                            // 同意
                            UserPrefs.setUserAgree(SysHotSearchActivity.this, true);
                            requestSearch(message);
                        }
                    });
            CommonDialog dialog = builder.create();
            dialog.show();
        } else {
            requestSearch(message);
        }
    }

    /**
     * Each call makes a fresh loading dialog that cannot be cancelled. Its dismiss listener
     * removes pending ticks (what 100) and resets progress to 2, so the next run starts over. The
     * first tick is posted after 200 ms, and loadTopics uses the write type saved in preferences.
     * The answer arrives in onSuccess(TopicsWritingBean), and onCompleted or onError dismiss the
     * dialog.
     */
    private void requestSearch(String message) {
        // 生成稿件
        String writeType = UserPrefs.getWriteType(this);
        WriteLoading.Builder builder = new WriteLoading.Builder(SysHotSearchActivity.this);
        builder.setCancelable(false).setCancelable(false);
        loadingDialog = builder.build();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(progressHandler != null) {
                    progressHandler.removeMessages(100);
                    progress = 2;
                }
            }
        });
        loadingDialog.show();
        Message messageF = progressHandler.obtainMessage();
        messageF.what = 100;
        // handleMessage does not read arg1; each tick reads the progress field itself.
        messageF.arg1 = progress;
        progressHandler.sendMessageDelayed(messageF, 200);

        presenter.loadTopics(message, writeType);
    }

    /**
     * Each tick shows the current value, adds 0 or 1 and posts the next tick 200 ms later. Once
     * progress reaches 99 no further tick is posted, so the bar rests at 99 until the dialog
     * closes. Example: from 2, reaching 99 needs 97 increments at an average of 0.5 per tick,
     * about 194 ticks or roughly 39 seconds.
     */
    public void setPbValue(){
        if (progress >= 99){
            progress = 99;
            if (loadingDialog != null){
                loadingDialog.setPbValue(99);
            }
        }else{
            if (loadingDialog != null){
                if (progress >=100){
                    progress = 99;
                }
                loadingDialog.setPbValue(progress);
            }

            Random random = new Random();
            // nextInt(2) yields 0 or 1, so the bar sometimes pauses for a tick.
            int rangeinum = random.nextInt(2);
            progress += rangeinum;
            Message message = progressHandler.obtainMessage();
            message.what = 100;
            message.arg1 = progress;
            progressHandler.sendMessageDelayed(message, 200);
        }
    }

    @Override
    public SearchPresenter initPresenter() {
        return new SearchPresenter();
    }

    @Override
    public String getKeywords() {
        return keywords;
    }

    @Override
    public String getSysTag() {
        return "";
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public int getPageSize() {
        // Results are requested ten per page.
        return 10;
    }

    @Override
    public String getSortType() {
        return sortType;
    }

    @Override
    public void onSuccess(List<DBSearchItem> list) {
        searchAdapter.setDatas(list);
    }

    @Override
    public void onHotSystemBeans(List<HotSystemBean.RowsBean> allBeans) {
        if (loadingMore == true){
            ll_search.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            srl_search.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            hotAdapter.appendSystemData(allBeans, 1);
        }else{
            if (allBeans != null && allBeans.size()  > 0){
                ll_search.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                srl_search.setVisibility(View.VISIBLE);
                tv_no_data.setVisibility(View.GONE);
                hotAdapter.setSystemData(allBeans, 1);
            }else{
                ll_search.setVisibility(View.GONE);
                ll_content.setVisibility(View.VISIBLE);
                srl_search.setVisibility(View.GONE);
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mViewSearch.clearFocus();
    }

    @Override
    public void onError(Throwable _Error) {
        // Dismissing also stops the progress ticks through the dismiss listener set in
        // requestSearch.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        // A failed load-more gives its page back, so the next load-more asks for it again.
        if (loadingMore == true) {
            page -= 1;
            srl_search.finishLoadMore();
        } else {
            srl_search.finishRefresh();
        }
        loadingMore = false;
    }

    @Override
    public void showMessage(int _WhatCode, Object _Obj, String _Message) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }

        if (loadingMore == true)
            srl_search.finishLoadMore(300);
        else
            srl_search.finishRefresh();
        loadingMore = false;
    }

    @Override
    public void onSuccess(TopicsWritingBean data) {
        if (data != null){
            if (data.getCode() == 901){
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
            }else if (data.getCode() == 200) {

                TopicsWritingBean.Databean databean = data.getData();
                if (databean != null) {
                    if (TextUtils.isEmpty(databean.getAutoNewsId())) {
                        return;
                    }
                    String newsId = databean.getAutoNewsId();
                    Intent intent = new Intent();
                    intent.setClass(this, ArticleActivity.class);
                    intent.putExtra("AutoNewsId", newsId);
                    startActivity(intent);
                }
            }else if(data.getCode() == 3000) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setMessage(data.getMsg())
                        .setGravity(Gravity.CENTER)
                        .setShowNegative(false)
                        .setShowTitle(true)
                        .setCanceledOnTouchOutside(true)
                        .setCancelable(true)
                        .create()
                        .show();
            }else{
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setShowNegative(false)
                        .setGravity(Gravity.CENTER)
                        .setMessage("换个话题试试！");
                CommonDialog dialog = builder.create();
                dialog.show();
            }
        }
    }

    /**
     * Static, and holds the activity only weakly, so pending delayed ticks do not keep a finished
     * activity reachable.
     */
    public static class ProgressHandler extends Handler{
        private WeakReference<SysHotSearchActivity> activityWeakReference;
        public ProgressHandler(SysHotSearchActivity _Activity){
            activityWeakReference = new WeakReference<>(_Activity);
        }
        @Override
        public void handleMessage( Message msg) {
            super.handleMessage(msg);
            SysHotSearchActivity activity = activityWeakReference.get();
            // If the activity has been collected, this tick is dropped, and because setPbValue
            // posts the next one, the chain ends.
            if (activity != null){
                activity.setPbValue();
            }
        }
    }
}
