/*
 * Runs the material search screen. The user types a keyword, and the refresh layout drives paged
 * requests through the presenter. Results fill a vertical list, and an empty box shows saved
 * keywords from the local database, newest first. initActivity reads the launch extras and the DAO
 * session. initWidget then wires the listeners, asks the presenter for account data and starts a
 * search if a keyword arrived. Refresh and load-more both call submitSearchInput, and the
 * presenter answers through showMessage or onError. Tapping a result either posts an
 * AssistSlideEvent at once or first shows a dialog chosen by the VIP level and the remaining
 * counts that success stores.
 */
package com.elsaria.writing.huawei.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.writing.huawei.db.SearchHistoryDaoSession;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.DialogClosedEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.request.SearchNewBody;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.entity.SearchNewBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.adapter.ItemClickListener;
import com.elsaria.writing.huawei.ui.adapter.SearchHistoryItemAdapter;
import com.elsaria.writing.huawei.ui.article.adapter.SearchNewsAdapter;
import com.elsaria.writing.huawei.ui.article.bean.ArticleLink;
import com.elsaria.writing.huawei.ui.library.textlibrary.textseek.TextSeekPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textseek.TextSeekView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;
import app.keyboard.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索素材的界面，输入框为空时显示历史搜索记录。
 */

@ContentView(R.layout.activity_search_article)
public class SearchActivity extends BaseMvpActivity<TextSeekView, TextSeekPresenter> implements TextSeekView, TextWatcher {

