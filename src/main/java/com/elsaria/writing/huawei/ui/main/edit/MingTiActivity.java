/*
 * Runs a keyword-entry screen that turns typed keywords, a tapped hot topic or a tapped keyword
 * suggestion into a request to open ArticleStreamingActivity. Typing goes through afterTextChanged
 * to presenter.fetchTipsKeywords, and the results come back through appHotTipsList into
 * tipsAdapter. Hot keywords come back through success(HotKeywords), are deduplicated into
 * allHotKeywords, and are paged by pickHotKeywords using the shared rotateOffset. Every start path
 * goes through showDisclaimerThenStart and then openArticleStreaming, which sends a user without a
 * stored id to LoginActivity instead. The adapters are created in initWidget, and the presenter
 * callbacks that write to them assume it has already run.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import app.keyboard.KeyboardUtils;
import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.libframe.bean.TipKeyword;
import com.elsaria.libframe.bean.TipsKeywords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.entity.TextChangeArticleBean;
import com.elsaria.writing.huawei.ui.LoadingController;
import com.elsaria.writing.huawei.ui.article.ArticleStreamingActivity;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.adapter.HotReferAdapter;
import com.elsaria.writing.huawei.ui.main.adapter.TipsListAdapter;
import com.elsaria.writing.huawei.utils.AppUtils;
import com.elsaria.writing.huawei.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener, text watcher and EditView, so presenter results arrive
 * by calls into the methods below rather than through returned values.
 */
@ContentView(R.layout.activity_mingti_wxj)
public class MingTiActivity extends BaseMvpActivity<EditView, EditPresenter> implements EditView, View.OnClickListener, TextWatcher {

