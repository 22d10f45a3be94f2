/*
 * Runs a keyword search over articles and lets the user pick a result to pass on through EventBus.
 * newInstance packs the arguments, onCreate reads them, and initViews wires the list, the refresh
 * layout and the keyboard action. Every search goes through srf_layout.autoRefresh, whose refresh
 * listener calls submitSearch and then presenter.search; the reply arrives in showMessage or
 * onError, and both stop the refresh spinner. presenter.fetchUserInfo fills vipLevel and the two
 * counters through success(), and the item click handler reads them to choose between posting the
 * pick at once, asking for confirmation, or offering a VIP page.
 */
package com.elsaria.writing.huawei.ui.article.frags;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.DialogClosedEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.request.SearchNewBody;
import com.elsaria.writing.huawei.entity.SearchNewBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.article.adapter.SearchNewsAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textseek.TextSeekPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textseek.TextSeekView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;
import app.keyboard.KeyboardUtils;

public class SearchFragment extends BaseMvpFragment<TextSeekView, TextSeekPresenter> implements TextSeekView {


    /**
     * Filled by SearchFragment_ViewBinding and set back to null on unbind, which is why the
     * callbacks that can arrive late check these views for null.
     */
    @BindView(R.id.rv_seek_list)
    RecyclerView rv_seek_list;
    @BindView(R.id.srf_layout)
    SmartRefreshLayout srf_layout;
    @BindView(R.id.tv_empty_hint)
    TextView tv_empty_hint;
    @BindView(R.id.et_edit_input)
    EditText et_edit_input;

    /**
     * Replaced in onCreate by the argument values, which can be null if the caller passed null.
     */
    private String title = "";
    private String articleId = "0";
    private String searchKeyword = "";

    private  ArrayList<String> hotCenters;

    private  SearchNewsAdapter newsAdapter;

    /**
     * When true, a result tap posts the pick at once and skips every quota dialog. It starts from
     * the arguments and later follows ArticlePermEvent, and PayOrderEvent type 1 sets it too.
     */
    private  boolean autoUpdate = false;

    /**
     * Empty until success() fills it, so taps before the account reply take the free-user path.
     */
    private  String vipLevel = "";
    /**
     * Daily uses left under the SILVER plan, counted separately from freeUseCount.
     */
    private  int canWriteCount = 0;

    private  int freeUseCount = 0;

    /**
     * Returns false on empty or whitespace-only text without starting a search, like the trimmed
     * checks in the IME and button handlers.
     */
    private boolean submitSearch(){
        // The raw untrimmed text is what gets sent, and only the blank check trims it.
        String searchContext = et_edit_input.getText().toString();
        if(TextUtils.isEmpty(searchContext.trim())){
            return false;
        }
        // Type 5 is the tag onEventMsg(DialogClosedEvent) accepts, and that handler copies the
        // keyword back into searchKeyword and the input box.
        EventBus.getDefault().post(new DialogClosedEvent(5,searchContext));

        SearchNewBody body = new SearchNewBody();
        body.searchWords = searchContext;
        body.sortType = "sortTime";
        // A true return leaves the refresh running until showMessage or onError calls
        // finishRefresh.
        presenter.search(body,"TextLibraryFragment");
        return true;
    }

