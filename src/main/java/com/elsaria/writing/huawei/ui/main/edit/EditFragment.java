/*
 * Turns keywords into a generated article: the user types or speaks keywords, or taps an
 * autocomplete tip or a hot topic, and the presenter is asked to write an article, which then
 * opens in ArticleActivity. Presenter results come back through the EditView callbacks (success,
 * appHotTipsList, showMessage, onError). EventBus subscriptions handle screen-shape changes,
 * first-run guide prompts, speech results and share promotions. Each writing request goes through
 * showDisclaimerThenWrite and then startWritingTask, which shows a progress dialog advanced by
 * MessageHandler messages every 200 ms until the dialog is dismissed. Hot keywords are
 * deduplicated into hotKeywordList and shown a page at a time through a rotating cursor.
 */
package com.elsaria.writing.huawei.ui.main.edit;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;
import app.callbacks.PositionCallback;
import app.keyboard.KeyboardUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.elsaria.libframe.bean.AsrSoundData;
import com.elsaria.libframe.bean.HotKeywords;
import com.elsaria.libframe.bean.TipKeyword;
import com.elsaria.libframe.bean.TipsKeywords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.event.AsrSoundEvent;
import com.elsaria.libframe.event.GulideEvent;
import com.elsaria.libframe.event.ScreenChangeEvent;
import com.elsaria.libframe.event.ShareEvent;
import com.elsaria.libframe.mvpbase.BaseMvpFragment;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.TipsPopup;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.libloading.widget.WriteLoading;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.LogoutBean;
import com.elsaria.writing.huawei.ui.article.ArticleActivity;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.main.AsrManager;
import com.elsaria.writing.huawei.ui.main.adapter.HotReferAdapter;
import com.elsaria.writing.huawei.ui.main.adapter.TipsListAdapter;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;
import com.elsaria.writing.huawei.utils.NetworkUtils;
import com.elsaria.writing.huawei.widget.guideview.Direction;
import com.elsaria.writing.huawei.widget.guideview.GuideView;
import com.elsaria.writing.huawei.widget.guideview.MyShape;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class EditFragment extends BaseMvpFragment<EditView, EditPresenter> implements View.OnClickListener, EditView, TextWatcher {


    @BindView(R.id.et_edit_input)
    EditText etEditInput;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_edit_input)
    RelativeLayout rl_edit_input;
    @BindView(R.id.ll_command)
    LinearLayout ll_command;
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    @BindView(R.id.ll_hot_list)
    LinearLayout ll_hot_list;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_writing_sound)
    ImageView iv_writing_sound;
    /**
     * Hidden until a non-null ShareEvent arrives; tapping it starts the logout round trip that
     * ends in success(LogoutBean).
     */
    @BindView(R.id.fab_ad)
    FloatingActionButton fabAd;

    /**
     * A new dialog is built for each writing task. Its dismiss listener removes pending progress
     * ticks, so dismissing it stops the progress loop.
     */
    private WriteLoading loadingDialog;
    private TipsListAdapter tipsAdapter;
    /**
     * Built in initViews, so startWritingTask and updateLoadingProgress need initViews to have run
     * first.
     */
    private MessageHandler progressHandler;
    private HotReferAdapter hotAdapter;
    /**
     * Holds the most recent ShareEvent; success(LogoutBean) opens its URL.
     */
    private ShareEvent eventMsg;
    /**
     * Window attributes used to dim the activity to 0.6 alpha while the voice popup is open and to
     * restore it to 1 on dismiss.
     */
    private WindowManager.LayoutParams params;
    private GuideView guideView;
    /**
     * Set by afterTextChanged. Tip responses that arrive after the box has been cleared are
     * dropped while this is true.
     */
    private boolean isInputEmpty = false;
    /**
     * Blocks a second logout request while one is in flight; success(LogoutBean) clears it.
     */
    private boolean openYun = false;
    /**
     * The page of hot keywords now bound to the grid. It is rebuilt by pickRecommendWords on load
     * and on the switch button, but not on screen changes.
     */
    private List<HotKeywords.RowsBean> displayList = new ArrayList<>();
    /**
     * Deduplicated hot keywords from the last successful response; final, so it is only cleared
     * and refilled.
     */
    private final List<HotKeywords.RowsBean> hotKeywordList = new ArrayList<>();
    /**
     * Page size for hot keywords; both layout branches set it to 8.
     */
    private int maxReferLength = 8;
    private int spanCount = 1;
    private String lastKeywords = "";
    /**
     * Fake progress percentage. It starts at 2, rises by 0 or 1 per tick and stops at 99, and the
     * dismiss listener resets it to 2.
     */
    private int loadingPro = 2;
    /**
     * 0 for the single-column layout and 1 for the four-column near-square layout; showGuide reads
     * it to place the hand image.
     */
    private int curPageType = 0;
    private TipsPopup tipsPopup = null;
    /**
     * Kept so the guide can be posted with a delay on the root view.
     */
    private View rootView2 = null;
    /**
     * Rotating cursor into hotKeywordList. It carries over between calls, so each page continues
     * where the last one ended.
     */
    private int change = 0;

    /**
     * Takes no arguments; all setup happens in createView and initViews.
     */
    public static BaseMvpFragment newInstance() {
        EditFragment fragment = new EditFragment();
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        rootView2 = inflater.inflate(R.layout.fragment_home_view, null);
        return rootView2;
    }


    /**
     * 推进写作加载进度，最高到 99
     */
    public void updateLoadingProgress() {
        // At 99 the method stops scheduling itself, so the bar rests at 99 until a result or error
        // dismisses the dialog.
        if (loadingPro >= 99) {
            loadingPro = 99;
            if (loadingDialog != null) {
                loadingDialog.setPbValue(99);
            }
        } else {
            if (loadingDialog != null) {
                if (loadingPro >= 100) {
                    loadingPro = 99;
                }
                loadingDialog.setPbValue(loadingPro);
            }
            // nextInt(2) returns 0 or 1, so progress gains at most one point per 200 ms tick.
            // Climbing from 2 to 99 therefore takes at least 97 ticks, about 19.4 seconds.
            Random random = new Random();
            int rand = random.nextInt(2); //0~<num>  num-1
            loadingPro = loadingPro + rand;
            // What 100 lets the dismiss listener cancel pending ticks with removeMessages(100).
            // The handler calls back into this method, which keeps the loop going.
            Message message = progressHandler.obtainMessage();
            message.what = 100;
            message.arg1 = loadingPro;
            progressHandler.sendMessageDelayed(message, 200);
        }
    }

    /**
     * Shows a non-cancelable dialog. The positive button opens the app's permission settings
     * through AndPermission with request code 1; the negative button only closes the dialog.
     */
    public void showPermissionDialog(Context context, String str) {
        new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage(str)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AndPermission.with(getActivity()).runtime().setting().start(1);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * Reports a fixed write type back through the EditView contract.
     */
    @Override
    public String getWriteType() {
        return "deep";
    }

    @Override
    public void success(HotKeywords hotKeywordsBean) {
        // The response is handed to the presenter for saving before the list is cleared. A null
        // response therefore leaves hotKeywordList empty, hides the switch button and binds an
        // empty page.
        presenter.saveHotKeywords(hotKeywordsBean);
        hotKeywordList.clear();

        if (hotKeywordsBean != null) {
            if (hotKeywordsBean.getRows() != null) {
                // Pending loading dialogs are closed only when the response has rows.
                DialogLoader.dismissAll();

                List<List<HotKeywords.RowsBean>> rows = hotKeywordsBean.getRows();

                // Keyed by hot id, so a duplicate id across or within rows keeps its last
                // occurrence. The list order then follows HashMap iteration order, not server
                // order.
                Map<String, HotKeywords.RowsBean> hotMap = new HashMap<>();

                if (rows != null) {
                    for (int i = 0; i < rows.size(); i++) {
                        List<HotKeywords.RowsBean> rowsBeans = rows.get(i);

                        if (rowsBeans != null) {
                            for (HotKeywords.RowsBean rowsBean : rowsBeans) {
                                if (rowsBean != null) {
                                    hotMap.put(rowsBean.getHotId(), rowsBean);
                                }
                            }
                        }
                    }
                }
                if (hotMap.size() > 0) {
                    hotKeywordList.addAll(hotMap.values());
                }
            }
        }


        // The switch button appears only when there is more than one page. For example, 12 items
        // with a page size of 8 show it, and 8 items hide it.
        if (hotKeywordList.size() <= maxReferLength) {
            tv_switch.setVisibility(View.GONE);
        } else {
            tv_switch.setVisibility(View.VISIBLE);
        }
        displayList = pickRecommendWords(maxReferLength);
        hotAdapter.setDatas(displayList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only input trims to empty. It clears the tips and hides the panel without
        // sending a request.
        String keyword = s.toString().trim();

        if (TextUtils.isEmpty(keyword)) {
            if (tipsAdapter != null) {
                tipsAdapter.updateTips(new ArrayList<>());
            }
            ll_command.setVisibility(View.GONE);
            isInputEmpty = true;
        } else {
            isInputEmpty = false;
            // Every non-empty edit sends a tips request. setText from speech input also lands
            // here.
            presenter.fetchTipsKeywords(keyword);
        }
    }

    @Override
    public void appHotTipsList(TipsKeywords hotTipsBean) {
        // Drops responses for text the user has already erased.
        if (isInputEmpty) {
            return;
        }

        if (hotTipsBean != null) {
            // Code 200 shows or hides the tips panel depending on the data. Code 901 clears
            // lastKeywords and starts login from the activity with request code 370. Any other
            // code shows the server message as a toast. A null bean is ignored.
            if (hotTipsBean.getCode() == 200) {
                List<TipKeyword> data = hotTipsBean.getData();

                if (data != null && data.size() > 0) {
                    ll_command.setVisibility(View.VISIBLE);
                    tipsAdapter.updateTips(data);
                } else {
                    ll_command.setVisibility(View.GONE);
                    tipsAdapter.updateTips(new ArrayList<>());
                }
            } else if (hotTipsBean.getCode() == 901) {
                lastKeywords = "";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivityForResult(intent, 370);
            } else {
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), "" + hotTipsBean.getMsg());
                }
            }
        }
    }

    /**
     * Only the ends are trimmed; spaces between keywords are kept as separators.
     */
    public String getKeywords() {
        return etEditInput.getText().toString().trim();
    }


    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_recommend.setLayoutManager(linearLayoutManager);
        tipsAdapter = new TipsListAdapter();
        tipsAdapter.setKeywordListener(new IndexedCallback<TipKeyword>() {
            @Override
            public void onResult(int type, final TipKeyword result, int index) {
                if (NetworkUtils.isNetworkConnected()) {
                    // Request type 4 uses the tip's center id and news ids, but the current input
                    // text as keywords. The analytics event logs the tip's own keywords instead.
                    showDisclaimerThenWrite(4, result.getCenterId(), getKeywords(), result.getNewsIds());
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("articleid", result.getCenterId());
                    map.put("keywords", result.getKeywords());
                    map.put("belongids", result.getNewsIds());
                    MobclickAgent.onEventObject(getActivity(), "sentences_writing_ass_word", map);
                } else {
                    onNetError("");
                }
            }
        });

        rv_recommend.setAdapter(tipsAdapter);

        Configuration configuration = getActivity().getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;

        // A width-to-height ratio between 0.75 and about 1.333 counts as near-square and gets four
        // columns. For example, 800x1000 dp gives 0.8, so four columns; 400x800 dp gives 0.5, so
        // one column.
        float ratio = (screenWidthDp * 1.0f) / screenHeightDp;
        if (ratio >= 0.75f && ratio <= (1.0f / 0.75f)) {
            spanCount = 4;
            maxReferLength = 8;
            curPageType = 1;
        } else {
            maxReferLength = 8;
            spanCount = 1;
            curPageType = 0;
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);

        rv_content.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        rv_content.addItemDecoration(decoration);
        hotAdapter = new HotReferAdapter(new ArrayList<>());

        hotAdapter.setClickListener(new IndexedCallback<HotKeywords.RowsBean>() {
            @Override
            public void onResult(int type, HotKeywords.RowsBean result, int index) {
                if (result != null) {
                    // Request type 2 writes from a hot topic, using its article id and title.
                    showDisclaimerThenWrite(2, result.getHotArticleId(), result.getHotTitle(), "");
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("articleid", result.getHotArticleId());
                    map.put("title", result.getHotTitle());
                    MobclickAgent.onEventObject(getActivity(), "writing_hotspot_main_ui", map);

                }
            }
        });

        rv_content.setAdapter(hotAdapter);

        etEditInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                KeyboardUtils.hideKeyboard(etEditInput);
                return false;
            }
        });
        etEditInput.addTextChangedListener(this);
        progressHandler = new MessageHandler(this);
        tv_tip.setVisibility(View.INVISIBLE);
        // The microphone button is shown only when the speech engine is installed.
        if (AsrManager.getInstance(getActivity()).isEngineInstalled()) {
            iv_writing_sound.setVisibility(View.VISIBLE);
        } else {
            iv_writing_sound.setVisibility(View.GONE);
        }
        presenter.loadHotKeywordsFromDb("1001");
        presenter.fetchHotKeywords();

    }

    @Override
    public EditPresenter createPresenter() {
        return new EditPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Queries the app switch once the hosting activity exists.
        presenter.fetchAppSwitch();
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    /**
     * Dismissing the writing dialog also triggers its dismiss listener, which stops the progress
     * ticks and resets loadingPro.
     */
    @Override
    public void onError(Throwable e) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ScreenChangeEvent message) {
        // The guide's hand offset depends on the layout type, so an open guide is hidden before
        // the layout is reclassified.
        if (guideView != null) {
            guideView.hide();
        }
        Configuration configuration = getActivity().getResources().getConfiguration();
        int screenWidthDp = configuration.screenWidthDp;
        int screenHeightDp = configuration.screenHeightDp;

        // Uses the same near-square test as initViews, so a rotation or window resize can switch
        // between one and four columns.
        float ratio = (screenWidthDp * 1.0f) / screenHeightDp;

        if (ratio >= 0.75f && ratio <= (1.0f / 0.75f)) {
            spanCount = 4;
            maxReferLength = 8;
            curPageType = 1;
        } else {
            spanCount = 1;
            maxReferLength = 8;
            curPageType = 0;
        }

        if (rv_content != null) {
            RecyclerView.LayoutManager layoutManager = rv_content.getLayoutManager();
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) layoutManager).setSpanCount(spanCount);
                hotAdapter.notifyDataSetChanged();
            }

            // displayList is rebuilt only when it is null. Otherwise the current page is rebound,
            // so a screen change does not advance the cursor.
            if (displayList == null) {
                displayList = pickRecommendWords(maxReferLength);
            }
            hotAdapter.setDatas(displayList);
        }
    }

    @Override
    public void onNetError(String msg) {
        // The msg argument is ignored; a fixed network-check string is shown.
        if (getActivity() != null) {
            ToastUtil.showNetErrorToast(getActivity(), getContext().getResources().getString(R.string.check_net));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics can time the page.
        MobclickAgent.onPageStart("writing_editor_ui_time");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("writing_editor_ui_time");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.stopAnimation();
        }
        if (isVisibleToUser && AsrManager.getInstance(getActivity()).isEngineInstalled()) {
            AsrManager.getInstance(getActivity()).setCallback(new AsrManager.AsrCallback() {
                @Override
                public void onRmsChanged() {

                }

                @Override
                public void onVolumeChanged(float volume) {
                    // Volume updates drive the popup's meter only while the popup is showing.
                    if (tipsPopup != null && tipsPopup.isShowing()) {
                        tipsPopup.updateVolume(volume);
                    }
                }

                @Override
                public void onEndOfSpeech() {
                    // End of speech stops listening; the recognised text arrives later as an
                    // AsrSoundEvent.
                    AsrManager.getInstance(getActivity()).stopListening3();
                }

                @Override
                public void onError(int code) {
                    ToastUtil.showToast(getActivity(), AsrManager.getErrorMessage(code));
                }
            });
            AsrManager.getInstance(getActivity()).setType(1);
        }
    }

    @Override
    public void showMessage(int requestCode, Object data, String type) {
        DialogLoader.dismissAll();

        if (type.equals("tv_writing_start")) {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            if (requestCode == 1) {
                // data must be a TopicsWritingBean when requestCode is 1.
                TopicsWritingBean writingBean = (TopicsWritingBean) data;
                TopicsWritingBean.Databean databean = writingBean.getData();
                // Code 200 with a non-empty AutoNewsId opens the article. A null data body returns
                // silently, and an empty id asks the user to try other words.
                if (writingBean.getCode() == 200) {
                    if (databean == null) return;

                    String autoNewsId = databean.getAutoNewsId();

                    if (TextUtils.isEmpty(autoNewsId)) {
                        CommonDialog.CommonDialogBuilder dialogBuilder1 = new CommonDialog.CommonDialogBuilder(getActivity());
                        dialogBuilder1.setMessage("请换组词试试").setGravity(Gravity.CENTER).setShowTitle(false).setShowNegative(true).setCanceledOnTouchOutside(true).setCancelable(true).create().show();
                        return;
                    }

                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("AutoNewsId", autoNewsId);
                    getActivity().startActivity(intent);
                } else {
                    // Codes 901 and 401 start login with request code 370. Code 3000 shows the
                    // server message, and 3001 and all other codes show the fixed try-other-words
                    // dialog.
                    if (writingBean.getCode() == 901 || writingBean.getCode() == 401) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivityForResult(intent, 370);
                    } else if (writingBean.getCode() == 3001) {
                        CommonDialog.CommonDialogBuilder dialogBuilder1 = new CommonDialog.CommonDialogBuilder(getActivity());
                        dialogBuilder1.setMessage("请换组词试试").setGravity(Gravity.CENTER).setShowTitle(false).setShowNegative(true).setCanceledOnTouchOutside(true).setCancelable(true).create().show();
                    } else if (writingBean.getCode() == 3000) {
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        builder.setMessage(writingBean.getMsg()).setGravity(Gravity.CENTER).setShowTitle(false).setShowNegative(true).setCanceledOnTouchOutside(true).setCancelable(true).create().show();
                    } else {
                        CommonDialog.CommonDialogBuilder dialogBuilder1 = new CommonDialog.CommonDialogBuilder(getActivity());
                        dialogBuilder1.setMessage("请换组词试试").setGravity(Gravity.CENTER).setShowTitle(false).setShowNegative(true).setCanceledOnTouchOutside(true).setCancelable(true).create().show();
                    }
                }
            } else {
                ToastUtil.showErrorToast(getActivity(), "写作超时，请重试");
            }
        }
    }

    @OnClick({R.id.tv_refresh, R.id.tv_switch, R.id.iv_writing_sound, R.id.fab_ad})
    @Override
    public void widgetClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fab_ad:
                if (!openYun) {
                    openYun = true;
                    // The logout result arrives in success(LogoutBean), which opens the shared
                    // promotion page or the login screen.
                    presenter.logout();
                }
                break;
            case R.id.iv_writing_sound:
                KeyboardUtils.hideKeyboard(etEditInput);
                showSoundPopup();
                break;
            case R.id.tv_refresh:
                KeyboardUtils.hideKeyboard(etEditInput);
                String keywords = getKeywords();
                if (TextUtils.isEmpty(keywords)) {
                    ToastUtil.showErrorToast(getActivity(), "请输入关键词后开始写作");
                } else {
                    if (NetworkUtils.isNetworkConnected()) {
                        startWriting();
                    } else {
                        onNetError("");
                    }
                }
                break;
            case R.id.tv_switch:
                // With zero or one cached hot keyword there is nothing to rotate through, so a
                // fresh fetch is requested instead.
                if (hotKeywordList == null || hotKeywordList.size() <= 1) {
                    presenter.fetchHotKeywords();
                } else {
                    displayList = pickRecommendWords(maxReferLength);
                    hotAdapter.setDatas(displayList);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the input again and records it in lastKeywords for analytics, then sends request type
     * 5 with the typed keywords and no id.
     */
    private void startWriting() {
        String keywords = getKeywords();
        if (TextUtils.isEmpty(keywords.replaceAll(" ", ""))) {
            ToastUtil.showToast(getActivity(), "请输入关键词后开始写作");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        lastKeywords = keywords;
        map.put("type", "two");
        map.put("keywords", lastKeywords);
        MobclickAgent.onEventObject(getActivity(), "sentences_writing", map);
        showDisclaimerThenWrite(5, "", getKeywords(), "");
    }

    /**
     * A new popup is built on every call. Position 0 requests the record permission, 1 stops
     * listening and any other position dismisses the popup.
     */
    private void showSoundPopup() {
        tipsPopup = new TipsPopup(getActivity(), new PositionCallback() {
            @Override
            public void onPosition(int pos) {
                if (pos == 0) {
                    requestRecordPermission();
                } else if (pos == 1) {
                    AsrManager.getInstance(getActivity()).stopListening3();
                } else {
                    tipsPopup.dismiss();
                }
            }
        });
        tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //修改popview弹出时，半透明背景
                params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
                // Dismissal always stops listening, so closing the popup by an outside touch also
                // ends recognition.
                AsrManager.getInstance(getActivity()).stopListening3();
            }
        });

        // A non-null background lets the PopupWindow handle outside touches and dismiss itself on
        // older Android versions.
        tipsPopup.setBackgroundDrawable(new ColorDrawable(0));
        tipsPopup.setFocusable(true);//允许弹出窗口是否可以获得焦点。
        tipsPopup.setOutsideTouchable(true);//允许从外部触摸或单击popupWindow边框时关闭该窗口。

        tipsPopup.showAtLocation(ll_content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //修改popview弹出时，半透明背景
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;//0.0-1.0，完全透明-完全不透明
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * Returns every item in order when they fit on one page, and leaves the cursor unchanged.
     * Otherwise it takes maxReferLength items starting at change modulo size. For example, with 10
     * items and a cursor of 0 it picks indices 0 to 7 and leaves change at 8; the next call picks
     * 8, 9 and then 0 to 5. An empty list yields an empty page.
     */
    private List<HotKeywords.RowsBean> pickRecommendWords(int maxReferLength) {
        List<HotKeywords.RowsBean> list = new ArrayList<>();
        if (hotKeywordList.size() > 0) {
            int size = hotKeywordList.size();
            if (size <= maxReferLength) {
                list.addAll(hotKeywordList);
            } else {
                for (int i = 0; i < maxReferLength; i++) {
                    int pos = change % size;
                    if (pos < 0) {
                        change = 0;
                    }
                    if (pos < size) {
                        list.add(hotKeywordList.get(pos));
                    }
                    change++;
                }
            }
        }
        return list;
    }

    /**
     * activity跳转
     *
     * @param eventMsg
     */
    private void openActivityUrl(ShareEvent eventMsg) {
        // Does nothing when the event has no active URL. Otherwise its fields are passed as extras
        // to the web view activity.
        if (TextUtils.isEmpty(eventMsg.getActiveUrl())) return;

        LogUtil.logWithPrefix(eventMsg.getActiveUrl());
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mPublicUrl", eventMsg.getActiveUrl());
        bundle.putString("mTitle", eventMsg.getTitle());
        bundle.putString("active_summary", eventMsg.getSummary());
        bundle.putString("active_share_url", eventMsg.getShareUrl());
        bundle.putInt("m_webview_type", eventMsg.getWebviewType());
        bundle.putString("active_type", eventMsg.getType());
        intent.setClass(getActivity(), ActivityWebViewActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    private void requestRecordPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // When recording is already allowed, this cancels any current recognition on AsrManager.
        if (AndPermission.hasPermissions(getActivity(), perms)) {
            AsrManager.getInstance(getActivity()).cancelRecognition();
        } else {
            AndPermission.with(this).runtime()
                    .permission(Manifest.permission.RECORD_AUDIO)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                        }
                    })
                    .rationale(new Rationale<List<String>>() {
                        @Override
                        public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                            new AlertDialog.Builder(context).setCancelable(false).setTitle(R.string.title_dialog).setMessage("语音输入，需开启录音权限")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            executor.execute();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            executor.cancel();
                                        }
                                    }).show();
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    // A denial opens the dialog that leads to the app's permission settings.
                    showPermissionDialog(getActivity(), "语音输入，需开启录音权限");
                }
            }).start();
        }
    }

    /**
     * 写新文章
     *
     * @param req 请求参数类型
     */
    private void showDisclaimerThenWrite(int req, String keywordId, String keywords, String belongIds) {
        if (!UserPrefs.isUserAgree(getActivity())) {
            // The five numbered clauses are joined with newlines into a single dialog message.
            StringBuilder builder = new StringBuilder();
            builder.append("1、弈写仅为用户写作提供事件梳理和素材整合参考，弈写不对机器写作初稿、用户基于初稿的修改稿，以及用户发表、转载的内容提供任何形式的保证。因网络状况、通讯线路、第三方网站或管理部门的要求等任何原因而导致您不能正常使用弈写，弈写不承担任何法律责任。\n");
            builder.append("2、用户在通过弈写辅助创作发表的内容，仅表明其个人的立场和观点，并不代表弈写的立场或观点。弈写仅为用户内容创作提供辅助参考。弈写将存储机器写作初稿和用户基于初稿修改的最终结果。作为内容的发表者，用户需自行对所发表内容负责，因所发表内容引发的一切纠纷，由该内容的发表者承担全部法律及连带责任。示例公司不承担任何法律及连带责任。\n");
            builder.append("3、 弈写提供的参考内容均来自互联网已发表的公开信息，本公司不拥有著作权，仅供用户参考。用户利用本服务可能侵犯第三方著作权或其他知识产权的，用户应遵守相关法律法规，取得合法授权或许可；若权利人对于用户使用本服务产生的任何内容享有合法权利的，应及时通知示例公司并提交合法权利声明，示例公司将依据相关法律法规采取移除、删除或屏蔽等处理措施。 联系我们请Email：contact@company.example\n");

            builder.append("4、本产品对任何直接、间接、偶然、特殊及继起的损害不负责任，这些损害可能来自：不正当使用网络服务，非法使用网络服务或用户传送的信息有所变动。这些行为都有可能会导致本产品的形象受损，所以本产品事先提出这种损害的可能性。\n");

            builder.append("5、如因不可抗力或其他本产品无法控制的原因（包括但不限于计算机病毒、黑客攻击、第三方恶意行为等）使本产品销售系统崩溃或无法正常使用导致丢失有关的信息、记录等，示例公司不承担责任。但是示例公司会尽可能合理地协助处理善后事宜，并努力使客户免受损失。除了本产品的使用条件中规定的其它限制和除外情况之外，在中国法律法规所允许的限度内，对于因使用本产品服务而引起的或与之有关的任何直接的、间接的、特殊的、附带的、后果性的或惩罚性的损害，或任何其它性质的损害，本产品、本产品的董事、管理人员、雇员、代理或其它代表在任何情况下都不承担责任。");

            CommonDialog.CommonDialogBuilder dialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
            CommonDialog dialog = dialogBuilder.setCancelable(true).setCanceledOnTouchOutside(false).setShowTitle(true).setNegativeText("不同意").setPositiveText("同意").setTitle("免责声明").setWidthRatio(0.85f).setMessage(builder.toString()).setCallback(new DualStartStopCallback() {
                @Override
                public void onStart() {
                    UserPrefs.setUserAgree(getActivity(), false);
                }

                @Override
                public void onStop() {
                    UserPrefs.setUserAgree(getActivity(), true);
                    startWritingTask(req, keywordId, keywords, belongIds);
                }
            }).create();
            dialog.show();
        } else {
            startWritingTask(req, keywordId, keywords, belongIds);
        }
    }

    private void startWritingTask(int req, String keywordId, String keywords, String belongIds) {
        // Network is checked again here because the disclaimer dialog can delay the start.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtil.showErrorToast(getActivity(), getResources().getString(R.string.check_net));
            return;
        }

        WriteLoading.Builder builder = new WriteLoading.Builder(getActivity());
        builder.setCancelable(false).setCanceledOnTouchOutside(false);
        loadingDialog = builder.build();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (progressHandler != null) {
                    progressHandler.removeMessages(100);
                    // Resets the start value so the next task begins from 2.
                    loadingPro = 2;
                }
            }
        });
        loadingDialog.show();
        // The bar shows 1 at once, and the first tick 200 ms later shows 2.
        loadingDialog.setPbValue(1);
        loadingPro = 2;

        KeyboardUtils.hideKeyboard(etEditInput);
        Message message = progressHandler.obtainMessage();
        message.arg1 = loadingPro;
        message.what = 100;
        progressHandler.sendMessageDelayed(message, 200);

        // 1 writes from keywords alone, 2 writes from a hot topic folder, 3 writes with a keyword
        // id, and 4 and 5 call requestMitiWriting with the flag true for tips and false for typed
        // keywords. Other values show the loading dialog but send no request.
        switch (req) {
            case 1:
                presenter.requestWriting(keywords, "");
                break;

            case 2:

                presenter.requestWritingByFolder(keywordId, keywords);
                break;

            case 3:
                presenter.requestWriting(keywords, keywordId);
                break;

            case 4:
                presenter.requestMitiWriting(keywords, "", "-1", true, belongIds);
                break;
            case 5:
                presenter.requestMitiWriting(keywords, "", "-1", false, belongIds);
                break;

            default:
                break;
        }
    }

    /**
     * Overlays the input area with a hand image pointing to its lower right. Dismissing the guide
     * records that it has been shown and removes the hand view.
     */
    private void showGuide() {
        ImageView hand = new ImageView(getActivity());
        hand.setImageResource(R.drawable.about_bottom_icon);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hand.setLayoutParams(lp1);
        int y = 80;
        int x = 0;
        // The horizontal offset is -125 for the single-column layout and 350 for the grid; the
        // vertical offset is always 80.
        if (curPageType == 0) {
            x = -125;
        } else {
            x = 350;
        }
        // The size is read when the method runs and is used to center the highlight on the input
        // area.
        int vh = rl_edit_input.getHeight();
        int vw = rl_edit_input.getWidth();

        guideView = GuideView.Builder.from(getActivity()).targetView(rl_edit_input).customView(hand)
                .shape(MyShape.RECTANGULAR).direction(Direction.RIGHT_BOTTOM)
                .padding(10).offset(x, y).center(vw / 2, vh / 2)
                .dismissOnTouch(true).setOnDismissListener(new GuideView.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        UserPrefs.setFirstGuideShown();
                        guideView.removeView(hand);
                    }
                }).maskColor(getResources().getColor(R.color.colorTransparent50)).build();
        guideView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(GulideEvent message) {
        // Type 1 shows the guide after a 300 ms delay on the root view. Type -2 answers with type
        // 0 when the first-guide flag is "0" and with type -3 otherwise.
        if (message.getType() == 1) {
            if (rootView2 != null) {
                rootView2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showGuide();
                    }
                }, 300);
            }
        } else if (message.getType() == -2) {
            if (UserPrefs.getFirstGuide().equals("0")) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new GulideEvent(0, ""));
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new GulideEvent(-3, ""));
            }
        }
    }

    @Override
    public void success(LogoutBean bean) {
        openYun = false;
        if (bean != null && bean.getCode() == 200) {
            openActivityUrl(eventMsg);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AsrSoundEvent message) {
        // Only type 1 results are applied. The popup is closed first, and only the first result's
        // word is used.
        if (message != null && message.getType() == 1) {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.dismiss();
            }
            List<AsrSoundData.ResultBean> beans = message.getResultBeans();
            if (beans != null && beans.size() > 0) {
                String word = beans.get(0).getWord();
                if (!TextUtils.isEmpty(word)) {
                    // Full-width and ASCII commas and periods become spaces, so spoken punctuation
                    // turns into keyword separators. For example, "a,b.c" becomes "a b c".
                    word = word.replaceAll("\\，", " ");
                }
                if (!TextUtils.isEmpty(word)) {
                    word = word.replaceAll("\\。", " ");
                }
                if (!TextUtils.isEmpty(word)) {
                    word = word.replaceAll("\\.", " ");
                }
                if (!TextUtils.isEmpty(word)) {
                    word = word.replaceAll("\\,", " ");
                }
                // setText fires afterTextChanged, so recognised speech also triggers a tips
                // request. The cursor is then moved to the end.
                etEditInput.setText(word);
                if (!TextUtils.isEmpty(word)) {
                    etEditInput.setSelection(word.length());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ShareEvent message) {
        if (message != null) {
            eventMsg = message;
            fabAd.setVisibility(View.VISIBLE);
        } else {
            fabAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; login results started with request code 370 get no
        // extra handling here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Releases the presenter's resources after the fragment is destroyed.
            presenter.onDestroy2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Holds the fragment weakly, so queued progress messages do not keep a destroyed fragment
     * alive. It is built in initViews, so it runs on that thread's looper.
     */
    public static class MessageHandler extends Handler {
        private WeakReference<EditFragment> relativeReference;

        public MessageHandler(EditFragment relativeLayout) {
            this.relativeReference = new WeakReference<>(relativeLayout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the fragment has been collected, the message is dropped and the progress loop
            // ends.
            EditFragment relative = relativeReference.get();
            if (relative != null) {
                relative.updateLoadingProgress();
            }
        }
    }

}