    private HotReferAdapter hotReferAdapter;
    @BindView(R.id.et_edit_input)
    EditText etEditInput;
    @BindView(R.id.ll_command)
    LinearLayout ll_command;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    private TipsListAdapter tipsAdapter;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.view_top)
    View mViewTop;

    @BindView(R.id.ll_hot_list)
    LinearLayout ll_hot_list;
    /**
     * Page size for the hot keyword panel. The first load and the refresh button both use it.
     */
    private final int hotShowCount = 8;
    /**
     * Holds the keywords of the last writing request. appHotTipsList clears it when the server
     * answers 901 or 401.
     */
    private String currentKeywords = "";
    /**
     * Cursor into allHotKeywords that only ever increases and is wrapped by modulo when read. It
     * is not reset when the list is reloaded, so a fresh list is paged from wherever the cursor
     * stands.
     */
    private int rotateOffset = 0;
    /**
     * Final and refilled in place by success(HotKeywords), so anything holding a reference sees
     * the new contents.
     */
    private final List<HotKeywords.RowsBean> allHotKeywords = new ArrayList<>();
    private List<HotKeywords.RowsBean> shownHotKeywords = new ArrayList<>();
    /**
     * Set when the input is cleared, so a suggestion response still in flight for the old text
     * cannot reopen the panel. Only afterTextChanged clears it again, and only for SILVER or GOLD
     * users.
     */
    private boolean tipsSuppressed = false;
    private LoadingController progressHelper;

    // Takes the next `count` hot keywords, rotating through the full list on each call
    private List<HotKeywords.RowsBean> pickHotKeywords(int count) {
        // With 20 keywords and count 8, the first call returns indexes 0–7 and the second 8–15.
        // The third returns 16–19 and then 0–3, leaving rotateOffset at 24. When there are no more
        // keywords than count, the whole list comes back and the cursor stays put; an empty list
        // returns an empty page.
        List<HotKeywords.RowsBean> list = new ArrayList<>();
        if (allHotKeywords.size() > 0) {
            int size = allHotKeywords.size();
            if (size <= count) {
                list.addAll(allHotKeywords);
            } else {
                for (int i = 0; i < count; i++) {
                    // The modulo wraps the ever-growing cursor back into the list bounds.
                    int index = rotateOffset % size;
                    if (index < 0) {
                        rotateOffset = 0;
                    }
                    if (index < size) {
                        list.add(allHotKeywords.get(index));
                    }
                    rotateOffset++;
                }
            }
        }
        return list;
    }

    /**
     * Used by the start button after its own empty and network checks. It logs a
     * "sentences_writing" analytics event with the keywords, then starts a type 5 request.
     */
    private void startWriting() {
        String keywords = getKeywords();
        // Removing every space before the emptiness test means input made only of spaces is
        // rejected here as well.
        if (TextUtils.isEmpty(keywords.replaceAll(" ", ""))) {
            ToastUtil.showToast(getHostActivity(), "请输入关键词后开始写作");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        currentKeywords = keywords;
        map.put("type", "two");
        map.put("keywords", currentKeywords);
        MobclickAgent.onEventObject(getHostActivity(), "sentences_writing", map);
        // The title for a type 5 request is the trimmed input, and the article id and belongIds
        // are empty.
        showDisclaimerThenStart(5, "", getKeywords(), "");
    }

    /**
     * When UserPrefs has no stored agreement, the user must answer the disclaimer dialog before
     * continuing. Its onStart callback stores refusal and drops the request; onStop stores
     * agreement and continues. Once agreement is stored, later requests skip the dialog entirely.
     */
    private void showDisclaimerThenStart(final int type, final String articleId, final String title, final String belongIds) {
        if (!UserPrefs.isUserAgree(this)) {
            StringBuilder builder = new StringBuilder();
            builder.append("1、弈写仅为用户写作提供事件梳理和素材整合参考，弈写不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用弈写，弈写不承担任何法律责任。")
                    .append("\n")
                    .append("2、用户在通过弈写辅助创作发表的内容，仅表明其个人的立场和观点，并不代表弈写的立场或观点。弈写仅为用户内容创作提供辅助参考。弈写将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例科技不承担任何法律及连带责任。")
                    .append("\n")
                    .append("3、 弈写提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例科技并提交合法权利声明，示例科技将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@mail.example")
                    .append("\n")
                    .append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。")
                    .append("\n")
                    .append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例科技不承担责任。但是示例科技会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");

            // The dialog has both buttons and is built with setCancelable(false), so the request
            // goes on or stops only through the two callback methods below.
            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(this);
            dialogBuilder.setCancelable(false)
                    .setShowNegative(true)
                    .setNegativeText("不同意")
                    .setPositiveText("同意")
                    .setTitle("免责声明")
                    .setWidthRatio(0.85f)
                    .setMessage(builder.toString())
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStart() {
                            UserPrefs.setUserAgree(MingTiActivity.this, false);
                        }

                        @Override
                        public void onStop() {
                            UserPrefs.setUserAgree(MingTiActivity.this, true);
                            openArticleStreaming(type, articleId, title, belongIds);
                        }
                    });

            CommonDialog dialog = dialogBuilder.create();
            dialog.show();
        } else {
            openArticleStreaming(type, articleId, title, belongIds);
        }
    }

    /**
     * Checks connectivity, hides the keyboard, and fills an ArticleBean for the streaming screen
     * with page type "MingTi". A user with no stored id is sent to login, and the prepared intent
     * is thrown away, so the tap must be repeated after logging in.
     */
    private void openArticleStreaming(int type, String articleId, String title, String belongIds) {
        if (!NetworkUtils.isConnected()) {
            ToastUtil.showTip(this, getResources().getString(R.string.un_network_tip));
            return;
        }

        KeyboardUtils.hideKeyboard(etEditInput);
        Intent datum = new Intent();
        datum.setClass(getHostActivity(), ArticleStreamingActivity.class);
        ArticleBean bean = new ArticleBean();
        bean.setPageType("MingTi");
        // In the shown callers, type 2 comes from a hot topic tap, type 4 from a suggestion tap
        // and type 5 from the start button. Types 2 and 3 carry an article id, types 4 and 5 carry
        // belongIds, and type 1 also asks the presenter to start writing. Any other type leaves
        // the bean's type unset.
        if (type == 1) {
            presenter.requestWriting(title, "");
            bean.setType(1);
            bean.setTitle(title);
        } else if (type == 2) {
            bean.setType(2);
            bean.setTitle(title);
            bean.setArticleId(articleId);
        } else if (type == 3) {
            bean.setType(3);
            bean.setTitle(title);
            bean.setArticleId(articleId);
        } else if (type == 4) {
            bean.setType(4);
            bean.setTitle(title);
            bean.setBelongIds(belongIds);
        } else if (type == 5) {
            bean.setType(5);
            bean.setTitle(title);
            bean.setBelongIds(belongIds);
        }

        datum.putExtra("bean", bean);
        // An empty stored user id opens LoginActivity for result with request code 370, the same
        // code the 901/401 branch of showMessage uses.
        if (UserPrefs.getUserId(this).equals("")) {
            Intent intent = new Intent(getHostActivity(), LoginActivity.class);
            getHostActivity().startActivityForResult(intent, 370);
        } else {
            startActivity(datum);
        }
    }

    /**
     * Opens the streaming screen for an existing generated article. NowChange falls back to 0 when
     * the response carries no data.
     */
    public void ChangeArticle(String autoNewsId, TextChangeArticleBean value) {
        Intent datum = new Intent();
        datum.setClass(getHostActivity(), ArticleStreamingActivity.class);
        datum.putExtra("AutoNewsId", autoNewsId);
        int nowChange = 0;
        if (value.getData() != null) {
            nowChange = value.getData().getNowChange();
        }
        datum.putExtra("NowChange", nowChange);
        startActivity(datum);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Ignored while suggestions are suppressed or when tips is null. Code 200 shows the panel when
     * the list is non-empty, and otherwise hides it and empties the adapter. Codes 901 and 401
     * clear currentKeywords and open login as a plain start, not for result; any other code shows
     * the server message.
     */
    @Override
    public void appHotTipsList(TipsKeywords tips) {
        if (tipsSuppressed) {
            return;
        }
        if (tips != null) {
            if (tips.getCode() == 200) {
                List<TipKeyword> data = tips.getData();
                if (data != null && data.size() > 0) {
                    ll_command.setVisibility(View.VISIBLE);
                    tipsAdapter.updateTips(data);
                } else {
                    ll_command.setVisibility(View.GONE);
                    tipsAdapter.updateTips(new ArrayList<TipKeyword>());
                }
            } else if (tips.getCode() == 901 || tips.getCode() == 401) {
                currentKeywords = "";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Joining with an empty string turns a null message into the text "null" rather
                // than passing null to the toast.
                ToastUtil.showToast(getHostActivity(), tips.getMsg() + "");
            }
        }
    }

    /**
     * Every caller relies on this trim, so surrounding whitespace never reaches a request.
     */
    public String getKeywords() {
        return etEditInput.getText().toString().trim();
    }

    @Override
    public String getWriteType() {
        // The presenter reads this value through the EditView interface; the value is fixed at
        // "deep".
        return "deep";
    }

    /**
     * Both the completion and error paths close the loading indicator, so a request that ends
     * either way never leaves it on screen.
     */
    @Override
    public void onCompleted() {
        progressHelper.dismissIfShowing();
    }

    @Override
    public void onError(Throwable error) {
        progressHelper.dismissIfShowing();
    }

    /**
     * Only results tagged "tv_writing_start" are handled. Tag 1 means obj is a TopicsWritingBean,
     * and it is cast without a check, so that tag must only come with that type; any other tag
     * shows a timeout tip. On code 200 a non-empty AutoNewsId opens the streaming screen and an
     * empty one asks the user to try other words. Code 3001 shows that same prompt, 901/401 opens
     * login for result, and every other code shows the server message.
     */
    @Override
    public void showMessage(int tag, Object obj, String type) {
        if (type.equals("tv_writing_start")) {
            progressHelper.dismissIfShowing();
            if (tag == 1) {
                TopicsWritingBean value = ((TopicsWritingBean) obj);
                TopicsWritingBean.Databean data = value.getData();

                if (value.getCode() == 200) {
                    // A 200 response without data ends silently; the loading indicator was already
                    // dismissed above.
                    if (data == null) {
                        return;
                    }
                    String autoNewsId = data.getAutoNewsId();
                    if (TextUtils.isEmpty(autoNewsId)) {
                        CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getHostActivity())
                                .setMessage("请换组词试试")
                                .setGravity(Gravity.CENTER)
                                .setShowNegative(false)
                                .setCancelable(true)
                                .create();
                        dialog.show();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getHostActivity(), ArticleStreamingActivity.class);
                        intent.putExtra("AutoNewsId", autoNewsId);
                        startActivity(intent);
                    }
                } else if (value.getCode() == 901 || value.getCode() == 401) {
                    Intent intent = new Intent(getHostActivity(), LoginActivity.class);
                    getHostActivity().startActivityForResult(intent, 370);
                } else if (value.getCode() == 3001) {
                    CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getHostActivity())
                            .setMessage("请换组词试试")
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCancelable(true)
                            .create();
                    dialog.show();
                } else if (value.getCode() == 3000) {
                    CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getHostActivity())
                            .setMessage(value.getMsg())
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCancelable(true)
                            .create();
                    dialog.show();
                } else {
                    CommonDialog dialog = new CommonDialog.CommonDialogBuilder(getHostActivity())
                            .setMessage(value.getMsg())
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCancelable(true)
                            .create();
                    dialog.show();
                }
            } else {
                ToastUtil.showTip(getHostActivity(), "写作超时，请重试");
            }
        }
    }

    /**
     * The list is cleared first, so a null response or null rows leave it empty. Nested rows are
     * flattened, skipping null groups and null items, and deduplicated by hotId with later entries
     * replacing earlier ones. For example, [[A(id1), B(id2)], [C(id1)]] keeps C and B. HashMap
     * order decides the display order, not the order the server sent.
     */
    @Override
    public void success(HotKeywords bean) {
        allHotKeywords.clear();
        if (bean != null && bean.getRows() != null) {
            // Loading dialogs are dismissed only when rows are present.
            DialogLoader.dismissAll();
            List<List<HotKeywords.RowsBean>> rows = bean.getRows();

            Map<String, HotKeywords.RowsBean> uniqueMap = new HashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                List<HotKeywords.RowsBean> childRows = rows.get(i);
                if (childRows == null) {
                    continue;
                }
                for (HotKeywords.RowsBean child : childRows) {
                    if (child == null) {
                        continue;
                    }
                    uniqueMap.put(child.getHotId(), child);
                }
            }
            if (uniqueMap.size() > 0) {
                allHotKeywords.addAll(uniqueMap.values());
            }
        }
        // This runs even when nothing was loaded, which leaves the panel empty.
        shownHotKeywords = pickHotKeywords(hotShowCount);
        hotReferAdapter.setDatas(shownHotKeywords);
    }

    @Override
    public void success(LogoutBean entity) {
        progressHelper.dismissIfShowing();
    }

    @Override
    public EditPresenter initPresenter() {
        return new EditPresenter();
    }

    /**
     * Creates the loading controller that onCompleted, onError, showMessage, success(LogoutBean)
     * and onDestroy all dismiss.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        progressHelper = new LoadingController();
        progressHelper.attach(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar colour is set after super.onCreate, once the window is set up.
        super.onCreate(savedInstanceState);
        int color = getResources().getColor(R.color.colorStartWriting);
        BarUtils.setStatusBarColor(getWindow(), color);
    }

    @Override
    public void initWidget() {
        // SILVER or GOLD shows the hot list and any other level hides it. A missing user or level
        // leaves the layout's own visibility as it is.
        UserAccountBean userVip = UserPrefs.getUserVip();
        if (userVip != null) {
            if (userVip.getHighestVipLevel() != null) {
                switch (userVip.getHighestVipLevel()) {
                    case "SILVER":
                    case "GOLD":
                        ll_hot_list.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ll_hot_list.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        ViewGroup.LayoutParams layoutParams = mViewTop.getLayoutParams();
        layoutParams.height = BarUtils.getStatusBarHeight();
        mViewTop.setLayoutParams(layoutParams);

        // Returning false after hiding the keyboard leaves the editor action unconsumed, so the
        // default handling still runs.
        etEditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyboardUtils.hideKeyboard(etEditInput);
                return false;
            }
        });

        etEditInput.addTextChangedListener(this);

        // A staggered grid with one span lays the hot keywords out as a single column.
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_content.setLayoutManager(staggeredGridLayoutManager);
        hotReferAdapter = new HotReferAdapter(new ArrayList<>());
        hotReferAdapter.setClickListener(new IndexedCallback<HotKeywords.RowsBean>() {
            @Override
            public void onResult(int position, HotKeywords.RowsBean value, int type) {
                if (value != null) {
                    // The analytics event is logged right after the request begins, whether or not
                    // the disclaimer is later accepted.
                    showDisclaimerThenStart(2, value.getHotArticleId(), value.getHotTitle(), "");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("articleid", value.getHotArticleId());
                    map.put("title", value.getHotTitle());
                    MobclickAgent.onEventObject(MingTiActivity.this, "writing_hotspot_main_ui", map);
                }
            }
        });
        rv_content.setAdapter(hotReferAdapter);

        // The fetch starts only after hotReferAdapter exists, because success(HotKeywords) writes
        // straight into it.
        presenter.fetchHotKeywords();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_recommend.setLayoutManager(layoutManager);
        tipsAdapter = new TipsListAdapter();
        tipsAdapter.setKeywordListener(new IndexedCallback<TipKeyword>() {
            @Override
            public void onResult(int position, TipKeyword value, int type) {
                if (NetworkUtils.isConnected()) {
                    // The title sent is the current input text, not the suggestion's own keywords;
                    // the suggestion's newsIds become belongIds.
                    showDisclaimerThenStart(4, value.getCenterId(), getKeywords(), value.getNewsIds());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("articleid", value.getCenterId());
                    map.put("keywords", value.getKeywords());
                    map.put("belongids", value.getNewsIds());
                    MobclickAgent.onEventObject(MingTiActivity.this, "sentences_writing_ass_word", map);
                } else {
                    onNetError("");
                }
            }
        });
        rv_recommend.setAdapter(tipsAdapter);
    }

    @Override
    @OnClick({R.id.tv_writing_start, R.id.iv_top_back, R.id.tv_more_refer})
    public void widgetClick(View v) {
        // Taps that AppUtils.isFastClick reports as too quick are dropped, which guards against
        // double starts.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_top_back:
                finish();
                break;
            case R.id.tv_more_refer:
                // With more than one keyword the button shows the next page. With eight or fewer,
                // pickHotKeywords returns the same full list each time. An empty or single-item
                // list fetches again instead.
                if (allHotKeywords != null && allHotKeywords.size() > 1) {
                    shownHotKeywords = pickHotKeywords(hotShowCount);
                    hotReferAdapter.setDatas(shownHotKeywords);
                } else {
                    presenter.fetchHotKeywords();
                }
                break;
            case R.id.tv_writing_start:
                KeyboardUtils.hideKeyboard(etEditInput);
                String keywords = getKeywords();
                // This checks for empty input before the network check, so the user is asked for
                // keywords even when offline.
                if (TextUtils.isEmpty(keywords)) {
                    ToastUtil.showTip(getHostActivity(), "请输入关键词后开始写作");
                    return;
                }
                if (NetworkUtils.isConnected()) {
                    startWriting();
                } else {
                    onNetError("");
                }
                break;
        }
    }

    @Override
    public void onNetError(String tag) {
        // Used by the start button and by suggestion taps when there is no connection.
        ToastUtil.showError(this, getResources().getString(R.string.un_network_tip));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed after super.onDestroy so a loading indicator still showing is closed. The
        // presenter is then released through onDestroy2 if it exists.
        progressHelper.dismissIfShowing();
        if (presenter != null) {
            presenter.onDestroy2();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Empty input clears and hides the suggestions and sets tipsSuppressed. Non-empty input
        // asks for suggestions on every change, but only for SILVER or GOLD users. For anyone else
        // nothing happens, and the panel keeps its current state.
        String keywords = editable.toString().trim();
        if (TextUtils.isEmpty(keywords)) {
            if (tipsAdapter != null) {
                tipsAdapter.updateTips(new ArrayList<TipKeyword>());
            }
            ll_command.setVisibility(View.GONE);
            tipsSuppressed = true;
        } else {
            UserAccountBean vip = UserPrefs.getUserVip();
            if (vip != null) {
                if (vip.getHighestVipLevel() != null) {
                    switch (vip.getHighestVipLevel()) {
                        case "SILVER":
                        case "GOLD":
                            tipsSuppressed = false;
                            presenter.fetchTipsKeywords(keywords);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns this activity; dialogs, toasts and intents built here all use it as their context.
     */
    private AppCompatActivity getHostActivity() {
        return this;
    }
}