    /**
     * The dialog's onStop callback posts the chosen news id, together with the fragment's current
     * articleId and title. onStart does nothing.
     */
    private void showArticleConfirmDialog(String content,String newsId){
        final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStop() {
                        postAssistSlideEvent(articleId,title,newsId);
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }
    /**
     * The dialog's onStop callback opens the VIP page for the given type, which openVipPage reads.
     */
    private void showVipDialog(String content,int type){
        final  CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(content)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStop() {
                        openVipPage(type);
                    }

                    @Override
                    public void onStart() {

                    }
                })
                .setShowNegative(true);
        builder.create().show();

    }

    /**
     * The event always carries the "搜索" tag along with the article id, title and picked row id.
     */
    private void postAssistSlideEvent(String articleId,String m_title,String row){
        AssistSlideEvent assistSlideEvent = new AssistSlideEvent();
        assistSlideEvent.setTag("搜索");
        assistSlideEvent.setArticle_id(articleId);
        assistSlideEvent.setM_title(m_title);
        assistSlideEvent.setNewsId(row);
        EventBus.getDefault().post(assistSlideEvent);

    }
    private void openVipPage(int type){
        Intent openVip = new Intent();
        // Type 3 comes from a SILVER user who has used up today's count and goes to
        // AccountActivity with m_open_vip=1. Any other type, such as the 4 used for free users,
        // goes to UserVipActivity with the type passed through.
        if(type == 3){
            openVip.setClass(getActivity(), AccountActivity.class);
            openVip.putExtra("m_open_vip",1);
            openVip.putExtra("m_article_create_id",String.valueOf(articleId));
        }else{
            openVip.setClass(getActivity(), UserVipActivity.class);
            openVip.putExtra("user_vip_type",type);
            openVip.putExtra("m_article_create_id",String.valueOf(articleId));
        }

        startActivity(openVip);
    }
    /**
     * The keys written here must match the ones onCreate reads back.
     */
    public static SearchFragment newInstance(ArrayList<String> entity,String title,String aticleid,String searchKeyword,boolean isAutoUpdate,String articleType) {
        Bundle args = new Bundle();
        args.putStringArrayList("hotCenters",entity);
        args.putString("m_title",title);
        args.putString("article_id",aticleid);
        args.putString("article_search_keyword",searchKeyword);
        args.putBoolean("m_is_auto_update",isAutoUpdate);
        args.putString("m_article_type",articleType);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        // TextUtils.isEmpty also covers a null keyword, so a missing argument leaves the box
        // blank.
        if(TextUtils.isEmpty(searchKeyword)){
            et_edit_input.setText("");
        }else{
            et_edit_input.setText(""+searchKeyword);
        }
        // 刷新加载
        srf_layout.setEnableLoadMore(false);
        // A pull gesture and autoRefresh both land here. When submitSearch refuses blank text no
        // reply will come to stop the spinner, so it is stopped here. Load-more is off, so only
        // one page of results is shown.
        srf_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(!submitSearch()){
                    refreshLayout.finishRefresh();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rv_seek_list.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        rv_seek_list.addItemDecoration(dividerItemDecoration);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts empty, and showMessage swaps in the rows from each search.
        newsAdapter = new SearchNewsAdapter(new ArrayList<>());

        newsAdapter.setOnItemClickListener(new IndexedCallback<SearchNewBean.RowsBean>() {
            @Override
            public void onResult(int position, SearchNewBean.RowsBean row, int code) {
                // Drops repeat taps so that one tap cannot open two dialogs or post twice.
                if(AppUtils.isFastClick()){
                    return;
                }
                if(row == null){
                    return;
                }
                // Worked example: a SILVER user with canWriteCount 2 and freeUseCount 1 has a
                // total of 3 and sees both lines before the confirm dialog. If both counts are 0,
                // the user gets the upgrade dialog with type 3 instead. GOLD posts at once.
                if(autoUpdate){
                    postAssistSlideEvent(articleId,title,row.getId());
                }else{

                    // A null level also lands here, because isEmpty treats null as empty, so the
                    // String switch below never receives null.
                    if(TextUtils.isEmpty(vipLevel)){
                        //免费用户
                        if(freeUseCount > 0){
                            int count = freeUseCount;
                            String str = "平台赠送体验次数为" + count + "\n 使用即为消耗1次，是否继续？";
                            showArticleConfirmDialog(str,row.getId());
                        }else{
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("当前为会员付费功能，");
                            stringBuilder.append("\n");
                            stringBuilder.append("开通会员，可享受无限使用体验");
                            showVipDialog(stringBuilder.toString(),4);
                        }
                    }else{
                        switch (vipLevel){
                            case "SILVER":
                                // Both counts are added, so either one alone being positive is
                                // enough to allow the confirm dialog.
                                int totalDayLeft = freeUseCount + canWriteCount;
                                if(totalDayLeft > 0){
                                    StringBuilder stringBuilder = new StringBuilder();

                                    if(canWriteCount > 0){
                                        stringBuilder.append("您的白银套餐今日还剩");
                                        stringBuilder.append(canWriteCount);
                                        stringBuilder.append("次体验机会");
                                        stringBuilder.append("\n");
                                    }
                                    if(freeUseCount > 0){
                                        stringBuilder.append("平台赠送体验次数为");
                                        stringBuilder.append(freeUseCount);
                                        stringBuilder.append("\n");
                                    }
                                    stringBuilder.append("使用即为消耗1次，是否继续？");
                                    showArticleConfirmDialog(stringBuilder.toString(),row.getId());
                                }else{
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append("您的白银套餐今日体验次数已用完,");
                                    stringBuilder.append("\n");
                                    stringBuilder.append("可以隔日再试或者立即升级为黄金VIP,");
                                    stringBuilder.append("\n");
                                    stringBuilder.append("享受不限次数套餐，是否升级？");
                                    showVipDialog(stringBuilder.toString(),3);
                                }
                                break;
                            case "GOLD":
                                postAssistSlideEvent(articleId,title,row.getId());
                                break;
                            // Any level other than SILVER or GOLD is treated like a free user.
                            default:
                                if(freeUseCount > 0){
                                    int count = freeUseCount;
                                    String str = "平台赠送体验次数为" + count + "\n 使用即为消耗1次，是否继续？";
                                    showArticleConfirmDialog(str,row.getId());
                                }else{
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append("当前为会员付费功能，");
                                    stringBuilder.append("\n");
                                    stringBuilder.append("开通会员，可享受无限使用体验");
                                    showVipDialog(stringBuilder.toString(),4);
                                }
                                break;

                        }
                    }
                }

            }
        });
        rv_seek_list.setAdapter(newsAdapter);
        et_edit_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {//软键盘按钮监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); any other action returns false so the
                // default handling runs. The analytics event is logged only for non-blank input.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    KeyboardUtils.hideKeyboard(et_edit_input);
                    if (TextUtils.isEmpty(et_edit_input.getText().toString().trim())) {
                        ToastUtil.show(getActivity(),"请输入搜索关键字");
                    } else {
                        srf_layout.autoRefresh();
                        Map<String, Object> map = new HashMap<>();
                        map.put("search_word", et_edit_input.getText().toString().trim());
                        MobclickAgent.onEventObject(getActivity(), "article_refer_search", map);
                    }
                    return true;
                }
                return false;
            }
        });
        // The reply comes back asynchronously in success(), so the quota fields keep their
        // defaults until then.
        presenter.fetchUserInfo();
        // A keyword passed in the arguments starts a search as soon as the view is ready.
        if(!TextUtils.isEmpty(searchKeyword)){
            srf_layout.autoRefresh();
        }

    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_content, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: if no arguments were set, the bundle is null and
        // the reads below throw NullPointerException.
        Bundle bundle = getArguments();
        hotCenters = bundle.getStringArrayList("hotCenters");
        title =  bundle.getString("m_title");
        articleId =  bundle.getString("article_id");
        searchKeyword = bundle.getString("article_search_keyword");
        // The flag defaults to false when the key is absent.
        autoUpdate =  bundle.getBoolean("m_is_auto_update",false);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A reply that arrives after unbind finds the views already null, so it must not touch
        // them.
        if(srf_layout != null){
            srf_layout.finishRefresh();
        }

        if (getActivity() != null) {
            ToastUtil.show(getActivity(),e.getMessage());
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DialogClosedEvent event) {
        if(event.getType() == 5){
            // The keyword is stored even when it is empty, but only non-empty text replaces what
            // is in the box.
            searchKeyword = event.getKeywords();
            if(et_edit_input != null){
                if(!TextUtils.isEmpty(searchKeyword))
                    et_edit_input.setText(searchKeyword);
            }
        }
    }

    @Override
    public void showMessage(int tag, Object obj, String msg) {
        // Tag 1 is a search result. A non-null but empty rows list still shows the list and hides
        // the hint, and any other tag shows the hint. Every path stops the refresh.
        if(1 ==  tag){
            SearchNewBean searchNewBean = (SearchNewBean) obj;
            if(searchNewBean.getRows() != null){
                tv_empty_hint.setVisibility(View.GONE);
                rv_seek_list.setVisibility(View.VISIBLE);
                newsAdapter.setDatas(searchNewBean.getRows());
            }else{
                rv_seek_list.setVisibility(View.GONE);
                tv_empty_hint.setVisibility(View.VISIBLE);
            }
        }else{
            rv_seek_list.setVisibility(View.GONE);
            tv_empty_hint.setVisibility(View.VISIBLE);
        }
        if(srf_layout != null){
            srf_layout.finishRefresh();
        }
    }

    @Override
    public void success(UserAccountBean usrbean) {
        // Only code 200 counts as success. The highest VIP level wins, falling back to vipLevel
        // when it is empty. A null bean is ignored, and any other code shows the server message.
        if (usrbean != null && usrbean.getCode() == 200) {
            vipLevel = usrbean.getHighestVipLevel();
            if(TextUtils.isEmpty(vipLevel)){
                vipLevel = usrbean.getVipLevel();
            }
            UserPrefs.setUserVipFlag(vipLevel);
            canWriteCount =  usrbean.getVipCanWriteCount();
            freeUseCount = usrbean.getFreeUseCount();
        } else if (usrbean != null) {
            ToastUtil.show(getActivity(),usrbean.getMsg());
        }
    }

    @Override
    @OnClick({R.id.bt_seek_search})
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.bt_seek_search:
                // Unlike the keyboard action, this path neither hides the keyboard nor logs
                // analytics. It only starts the same refresh-driven search.
                if (AppUtils.isFastClick()){
                    return;
                }
                if (TextUtils.isEmpty(et_edit_input.getText().toString().trim())) {
                    ToastUtil.show(getActivity(),"请输入搜索关键字");
                } else {
                    srf_layout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent event) {
        if (event != null) {
            // This can switch autoUpdate off as well as on.
            autoUpdate = event.ismIsAutoUpload();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent event) {
        if (event != null) {
            // Only type 1 turns auto mode on, and other order types leave it unchanged.
            if(event.getType() == 1){
                autoUpdate = true;
            }
        }
    }
    @Override
    public TextSeekPresenter createPresenter() {
        return new TextSeekPresenter();
    }
}