    @BindView(R.id.et_edit_input)
    EditText et_edit_input;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.tv_text_delete)
    ImageView tv_text_delete;
    @BindView(R.id.rv_seek_list)
    RecyclerView rv_seek_list;
    @BindView(R.id.tv_empty_hint)
    TextView tv_empty_hint;
    @BindView(R.id.history_view)
    RelativeLayout history_view;
    @BindView(R.id.rl_history)
    RecyclerView rl_history;
    @BindView(R.id.clear_rl_history)
    ImageView clear_rl_history;
    /**
     * Keywords shown in the history grid, newest first, as queryData returns them. It is reloaded
     * each time the input box becomes empty.
     */
    List<ArticleLink> historyItems;
    private SearchNewsAdapter newsAdapter;
    SearchHistoryItemAdapter historyAdapter;
    /**
     * One-based page number for requests. onRefresh resets it to 1 and onLoadMore increments it,
     * and showMessage reads it to choose between replacing and appending rows.
     */
    int page = 1;
    private String articleTitle = "";               //文章标题
    private  String articleId = "0";                //文章ID
    private String searchKeyword = "";              //搜索关键字
    private boolean isAutoUpdate = false;           //文章是否自动更新
    private int articleFrom = 0;                    //文章来源
    /**
     * Stays empty until success fills it, so a tap that comes before the account reply takes the
     * non-member branch with freeUseCount still 0 and gets the VIP dialog.
     */
    private  String vipLevel = "";
    /**
     * Daily uses left on the SILVER plan, from the account reply; only the SILVER branch reads it.
     */
    private int vipWriteCount = 0;
    /**
     * Free trial uses granted by the platform, from the account reply; all three tap branches
     * check it before offering the confirm dialog.
     */
    private int freeUseCount = 0;
    private boolean isFinancialWriting;//是否是金融写作


    /**
     * Set in initActivity from the application, and every history insert, query and delete goes
     * through it. It must therefore be assigned before initWidget calls queryData.
     */
    SearchHistoryDaoSession historyDao;
    /**
     * 发送辅助滑动事件。
     *
     * @param articleId    文章的ID
     * @param articleTitle 文章的标题
     * @param tabId        搜索到的素材的ID
     */
    private void publishAssistSlideEvent(String articleId, String articleTitle, String tabId) {
        // Collects the ids of the rows after the tapped one. With ids [a,b,c,d] and tabId b, pos
        // is 1 and newIds is [c,d]. Tapping d gives subList(4,4), which is empty. If tabId is not
        // in the list, pos stays -1 and subList(0,4) returns all four ids.
        List<SearchNewBean.RowsBean> searchItems = newsAdapter.getDatas();
        List<String> tabIds = new ArrayList<>();
        ArrayList<String> newIds = new ArrayList<>();
        if (searchItems != null && searchItems.size() > 0) {
            for (int i = 0; i < searchItems.size(); i++) {
                tabIds.add(searchItems.get(i).getId());
            }
            //查找当前的ID在搜索列表中的索引
            int pos = -1;
            for (int i = 0; i < tabIds.size(); i++) {
                if (tabIds.get(i).equals(tabId)) {
                    pos = i;
                    break;
                }
            }
            newIds.addAll(tabIds.subList(pos + 1, tabIds.size()));
        }

        // The event carries a fixed tag, the article id and title, the tapped row id, articleFrom
        // as its type and the following ids. It is posted on the default EventBus for its
        // subscribers.
        AssistSlideEvent quickSlideEvent = new AssistSlideEvent();
        quickSlideEvent.setTag("搜索");
        quickSlideEvent.setArticle_id(articleId);
        quickSlideEvent.setM_title(articleTitle);
        quickSlideEvent.setNewsId(tabId);
        quickSlideEvent.setType(articleFrom);
        quickSlideEvent.setNewIds(newIds);
        EventBus.getDefault().post(quickSlideEvent);
    }

    /**
     * 转入会员相关页面。
     *
     * @param fromPosition 3： 账户中心的会员详情，其它：会员页面。
     */
    private void openVipPage(int fromPosition) {
        // Both targets receive the article id under the same extra key; only the target screen and
        // the second extra differ by fromPosition.
        Intent intent = new Intent();
        if (fromPosition == 3) {
            intent.setClass(getActivity(), AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        } else {                                                                      //普通的会员信息。
            intent.setClass(getActivity(), UserVipActivity.class);
            intent.putExtra("user_vip_type", fromPosition);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        }
        startActivity(intent);
    }

    /**
     * @param context              启动搜索页的界面
     * @param hotCenters           热点列表
     * @param m_title              文章标题
     * @param article_id           文章ID
     * @param keyword              搜索的关键字
     * @param m_is_auto_update     是否自动更新
     * @param m_article_type       文章类型
     * @param isFinancialWriting   是否是金融写作
     */
    public static void onStartUISearch(Activity context, ArrayList<String> hotCenters, String m_title,String article_id,
                                       String keyword,boolean m_is_auto_update,String m_article_type, boolean isFinancialWriting) {
        // initActivity reads these values back by the same keys, so a renamed key on one side
        // silently yields a default on the other.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("hotCenters", hotCenters);
        bundle.putString("m_title", m_title);
        bundle.putString("article_id",article_id);
        bundle.putString("article_search_keyword",keyword);
        bundle.putBoolean("IsFinancialWriting",isFinancialWriting);
        bundle.putBoolean("m_is_auto_update",m_is_auto_update);
        bundle.putString("m_article_type",m_article_type);            //文章类型。
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // With no extras, the fields keep their initial values, such as articleId "0" and an empty
        // keyword. A bundle that lacks a key gives null for the string fields instead.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            articleTitle = bundle.getString("m_title");
            articleId = bundle.getString("article_id");
            searchKeyword = bundle.getString("article_search_keyword");
            isAutoUpdate = bundle.getBoolean("m_is_auto_update",false);
            // Read with a default of 0; the value later becomes the type of every AssistSlideEvent
            // this screen posts.
            articleFrom = bundle.getInt("article_from",0);
            isFinancialWriting = bundle.getBoolean("IsFinancialWriting",false);
        }

        // The cast assumes the manifest application is SampleApplicationLike; the DAO session kept
        // here backs the search history.
        SampleApplicationLike myApp = (SampleApplicationLike) this.getApplication();
        //通过Application获取DaoSession
        historyDao = myApp.getDaoSession();
    }

    @Override
    public void initWidget() {
        // Financial-writing mode only swaps the clear-history icon; the history adapter gets the
        // same flag below.
        if (isFinancialWriting) {
            clear_rl_history.setImageDrawable(getResources().getDrawable(R.drawable.icon_search_history_delete));
        }

        //获取之前的搜索关键字
        if (!TextUtils.isEmpty(searchKeyword)) {
            et_edit_input.setText("" + searchKeyword);
        } else {
            et_edit_input.setText("");
        }
        // Load-more stays enabled until showMessage sees a page with fewer than 20 rows.
        srf_layout.setEnableLoadMore(true);
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull or autoRefresh always restarts at page 1, so showMessage replaces the
                // list rather than appending to it.
                page = 1;
                //开始刷新数据
                submitSearchInput();
            }
        });

        srf_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request goes out, and showMessage then appends
                // because page is above 1.
                page++;
                submitSearchInput();
            }
        });
        //设置 Adapter 线性的显示形式。
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_seek_list.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newsAdapter = new SearchNewsAdapter(new ArrayList<SearchNewBean.RowsBean>());
        newsAdapter.setOnItemClickListener(new IndexedCallback<SearchNewBean.RowsBean>() {
            @Override
            public void onResult(int index, SearchNewBean.RowsBean itemData, int defValue) {
                // Drops taps that come too quickly after the previous one, so one row does not
                // post two events or open two dialogs.
                if (AppUtils.isFastClick()) {
                    return;
                }

                if (itemData == null) {
                    return;
                }

                //自动更新不需要权限的判定，直接使用就可以。
                if (isAutoUpdate) {
                    publishAssistSlideEvent(articleId, articleTitle, itemData.getId());
                    return;
                }

                // A non-member with free uses gets a confirm dialog that posts the event. With no
                // free uses left, the dialog's confirm opens UserVipActivity with type 4.
                if (TextUtils.isEmpty(vipLevel)) {                                               //非会员
                    StringBuilder vipInfo = new StringBuilder();
                    if (freeUseCount > 0) {
                        vipInfo.append("平台赠送体验次数为").append(freeUseCount).append("\n").append(" 使用即为消耗1次，是否继续？");
                        showAutoUpdateDialog(vipInfo.toString(),itemData.getId());
                    } else {
                        vipInfo.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                        showVipDialog(vipInfo.toString(), 4);
                    }
                } else {
                    switch (vipLevel) {
                        // GOLD has no usage limit, so the event is posted straight away without a
                        // dialog.
                        case "GOLD":                              //1. 黄金VIP
                            //文章ID，文章标题，素材ID。
                            publishAssistSlideEvent(articleId, articleTitle, itemData.getId());
                            break;

                        case "SILVER":                      //2. 白银套餐
                            // The plan's daily count and the free count are summed. For example,
                            // vipWriteCount 2 and freeUseCount 0 show only the SILVER line, then
                            // the closing question.
                            if (freeUseCount + vipWriteCount > 0) {          //还有剩余体验次数
                                StringBuilder vipInfo = new StringBuilder();
                                if (vipWriteCount > 0) {
                                    vipInfo.append("您的白银套餐今日还剩").append(vipWriteCount).append("次体验机会");
                                    vipInfo.append("\n");
                                }
                                if (freeUseCount > 0) {
                                    vipInfo.append("平台赠送体验次数为").append(freeUseCount);
                                    vipInfo.append("\n");
                                }
                                vipInfo.append("使用即为消耗1次，是否继续？");
                                //弹窗： 选择是否使用当前的次数。
                                showAutoUpdateDialog(vipInfo.toString(),itemData.getId());
                            } else {
                                StringBuilder vipInfo = new StringBuilder();
                                // Both counts are at zero. Code 3 makes openVipPage open
                                // AccountActivity with m_open_vip set to 1.
                                vipInfo.append("您的白银套餐今日体验次数已用完,").append("\n").append("可以隔日再试或者立即升级为黄金VIP," ).
                                        append("\n").append("享受不限次数套餐，是否升级？");
                                //权限不够
                                showVipDialog(vipInfo.toString(), 3);
                            }
                            break;

                        // Covers any level other than GOLD and SILVER, and handles it like a
                        // non-member.
                        default:                                                                //3. 其它情况
                            //权限不够
                            if (freeUseCount > 0) {
                                //弹窗： 选择是否使用当前的次数。
                                showAutoUpdateDialog("平台赠送体验次数为" + freeUseCount + "\n " + "使用即为消耗1次，是否继续？", itemData.getId());
                            } else {
                                StringBuilder vipInfo = new StringBuilder();
                                vipInfo.append("当前为会员付费功能，" + "\n" + "开通会员，可享受无限使用体验");
                                showVipDialog(vipInfo.toString(), 4);
                            }
                            break;
                    }
                }
            }
        });
        rv_seek_list.setAdapter(newsAdapter);
        et_edit_input.addTextChangedListener(this);
        et_edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false lets the editor apply its
                // default handling for every other action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {           //搜索键
                    KeyboardUtils.hideKeyboard(et_edit_input);            //隐藏键盘
                    // The emptiness check uses trimmed text, so a box holding only spaces shows a
                    // toast and sends no request.
                    if (TextUtils.isEmpty(et_edit_input.getText().toString().trim())) {
                        ToastUtil.show(getActivity(), "请输入搜索关键字");
                    } else {
                        history_view.setVisibility(View.GONE);
                        // autoRefresh fires the refresh listener above, which resets the page and
                        // calls submitSearchInput. The history panel is hidden first so the
                        // results replace it.
                        srf_layout.autoRefresh();
                        //搜索文章行为统计
                        Map<String, Object> map = new HashMap<>();
                        // The trimmed keyword is reported to the analytics event along with the
                        // search.
                        map.put("search_word", et_edit_input.getText().toString().trim());
                        MobclickAgent.onEventObject(getActivity(), "article_refer_search", map);
                    }
                    return true;
                }
                return false;
            }
        });

        //获取用户会员信息，判定是否是会员，在搜索链接的时候。
        presenter.fetchUserInfo();

        //有初始关键字时直接搜索
        if(!TextUtils.isEmpty(searchKeyword)){
            //异步请求数据
            srf_layout.autoRefresh();
        }

        // Four columns, with scrolling turned off in both directions, so the grid takes its full
        // height inside its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {//禁止纵向滚动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {//禁止横向滚动
                return false;
            }
        };
        rl_history.setLayoutManager(gridLayoutManager);

            historyItems = queryData();
        //填充这些历史数据
        if (historyItems.isEmpty()) {
            // The panel is hidden only when there is no history. afterTextChanged shows it again
            // once the box is cleared and keywords exist.
            history_view.setVisibility(View.GONE);
        }
            // A tap puts the keyword in the box, which fires afterTextChanged with non-empty text
            // and shows the delete icon. It then searches with that keyword from page 1.
            historyAdapter = new SearchHistoryItemAdapter(this, historyItems, isFinancialWriting,new ItemClickListener() {
                @Override
                public void onItemClick(String item) {
                    //点击后填入搜索输入框，并重新搜索。
                    history_view.setVisibility(View.GONE);
                    et_edit_input.setText("" + item);
                    searchKeyword = item;
                    srf_layout.autoRefresh();
                }
            });
            rl_history.setAdapter(historyAdapter);
    }

    /**
     * 插入数据
     *
     * @param name 搜索关键字
     */
    public  void insertData(String name) {
        //查询数据库
        List<ArticleLink> allDatas = queryAll();
        // Scans every stored row for an exact, case-sensitive name match, and a match blocks the
        // insert. The loop does not stop early, so it visits all rows even after finding one.
        // Callers pass trimmed text, so keywords that differ only in surrounding spaces share one
        // entry.
        Boolean isInsert = true;
        //查询包含，如果包含就不做操作
        if (!allDatas.isEmpty()) {
            for (int i = 0; i < allDatas.size(); i++) {
                if (allDatas.get(i).getName().equals(name)) {
                    isInsert = false;
                }
            }

        }

        //插入一条数据
        if (isInsert){
            ArticleLink data =new ArticleLink();
            data.setName(name);
            historyDao.insert(data);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only trimmed emptiness matters here. The box holding "  " counts as empty and brings the
        // history back.
        String input = s.toString().trim();
        if (TextUtils.isEmpty(input)) {           //搜索输入框中没有内容
            tv_text_delete.setVisibility(View.GONE);
            tv_empty_hint.setVisibility(View.GONE);
            // Emptying the box clears the result list. When the adapter does not exist yet, the
            // method returns before touching the history views.
            if (newsAdapter != null) {
                newsAdapter.setDatas(new ArrayList<>());
            }else {
                return;
            }

            // Reloads from the database so that keywords added by recent searches show up in the
            // grid.
            historyItems = queryData();
            if(historyItems.isEmpty()){
                history_view.setVisibility(View.GONE);
            }else{
                history_view.setVisibility(View.VISIBLE);
                historyAdapter.updateItems(historyItems);
            }
        } else {                                 //搜索输入框中有内容
            tv_text_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交关键字搜索内容。
     * @return 输入框为空时返回 false。
     */
    private boolean submitSearchInput() {
        // The empty check uses the trimmed text, as does history. The request below sends the
        // untrimmed text.
        String inputData = et_edit_input.getText().toString();
        // Both the refresh and load-more animations are finished here, because either listener may
        // have started this call.
        if (TextUtils.isEmpty(inputData.trim())) {
            srf_layout.finishRefresh();
            srf_layout.finishLoadMore();
            return false;
        }

        // The loading dialog is closed by hideProgress, which showMessage, onError and onCompleted
        // each call.
        showProgress();
        String trim = inputData.trim();
        // The keyword is stored before the request, so it enters the history even when the search
        // fails.
        insertData(trim);
        //分发出去，保存搜索框的内容。
        EventBus.getDefault().post(new DialogClosedEvent(5, inputData));
        //传入当前的输入框的内容，进行搜索。默认的是以时间降序。
        SearchNewBody searchNewBody = new SearchNewBody();
        searchNewBody.searchWords = inputData;
        // Sorting is fixed to time, with page taken from the field that the refresh and load-more
        // listeners set.
        searchNewBody.sortType = "sortTime";
        searchNewBody.page = page;
        // The second argument is a fixed tag string handed to the presenter with the body.
        presenter.search(searchNewBody,"TextLibraryFragment");
        return true;
    }

    /**
     * 确认后发送辅助滑动事件的弹出框。
     */
    private void showAutoUpdateDialog(String content,String id) {
        // The callback's onStop posts the slide event for the given row id, and onStart does
        // nothing. Outside touches do not close the dialog.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        builder.setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        publishAssistSlideEvent(articleId, articleTitle, id);
                    }
                })
                .setShowNegative(true);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 显示弹窗，基于会员信息的差异。
     *
     * @param content      提示的内容。
     * @param fromPosition 确认后打开的页面类型，见 openVipPage。
     */
    private void showVipDialog(String content, int fromPosition) {
        // The callback's onStop passes fromPosition to openVipPage, and onStart does nothing.
        // Outside touches do not close the dialog.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        builder.setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        openVipPage(fromPosition);
                    }
                })
                .setShowNegative(true);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Closes every loading dialog that DialogLoader tracks, not just the one this screen opened.
     */
    public void hideProgress() {
        DialogLoader.dismissAll();
    }

    @Override
    public void success(UserAccountBean userAccountBean) {
        // Only code 200 updates the VIP state. Any other code shows the server message and leaves
        // the earlier values, and a null reply is ignored.
        if (userAccountBean != null && userAccountBean.getCode() == 200) {
            //1. 最高的会员信息
            vipLevel = userAccountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = userAccountBean.getVipLevel();
            }
            UserPrefs.setUserVipFlag(vipLevel);
            //2. 白银套餐体验次数
            vipWriteCount = userAccountBean.getVipCanWriteCount();
            //3. 体验次数
            freeUseCount = userAccountBean.getFreeUseCount();
        } else if (userAccountBean != null) {
            ToastUtil.show(getActivity(), userAccountBean.getMsg());
        }
    }

    /**
     * publish some error msg if the search occurred.
     *
     * @param e          the error of the request.
     */
    @Override
    public void onError(Throwable e) {
        // Stops the loading dialog and both refresh animations, then replaces the list and history
        // with a retry hint.
        hideProgress();
        if ( srf_layout != null) {
            srf_layout.finishRefresh();
            srf_layout.finishLoadMore();
        }
        history_view.setVisibility(View.GONE);
        rv_seek_list.setVisibility(View.GONE);
        tv_empty_hint.setVisibility(View.VISIBLE);
        // This hint is bound in widgetClick, so tapping it runs autoRefresh again from page 1.
        tv_empty_hint.setText("刷新");
        tv_empty_hint.setTextColor(getResources().getColor(R.color.color_selected_text));
        Drawable nothing = getResources().getDrawable(R.drawable.search_error_icon);
        tv_empty_hint.setCompoundDrawablesWithIntrinsicBounds(null, nothing, null, null);
        if(getActivity() != null) {
            ToastUtil.show(getActivity(), e.getMessage());
        }
    }

    /**
     * 显示正常的结果。
     * @param status  the API status.
     * @param result  搜索到的新闻结果列表。
     * @param msg     返回去的信息。
     */
    @Override
    public void showMessage(int status, Object result, String msg) {
        hideProgress();
        // Only status 1 is read as success, and result is then cast to SearchNewBean. Any other
        // status shows the same empty hint as a result with no rows.
        if (status == 1) {     //请求成功。
            SearchNewBean dataList = (SearchNewBean) result;
            if (dataList.getRows() != null) {
                rv_seek_list.setVisibility(View.VISIBLE);
                tv_empty_hint.setVisibility(View.GONE);
                history_view.setVisibility(View.GONE);
                // Twenty rows is the page size the end check assumes. For example, 13 rows on page
                // 1 set no-more-data, while 20 rows on page 2 finish the load and allow another
                // page.
                if (page == 1) {
                    newsAdapter.setDatas(dataList.getRows());
                    if (dataList.getRows().size() < 20) {
                        srf_layout.setNoMoreData(true);
                    } else {
                        srf_layout.setNoMoreData(false);
                    }
                } else {
                    newsAdapter.appendData(dataList.getRows());
                    if (dataList.getRows().size() < 20) {
                        srf_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        srf_layout.finishLoadMore();
                    }
                }
            } else {        //没有结果。
                // A successful reply without a row list shows the not-found hint instead of the
                // list.
                rv_seek_list.setVisibility(View.GONE);
                history_view.setVisibility(View.GONE);
                tv_empty_hint.setVisibility(View.VISIBLE);
                tv_empty_hint.setText("没有找到相关素材");
                tv_empty_hint.setTextColor(getResources().getColor(R.color.empty_hint_text));
                Drawable nothing = getResources().getDrawable(R.drawable.search_empty_icon);
                tv_empty_hint.setCompoundDrawablesWithIntrinsicBounds(null, nothing, null, null);
            }
        } else {
            history_view.setVisibility(View.GONE);
            rv_seek_list.setVisibility(View.GONE);
            tv_empty_hint.setVisibility(View.VISIBLE);
            tv_empty_hint.setText("没有找到相关素材");
            tv_empty_hint.setTextColor(getResources().getColor(R.color.empty_hint_text));
            Drawable nothing = getResources().getDrawable(R.drawable.search_empty_icon);
            tv_empty_hint.setCompoundDrawablesWithIntrinsicBounds(null, nothing, null, null);
        }

        // The refresh animation is finished on every path, including the empty and failed-status
        // cases.
        if (srf_layout != null) {
            srf_layout.finishRefresh();
        }
    }

    @Override
    public void onCompleted() {
        // Closes the loading dialog when the presenter signals that the request is complete.
        hideProgress();
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @OnClick({R.id.tv_text_delete, R.id.iv_empty, R.id.clear_rl_history, R.id.tv_empty_hint})
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_text_delete:            //清除搜索输入框的内容。
                tv_text_delete.setVisibility(View.GONE);
                // Clearing the text fires afterTextChanged, which empties the results and shows
                // the history again.
                et_edit_input.setText("");
                break;

            case R.id.iv_empty:                  //返回上一层
                // The empty view acts as the back button and closes this screen.
                finish();
                break;

            case R.id.clear_rl_history:
                //清除历史搜索记录
                deleteAll();
                history_view.setVisibility(View.GONE);
                break;

            case R.id.tv_empty_hint:            //刷新
                // Starts a new search from page 1 with the current box text; an empty box just
                // ends the refresh.
                srf_layout.autoRefresh();
                break;

            default:
                break;
        }
    }

    @Override
    public TextSeekPresenter initPresenter() {
        return new TextSeekPresenter();
    }


    ////历史记录数据库操作

    //查询所有
    public List<ArticleLink> queryAll() {
        // Returns the rows in the order loadAll gives them; queryData reverses that order for
        // display.
        return historyDao.loadAll(ArticleLink.class);
    }


    /**
     * 删除全部
     */
    public  void deleteAll(){
        // Removes all ArticleLink rows through the shared session.
        historyDao.deleteAll(ArticleLink.class);
    }

    /**
     * 查询全部倒序排列
     */
    public List<ArticleLink> queryData() {
        //查询全部
        List<ArticleLink> allData = queryAll();
        // Copies the rows in reverse, so [a,b,c] becomes [c,b,a]. An empty result returns the list
        // from loadAll itself rather than this new one.
        List<ArticleLink> queryData = new ArrayList<>() ;
        if (allData.isEmpty()){
            return allData ;
        }else{

            //倒序排列
            for (int i=allData.size() - 1; i >= 0 ; i--){

                queryData.add(allData.get(i));
            }
            return queryData ;
        }

    }

    /**
     * 接收搜索关键字事件，填充到搜索框中。
     * @param actionStatus 搜索关键字事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DialogClosedEvent actionStatus) {
        // Only type 5 is handled, the type that submitSearchInput posts. An empty keyword still
        // updates the field but leaves the box unchanged.
        if (actionStatus.getType() == 5) {
            searchKeyword = actionStatus.getKeywords();
            //自动填充到搜索框中。
            if (et_edit_input != null && !TextUtils.isEmpty(searchKeyword)) {
                et_edit_input.setText(searchKeyword);

            }
        }
    }

    /**
     * 更新文章是否自动更新的标记。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent actionEvent) {
        if (actionEvent != null) {
            // Later taps on results skip the VIP checks while this flag is true.
            isAutoUpdate = actionEvent.ismIsAutoUpload();
        }
    }

    /**
     * 支付成功后不再需要权限判定。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent actionEvent) {
        if (actionEvent != null) {
            // Only type 1 turns on the flag, after which taps post the slide event without a
            // dialog.
            if (actionEvent.getType() == 1) {
                isAutoUpdate = true;
            }
        }
    }

    /**
     * Returns this activity, so that code inside the anonymous listeners can reach it as a
     * context.
     */
    private Activity getActivity() {
        return this;
    }
}
