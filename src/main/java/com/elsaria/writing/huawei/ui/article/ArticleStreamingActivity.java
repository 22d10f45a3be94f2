/*
 * Shows one AI-written article in a WebView rich-text editor. It fills the editor either by
 * streaming chunks or by loading the article's saved detail, and it decides from the user's VIP
 * level, trial counts and purchase state whether the text may be edited, copied, graphed or saved.
 * For article_type 0, initWidget first loads the account, and success(UserAccountBean) then sets
 * the level and counts before calling initdata. Any other article_type grants permission and calls
 * initdata at once. Presenter results come back through showMessage keyed by a flag string, and
 * the shared hasPermission flag is changed by that path, by confirm dialogs and by EventBus
 * events. Content the user may not use is wrapped in a non-selectable anchor, which is stripped
 * again before saving or splitting into paragraphs. A bound AutoArticleCommitService triggers
 * periodic saves between onStart and onStop.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.BaseBean;
import com.elsaria.libframe.bean.KnowledgeGraph;
import com.elsaria.libframe.bean.KnowledgeWords;
import com.elsaria.libframe.bean.TopicsWritingBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.DialogClosedEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.KeyboardUtils;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.SoftKeyboardWatcher;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.ToastUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.TipDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.librichtextweb.RichEditor;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.KeywordBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.listener.IndexedCallback;
import com.elsaria.writing.huawei.listener.SimpleCallback;
import com.elsaria.writing.huawei.net.AppConfig;
import com.elsaria.writing.huawei.request.DocumentBody;
import com.elsaria.writing.huawei.service.AutoArticleCommitService;
import com.elsaria.writing.huawei.ui.LoadingController;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.adapter.FragmentArticleAdapter;
import com.elsaria.writing.huawei.ui.article.bean.ArticleBean;
import com.elsaria.writing.huawei.ui.assist.AssistSlideDragActivity;
import com.elsaria.writing.huawei.ui.bind.UserBindActivity;
import com.elsaria.writing.huawei.ui.creator.CreatorActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.ClickUtils;
import com.elsaria.writing.huawei.widget.BindPhoneDialog;
import com.elsaria.writing.huawei.widget.guideview.GuideView;

import app.callbacks.DualStartStopCallback;
import app.share.ShareData;
import app.share.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_article_streaming)
public class ArticleStreamingActivity extends BaseMvpActivity<ArticleView, ArticlePresenter> implements ArticleView {

    /**
     * Loading overlay: attached in initActivity, shown in initWidget, and dismissed by results,
     * errors and onDestroy.
     */
    private LoadingController pageStateManager;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.ed_article_title)
    TextView ed_article_title;
    @BindView(R.id.ll_article_content)
    LinearLayout ll_article_content;
    @BindView(R.id.rl_r_top)
    RelativeLayout rl_r_top;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.flPopuView)
    FrameLayout flPopuView;
    @BindView(R.id.tv_sum_text)
    TextView tv_sum_text;
    @BindView(R.id.tv_copy_text)
    TextView tv_copy_text;

    @BindView(R.id.tv_article_atlas)
    ImageView tv_article_atlas;
    @BindView(R.id.tv_article_matter)
    ImageView tv_article_matter;
    @BindView(R.id.tv_article_shortcut_editing)
    ImageView tv_article_shortcut_editing;
    @BindView(R.id.tv_article_copy)
    ImageView tv_article_copy;
    @BindView(R.id.iv_article_cursor)
    ImageView iv_article_cursor;
    @BindView(R.id.tv_article_type)
    TextView tv_article_type;

    @BindView(R.id.tr_r)
    TabLayout tabLayoutCorpus;
    @BindView(R.id.vp_r)
    ViewPager vpCorpus;

    @BindView(R.id.ll_right_layout)
    LinearLayout ll_right_layout;
    @BindView(R.id.tv_r_title)
    TextView tv_r_title;

    private static Handler handler = new Handler();
    /**
     * Comes from the "AutoNewsId" extra, or is replaced by the id that a successful topic-writing
     * request returns. It is then sent with saves, reports, copies and every screen this activity
     * launches.
     */
    private String articleId;
    private String articleTitle = "";
    /**
     * Overall search keywords. They are set only from a type 5 DialogClosedEvent and are forwarded
     * to the tab adapter, RelateActivity and the extend-writing screen.
     */
    private String keywords = "";

    public boolean mIsFinancialWriting;
    private RichEditor editor;

    private AutoArticleCommitService commitService;
    private boolean serviceBound = false;

    private ArticleDetailBean articleDetail;

    /**
     * When present, initdata starts a fresh writing request from its page type and type number
     * instead of re-streaming an existing article id.
     */
    private ArticleBean articleBean;
    private int writeTypeShow = 0;
    /**
     * Value 1 (the default) shows the tip dialog when detail loads and keeps a SILVER user
     * read-only in success(UserAccountBean).
     */
    private int userArticleType = 1;//文章的类型

    /**
     * Set by editor text changes and by ArticleEvent, and cleared only by a successful save.
     * confirmExit uses it to choose between saving first with commitArticle(4) and leaving
     * straight away.
     */
    private boolean contentModified = false;

    /**
     * This highlight wrapper is removed by exact literal match before saving and before paragraph
     * splitting. Any change to its spacing or attribute order here would leave it inside the saved
     * content.
     */
    private final String highlightOpenTag = "<p style=\"text-align: left; font-size:20px; \"><span style=\"color: #3366ff;\">";
    private final String highlightCloseTag = "</span></p>\n";

    // ===== user state =====
    private String vipLevel = "NORMAL";
    /**
     * Daily VIP writes left, as reported by the account request. The SILVER and SINGLE prompts add
     * it to freeUseCount.
     */
    private int vipWriteCount;
    /**
     * Platform-granted trial uses. A positive value lets non-VIP users confirm a paid action
     * instead of being sent to the upgrade page.
     */
    private int freeUseCount;
    /**
     * Central permission flag. It decides whether actions run directly or through a usage prompt,
     * whether autosave fires, and whether content is shown wrapped or unwrapped.
     */
    private boolean hasPermission = false;


    /**
     * 0 means permission is unknown until the account loads. Any other value grants permission
     * immediately in initWidget.
     */
    private int articleType = 0;
    /**
     * Set from the article's source type when detail loads and passed to the screens launched from
     * here as "m_article_type".
     */
    private String articleTypeLabel = "";

    private GuideView guideView = null;
    private GuideView secondGuideView = null;

    /**
     * First entry of the related-articles result. postExtendArticleEvent does nothing until this
     * arrives.
     */
    private TextRelatedBean.SourceNewsListBean relatedSource;


    /**
     * Binding to the commit service starts its timer and registers a callback that autosaves as
     * action 1. onAutoCommit and onAutoError restart the timer, so each save round-trip arms the
     * next one.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AutoArticleCommitService.ArticleBinder binder = (AutoArticleCommitService.ArticleBinder) service;
            commitService = binder.getService();
            commitService.startCommitTimer();
            commitService.setCallback(new SimpleCallback() {
                @Override
                public void onComplete() {
                    // hasPermission is read on every tick rather than at bind time, so a later
                    // unlock turns autosave on without rebinding.
                    if (hasPermission) commitArticle(1);
                }
            });
            // Guards the timer restarts in onAutoCommit and onAutoError. onServiceDisconnected and
            // onStop clear it again.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    @Override
    public void initActivity(Bundle savedInstanceState) {
        pageStateManager = new LoadingController();
        pageStateManager.attach(this);

        // Callers send the id as a String or as a number; both are read as its text.
        Object autoNewsIdExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("AutoNewsId") : null;
        // With no extra, articleId stays null, and initdata then skips the re-stream branch
        // because TextUtils.isEmpty(null) is true.
        articleId = autoNewsIdExtra != null ? String.valueOf(autoNewsIdExtra) : null;
        articleBean = (ArticleBean) getIntent().getSerializableExtra("bean");
        // The value is read and stored here but no code in this class reads writeTypeShow again.
        writeTypeShow = getIntent().getIntExtra("write_type_show", 0);
        userArticleType = getIntent().getIntExtra("user_article_type", 1);
        articleType = getIntent().getIntExtra("article_type", 0);

        mIsFinancialWriting = getIntent().getBooleanExtra("IsFinancialWriting", false);

        // Ratio of pixel width to height. For example, 1600x2560 gives 0.625, so the side panel is
        // hidden, while 2000x2400 gives about 0.83, so it is shown.
        float screenRatio = metrics.widthPixels * 1.0f / metrics.heightPixels;

        // The side panel is shown only for near-square screens (between 3:4 and 4:3)
        if (screenRatio >= 3f / 4f && screenRatio <= 4f / 3f) {
            ll_right_layout.setVisibility(View.VISIBLE);
        } else {
            ll_right_layout.setVisibility(View.GONE);
        }

        // The word counter stays hidden until the presenter sends "showTvSum". INVISIBLE keeps its
        // space in the layout, so nothing shifts when it appears.
        tv_sum_text.setVisibility(View.INVISIBLE);

        // Both keyboard callbacks are empty, so keyboard changes trigger nothing in this activity.
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
            }
        });
        // Lets the title wrap onto at most two lines instead of scrolling sideways on one line.
        ed_article_title.setHorizontallyScrolling(false);
        ed_article_title.setSingleLine(false);
        ed_article_title.setMaxLines(2);
    }

    @Override
    public void initWidget() {
        if (mIsFinancialWriting) {
            ll_article_content.setBackground(getResources().getDrawable(R.drawable.financial_writing_bg));
        }
        tv_r_title.setText("参考文章");
        // The editor is built in code with the application context and added to ll_content.
        // onDestroy is responsible for detaching and destroying it.
        editor = new RichEditor(getApplicationContext());
        editor.setEditorWidth(500);
        editor.setEditorHeight(200);
        editor.setTextColor(getResources().getColor(R.color.editor_text));
        editor.setPadding(10, 0, 10, 0);
        editor.setFontSize(2);
        editor.setEditorFontSize(14);
        editor.setPlaceholder("请输入内容.....");

        // Starts disabled. The account result, article detail or a permission event later decides
        // whether it becomes editable.
        editor.setEnabled(false);
        editor.setBackgroundColor(getResources().getColor(R.color.editor_bg));

        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Any reported text change counts as an edit, so leaving afterwards goes through a
                // save.
                contentModified = true;
                updateWordCount(text);
            }
        });

        editor.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, final DragEvent event) {
                // Returning false declines every drag event, so nothing can be dropped into the
                // editor.
                return false;
            }
        });

        // -1 is MATCH_PARENT, so the editor fills ll_content in both directions.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(0, 0, 0, 0);
        ll_content.addView(editor, params);

        pageStateManager.show();
        // For type 0 the overlay stays up and initdata is deferred until success(UserAccountBean)
        // has set the VIP level and counts.
        if (articleType == 0) {
            presenter.loadUserAccount();
        } else {
            hasPermission = true;
            initdata();
        }

    }

    /**
     * Picks the request that produces the article. For "MingTi" pages, type 1 deep-writes by
     * title, 2 starts net-hot writing by id and title, 3 deep-writes with the id, and 4 and 5 call
     * startWriting with belongIds, differing only in the boolean. Any other type starts nothing,
     * and "ZiXun" pages start center writing. Results arrive in showMessage under
     * "tv_writing_start".
     */
    public void initdata() {
        if (articleBean != null) {
            // The page type must be non-null here because equals is called on it.
            if (articleBean.getPageType().equals("MingTi")) {
                //名题写作相关逻辑
                int loadTipic = articleBean.getType();
                if (loadTipic == 1) {
                    presenter.startDeepWriting(articleBean.getTitle(), "");
                } else if (loadTipic == 2) {
                    presenter.startNetHotWriting(articleBean.getArticleId(), articleBean.getTitle());
                } else if (loadTipic == 3) {
                    presenter.startDeepWriting(articleBean.getTitle(), articleBean.getArticleId());
                } else if (loadTipic == 4) {
                    presenter.startWriting(articleBean.getTitle(), "", "-1", true, articleBean.getBelongIds());
                } else if (loadTipic == 5) {
                    presenter.startWriting(articleBean.getTitle(), "", "-1", false, articleBean.getBelongIds());
                }
            } else if (articleBean.getPageType().equals("ZiXun")) {
                //资讯相关写作逻辑
                presenter.startCenterWriting(articleBean.getArticleId(), "-1", articleBean.getTitle());
            }
        } else if (!TextUtils.isEmpty(articleId) && getIntent().hasExtra("NowChange")) {
            // 换稿: the caller has already asked for a new version; stream it with the change level.
            presenter.loadArticleDetail(articleId);
            // hasExtra has already confirmed the extra, so the 0 default never applies. Fetching
            // related articles fills relatedSource for the extend action.
            presenter.streamWrite(articleId, getIntent().getIntExtra("NowChange", 0));
            presenter.relateArticles(articleId, "");
        }
    }

    /**
     * Does nothing without a stored user name or a loaded detail. The description is cut to 100
     * characters before the paragraph tags are removed. For example, 300 characters starting with
     * "<p>" give a 97-character description, and a tag cut in half at character 100 remains in the
     * text.
     */
    private void shareArticle() {
        String name = UserPrefs.getUserInfo(this, "user_name");
        if (TextUtils.isEmpty(name) || articleDetail == null) {
            return;
        }
        String title = articleDetail.getTitle();
        String content = articleDetail.getAutoDoc2();
        String finalContent;
        if (!TextUtils.isEmpty(content) && content.length() > 100) {
            finalContent = content.substring(0, 100);
            finalContent = finalContent.replaceAll("<p>", "");
            finalContent = finalContent.replaceAll("</p>", "");
        } else {
            // Content of 100 characters or fewer, including null or empty, is passed on with its
            // tags intact.
            finalContent = content;
        }
        String shareUrl = AppConfig.shareUrl + "AndroidShare/" + name + "/" + articleDetail.getAutoDocId();
        showShareSheet(shareUrl, title, finalContent);
    }

    /**
     * Copy gating for users without permission. For SILVER with 2 VIP writes and 0 trials, the
     * message shows only the VIP line, and confirming runs showActionDialog action 2, a
     * server-side copy handled in copySuccess. With 0 of both, the upgrade dialog uses action 3,
     * which opens AccountActivity. GOLD copies at once, and every other level needs a free trial
     * or sees the upgrade prompt with action 4.
     */
    private void promptCopyUsage() {
        String levelCode = vipLevel;
        switch (levelCode) {
            case "SILVER":
                int totalWrites = freeUseCount + vipWriteCount;
                if (totalWrites > 0) {
                    StringBuilder msg = new StringBuilder();
                    if (vipWriteCount > 0) {
                        msg.append("您的白银套餐今日还剩").append(vipWriteCount).append("次体验机会").append("\n");
                    }
                    if (freeUseCount > 0) {
                        msg.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                    }
                    msg.append("使用即为消耗1次，是否继续？");
                    showActionDialog(msg.toString(), 2);
                } else {
                    String upgradeMsg = "您的白银套餐今日体验次数已用完," +
                            "\n" +
                            "可以隔日再试或者立即升级为黄金VIP," +
                            "\n" +
                            "享受不限次数套餐，是否升级？";
                    showVipUpgradeDialog(upgradeMsg, 3);
                }
                break;
            case "GOLD":
                copyContentToClipboard();
                break;
            default:
                if (freeUseCount > 0) {
                    String msg = "平台赠送体验次数为" + freeUseCount + "\n" +
                            "使用即为消耗1次，是否继续？";
                    showActionDialog(msg, 2);
                } else {
                    String upgradeMsg = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                    showVipUpgradeDialog(upgradeMsg, 4);
                }
                break;
        }
    }

    /**
     * Save gating for users without permission. An empty level is handled like an unknown one.
     * GOLD unlocks and commits directly. The SILVER and SINGLE branches confirm with action 2
     * whatever actionType was passed, while the other branches forward actionType to
     * showWriteConfirmDialog.
     */
    private void promptRightUsage(int actionType) {
        // No VIP level: use a free trial if there is one, else prompt a VIP upgrade
        if (TextUtils.isEmpty(vipLevel)) {
            if (freeUseCount > 0) {
                String msg = "平台赠送体验次数为" + freeUseCount + "\n" +
                        "使用即为消耗1次，是否继续？";
                showWriteConfirmDialog(msg, actionType);
            } else {
                String msg = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                showVipUpgradeDialog(msg, 4);
            }
            return;
        }
        switch (vipLevel) {
            case "GOLD":
                unlockAndCommit(actionType);
                break;
            case "SILVER":
                int totalFree = freeUseCount + vipWriteCount;
                if (totalFree > 0) {
                    StringBuilder sb = new StringBuilder();
                    if (vipWriteCount > 0) {
                        sb.append("您的白银套餐今日还剩").append(vipWriteCount).append("次体验机会").append("\n");
                    }
                    if (freeUseCount > 0) {
                        sb.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                    }
                    sb.append("使用即为消耗1次，是否继续？");
                    showWriteConfirmDialog(sb.toString(), 2);
                } else {
                    String msg = "您的白银套餐今日体验次数已用完," +
                            "\n" +
                            "可以隔日再试或者立即升级为黄金VIP," +
                            "\n" +
                            "享受不限次数套餐，是否升级？";
                    showVipUpgradeDialog(msg, 3);
                }
                break;
            // SINGLE always offers a confirm, even when both counts are zero; the counts only
            // decide whether the free-trial line is added.
            case "SINGLE":
                StringBuilder sm = new StringBuilder();
                if (freeUseCount + vipWriteCount > 0) {
                    sm.append("赠送免费体验次数 ").append(freeUseCount).append(" 次").append("\n");
                    sm.append("购买体验次数剩余一次").append("\n");
                } else {
                    sm.append("购买体验次数剩余一次").append("\n");
                }
                sm.append("是否使用");
                showWriteConfirmDialog(sm.toString(), 2);
                break;
            default:
                if (freeUseCount > 0) {
                    String msg = "平台赠送体验次数为" + freeUseCount + "\n" +
                            "使用即为消耗1次，是否继续？";
                    showWriteConfirmDialog(msg, actionType);
                } else {
                    String msg = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                    showVipUpgradeDialog(msg, 4);
                }
                break;
        }
    }

    /**
     * Event-graph gating for users without permission. Confirming routes through showActionDialog
     * with the caller's actionType, which is 1 from the atlas button, and that opens the graph.
     */
    private void promptMapUsage(int actionType) {
        if (TextUtils.isEmpty(vipLevel)) {
            // Writing "NORMAL" back into the field means later checks of vipLevel see "NORMAL"
            // instead of an empty string.
            vipLevel = "NORMAL";
        }
        switch (vipLevel) {
            case "GOLD":
                openEventGraph();
                break;
            case "SILVER":
                int total = freeUseCount + vipWriteCount;
                if (total > 0) {
                    StringBuilder sb = new StringBuilder();
                    if (vipWriteCount > 0) {
                        sb.append("您的白银套餐今日还剩").append(vipWriteCount).append("次体验机会").append("\n");
                    }
                    if (freeUseCount > 0) {
                        sb.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                    }
                    sb.append("使用即为消耗1次，是否继续？");
                    showActionDialog(sb.toString(), actionType);
                } else {
                    String upgradeMsg = "您的白银套餐今日体验次数已用完," +
                            "\n" +
                            "可以隔日再试或者立即升级为黄金VIP," +
                            "\n" +
                            "享受不限次数套餐，是否升级？";
                    showVipUpgradeDialog(upgradeMsg, 3);
                }
                break;
            case "SINGLE":
                StringBuilder sb1 = new StringBuilder();
                if (freeUseCount + vipWriteCount > 0) {
                    sb1.append("赠送免费体验次数 ").append(freeUseCount).append(" 次").append("\n");
                    sb1.append("购买体验次数剩余一次").append("\n");
                } else {
                    sb1.append("购买体验次数剩余一次").append("\n");
                }
                sb1.append("是否使用");
                showActionDialog(sb1.toString(), actionType);
                break;
            default:
                if (freeUseCount > 0) {
                    String msg = "平台赠送体验次数为" + freeUseCount + "\n" +
                            "使用即为消耗1次，是否继续？";
                    showActionDialog(msg, actionType);
                } else {
                    String msg = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                    showVipUpgradeDialog(msg, 4);
                }
                break;
        }
    }

    /**
     * Posts an extend-article request for the first related source. It is silently skipped until
     * the related-articles result has arrived.
     */
    private void postExtendArticleEvent() {
        if (relatedSource != null) {
            AssistSlideEvent event = new AssistSlideEvent();
            event.setTag("延伸文章");
            event.setArticle_id(articleId);
            event.setM_title(ed_article_title.getText().toString());
            event.setNewsId(relatedSource.getId());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * The dialog cannot be cancelled by back or outside touch. Its onStop callback opens the VIP
     * page with actionType, and the negative button just closes it.
     */
    private void showVipUpgradeDialog(String message, int actionType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .setMessage(message)
                .setCancelable(false)
                .setCancelable(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStop() {
                        openVipPage(actionType);
                    }

                    @Override
                    public void onStart() {
                    }
                }).setShowNegative(true);
        builder.create().show();
    }

    /**
     * Empty input returns "" rather than an empty wrapper. Both helpers also switch the editor's
     * enabled state and layout algorithm as a side effect, so calling this changes the editor
     * mode.
     */
    private String buildContentHtml(String htmlContent, boolean isVip) {
        if (TextUtils.isEmpty(htmlContent)) return "";
        String html = isVip ? getHtmlVipContent(htmlContent) : getHtmlNotVipContent(htmlContent);
        LogUtil.logPlain("初始设置数据--->" + isVip + "---------" + html);
        return html;
    }

    /**
     * Opening the graph also grants permission and unwraps the content currently in the editor.
     * When a user name is stored, articleDetail must already be loaded, because its doc id is read
     * for the chart address.
     */
    private void openEventGraph() {
        hasPermission = true;
        setEditorEditable();
        if (editor != null) {
            String raw = editor.getHtml();
            if (raw != null) {
                editor.setHtml(buildContentHtml(raw, hasPermission));
            }
        }
        String name = UserPrefs.getUserInfo(this, "user_name");
        if (TextUtils.isEmpty(name)) return;
        String chartUrl = AppConfig.chartUrl + name + "/" + articleDetail.getAutoDocId();
        Intent intent = new Intent(this, PublicWebViewActivity.class);
        intent.putExtra("m_article_id", String.valueOf(articleId));
        intent.putExtra("mPublicUrl", chartUrl);
        intent.putExtra("mTitle", "事件图谱");
        startActivity(intent);
    }

    /**
     * Without permission, a VIP dialog offers leaving or upgrading. With permission and no edits,
     * the screen just finishes. With edits, commitArticle(4) saves first: it finishes directly
     * when no detail is loaded, and otherwise onDialogComplate calls finish.
     */
    private void confirmExit() {
        if (!hasPermission) {
            final VipDialog dialog = new VipDialog(this);
            dialog.setTitle("开通会员，体验更多AI写作功能");
            dialog.setLeftText("退出写作");
            dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
            dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                    finish();
                }

                @Override
                public void onCloseClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    Intent intent = new Intent(ArticleStreamingActivity.this, UserVipActivity.class);
                    intent.putExtra("user_vip_type", 1);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            if (!contentModified) {
                finish();
            } else {
                commitArticle(4);
            }
        }
    }

    /**
     * Cannot be cancelled by back or outside touch. Its onStop callback unwraps the editor content
     * and commits with actionType.
     */
    private void showWriteConfirmDialog(String message, int actionType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .setMessage(message)
                .setCancelable(false)
                .setCancelable(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStop() {
                        unlockAndCommit(actionType);
                    }

                    @Override
                    public void onStart() {
                    }
                }).setShowNegative(true);
        builder.create().show();
    }

    /**
     * Its onStop callback dispatches on actionType: 1 opens the event graph, 2 asks the server to
     * record a copy (copySuccess does the copying), and 3 posts the extend-article event. Other
     * values do nothing.
     */
    private void showActionDialog(String message, int actionType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT)
                .setMessage(message)
                .setCancelable(false)
                .setCancelable(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStop() {
                        if (actionType == 1) {
                            openEventGraph();
                        } else if (actionType == 2) {
                            presenter.copyArticle(String.valueOf(articleId));
                        } else if (actionType == 3) {
                            postExtendArticleEvent();
                        }
                    }

                    @Override
                    public void onStart() {
                    }
                }).setShowNegative(true);
        builder.create().show();
    }

    /**
     * Counts characters after stripping markup and newlines, so each Chinese character counts as
     * one and spaces are counted. For example, if stripHtml leaves "你好\n世界", the label reads "4字".
     */
    private void updateWordCount(String rawText) {
        String plainText = CommonUtils.stripHtml(rawText)
                .replaceAll("\n", "")
                .replaceAll("</p>", "")
                .replaceAll("<p>", "");
        tv_sum_text.setText(plainText.length() + "字");
    }

    private void copyContentToClipboard() {
        if (editor == null) return;
        String html = editor.getHtml();
        if (TextUtils.isEmpty(html)) return;
        // Only <p> and </p> are converted, with each paragraph end becoming a newline. Other tags
        // stay in the copied text.
        String plain = html.replaceAll("<p>", "").replaceAll("</p>", "\n");

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // "内容复制成功" is the clip's label, not the copied text. A null ClipboardManager ends in
            // the failure toast.
            ClipData clip = ClipData.newPlainText("内容复制成功", plain);
            clipboard.setPrimaryClip(clip);
            ToastUtil.show(this, "复制成功");
        } else {
            ToastUtil.show(this, "复制失败");
        }
    }

    /**
     * The editor must be non-null because getHtml is called directly. Unwrapping first also
     * re-enables the editor before the content is committed.
     */
    private void unlockAndCommit(int actionType) {
        String revealedHtml = getHtmlVipContent(editor.getHtml());
        editor.setHtml(revealedHtml);
        commitArticle(actionType);
    }

    /**
     * Action 3 (SILVER out of uses) opens AccountActivity with m_open_vip 1. Every other value
     * opens UserVipActivity and passes actionType as "user_vip_type"; the upgrade prompts use 4.
     */
    private void openVipPage(int actionType) {
        Intent intent = new Intent();
        if (actionType == 3) {
            intent.setClass(this, AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        } else {
            intent.setClass(this, UserVipActivity.class);
            intent.putExtra("user_vip_type", actionType);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        }
        startActivity(intent);
    }

    /**
     * The long-click listener returns true, so long presses are consumed and no text-selection
     * menu appears. hasPermission was just set to false, so setLongClickable receives false.
     */
    private void setEditorReadOnly() {
        hasPermission = false;
        if (editor != null) {
            editor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editor.setLongClickable(hasPermission);
            editor.setEnabled(false);
            editor.setInputEnabled(false);
            editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     * Grants permission and re-enables long-click, input and the normal layout algorithm,
     * reversing the settings that setEditorReadOnly applies.
     */
    private void setEditorEditable() {
        hasPermission = true;
        if (editor != null) {
            editor.setLongClickable(true);
            editor.setEnabled(true);
            editor.setInputEnabled(true);
            editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * The sheet is shown anchored to the bottom of the article area, and its listener is attached
     * after it is shown. Every result goes to handleShareResult.
     */
    private void showShareSheet(String shareUrl, String title, String content) {
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(title);
        shareData.setShareUrl(shareUrl);
        shareData.setDescription(content);

        ShareDialog shareSheet = new ShareDialog.ShareDialogBuilder(this)
                .setDimBackground(true)
                .setDimAmount(0.6f)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setShareData(shareData)
                .build().show2(ll_article_content, Gravity.BOTTOM, 0, 0);
        shareSheet.setShareListener((media, code, message) -> handleShareResult(shareSheet, media, code, message));
    }

    /**
     * Action codes: 1 is autosave, 2 updates the article ("myArticleUpdate"), 3 compares
     * ("myArticleCreate"), 4 saves on exit, and 5 saves before sharing. Any other value builds the
     * body and sends nothing.
     */
    private void commitArticle(int actionType) {
        if (editor == null) {
            return;
        }
        if (articleDetail == null) {
            // Nothing was loaded to save to, so leaving goes on without a save.
            if (actionType == 4) {
                finish();
            }
            return;
        }
        DocumentBody body = new DocumentBody();
        body.autoDocId = articleDetail.getAutoDocId();
        // Removes the non-selectable wrapper and the highlight markup so only paragraph HTML is
        // saved.
        String plainContent = getParseHtmlNotVipContent(editor.getHtml());
        plainContent = plainContent.replace(highlightOpenTag, "");
        plainContent = plainContent.replace(highlightCloseTag, "");

        body.title = ed_article_title.getText().toString();
        // Each <br> becomes a paragraph break. For example, "<p>a<br>b</p>" becomes
        // "<p>a</p>b</p>", splits into "<p>a" and "b" (split drops the trailing empty piece), and
        // is saved as "<p>a</p><p>b</p>". Empty pieces in the middle are kept as "<p></p>".
        String[] paragraphs = plainContent.replaceAll("<br>", "</p>").split("</p>");
        StringBuilder contentBuilder = new StringBuilder();
        if (paragraphs != null) {
            for (int i = 0; i < paragraphs.length; i++) {
                if (paragraphs[i].startsWith("<p>")) {
                    contentBuilder.append(paragraphs[i]).append("</p>");
                } else {
                    contentBuilder.append("<p>").append(paragraphs[i]).append("</p>");
                }
            }
        }
        body.content = contentBuilder.toString();
        if (actionType == 1) {
            presenter.autoCommit(body);
        } else if (actionType == 2) {
            presenter.commitArticle(body, "myArticleUpdate");
        } else if (actionType == 3) {
            presenter.compareArticle(body, "myArticleCreate");
        } else if (actionType == 4) {
            presenter.dialogCommit(body, "myArticleCreateback");
        } else if (actionType == 5) {
            presenter.shareArticle(body, "share_create");
        }
    }

    /**
     * isFastClick drops rapid repeat taps. The four feature buttons read the cached account from
     * UserPrefs.getUserVip rather than the vipLevel field, and a missing account or level makes
     * the whole handler return silently.
     */
    @Override
    @OnClick({R.id.tv_article_back, R.id.tv_right, R.id.tv_back, R.id.tv_article_matter, R.id.tv_article_shortcut_editing, R.id.tv_article_atlas, R.id.tv_article_copy, R.id.tv_article_share})
    public void widgetClick(final View v) {
        if (ClickUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tv_article_back:
            case R.id.tv_back:
                //返回
                //数据更新之后 在退出的时候 自动保存新版本！
                confirmExit();
                break;
            case R.id.tv_right:
                // With permission the content is unwrapped and saved as action 2. Otherwise the
                // save gating prompt decides.
                if (hasPermission) {
                    unlockAndCommit(2);
                } else {
                    promptRightUsage(2);
                }
                break;

            case R.id.tv_article_atlas:
                //事件图谱
                UserAccountBean bean = UserPrefs.getUserVip();
                if (bean == null || bean.getHighestVipLevel() == null) return;

                // Only SILVER and GOLD go on to the graph. Every other level sees the membership
                // dialog, whose right button opens UserVipActivity with type 1.
                switch (bean.getHighestVipLevel()) {
                    case "SILVER":
                    case "GOLD":
                        String name = UserPrefs.getUserInfoByKey("user_name");
                        Map<String, Object> map = new HashMap<>();
                        if (TextUtils.isEmpty(name)) name = "未知";
                        map.put("user_name", name);
                        MobclickAgent.onEventObject(this, "article_event_map_btn", map);


                        // The analytics event is logged before the permission check, so it records
                        // taps that end in a usage prompt too.
                        if (hasPermission) {
                            openEventGraph();
                        } else {
                            promptMapUsage(1);
                        }

                        break;
                    default:
                        final VipDialog dialog = new VipDialog(this);
                        dialog.setTitle("开通会员，体验更多AI写作功能");
                        dialog.setLeftText("返回");
                        dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
                        dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(ArticleStreamingActivity.this, UserVipActivity.class);
                                intent.putExtra("user_vip_type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }
                break;
            case R.id.tv_article_copy:

                UserAccountBean accountBean = UserPrefs.getUserVip();
                if (accountBean == null || accountBean.getHighestVipLevel() == null) return;
                switch (accountBean.getHighestVipLevel()) {
                    case "SILVER":
                    case "GOLD":

                        // With permission the text is copied straight away. Otherwise the copy
                        // gating prompt may spend a use through the server first.
                        if (hasPermission) {
                            copyContentToClipboard();
                        } else {
                            promptCopyUsage();
                        }

                        String name2 = UserPrefs.getUserInfoByKey("user_name");
                        if (TextUtils.isEmpty(name2)) name2 = "未知";
                        Map<String, Object> m2 = new HashMap<>();
                        m2.put("user_name", name2);
                        MobclickAgent.onEventObject(this, "article_copy_btn", m2);

                        break;
                    default:
                        final VipDialog dialog = new VipDialog(this);
                        dialog.setTitle("开通会员，体验更多AI写作功能");
                        dialog.setLeftText("返回");
                        dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
                        dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(ArticleStreamingActivity.this, UserVipActivity.class);
                                intent.putExtra("user_vip_type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }


                break;
            case R.id.tv_article_share:
                //分享
                String name1 = UserPrefs.getUserInfoByKey("user_name");
                if (TextUtils.isEmpty(name1)) name1 = "未知";
                Map<String, Object> m1 = new HashMap<>();
                m1.put("user_name", name1);
                MobclickAgent.onEventObject(this, "article_share_btn", m1);
                // With permission the current text is saved first (action 5), and sharing happens
                // in onShare once the save returns 200. Without permission the loaded detail is
                // shared as stored on the server.
                if (hasPermission) {
                    commitArticle(5);
                } else {
                    shareArticle();
                }
                break;

            case R.id.tv_article_matter:
                //关联事件
                if (editor == null) return;
                UserAccountBean userBean = UserPrefs.getUserVip();
                if (userBean == null || userBean.getHighestVipLevel() == null) return;
                switch (userBean.getHighestVipLevel()) {

                    case "SILVER":
                    case "GOLD":


                        // Passes the editor content split into paragraph HTML strings.
                        // "m_is_auto_update" carries the current permission flag.
                        ArrayList<String> list = buildParagraphList();
                        Intent intent1 = new Intent();
                        intent1.setClass(this, RelateActivity.class);
                        intent1.putExtra("article_content", list);
                        intent1.putExtra("IsFinancialWriting", mIsFinancialWriting);

                        intent1.putExtra("article_id", articleId);
                        intent1.putExtra("right_title", ed_article_title.getText().toString());

                        intent1.putExtra("search_words", keywords);

                        intent1.putExtra("m_is_auto_update", hasPermission);
                        intent1.putExtra("m_article_type", articleTypeLabel);

                        startActivity(intent1);


                        String name3 = UserPrefs.getUserInfoByKey("user_name");
                        if (TextUtils.isEmpty(name3)) name3 = "未知";
                        Map<String, Object> m3 = new HashMap<>();
                        m3.put("user_name", name3);
                        m3.put("type", 1);
                        MobclickAgent.onEventObject(this, "article_event_relative_btn", m3);

                        break;
                    default:

                        final VipDialog dialog = new VipDialog(this);
                        dialog.setTitle("开通会员，体验更多AI写作功能");
                        dialog.setLeftText("返回");
                        dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
                        dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(ArticleStreamingActivity.this, UserVipActivity.class);
                                intent.putExtra("user_vip_type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }

                break;
            case R.id.tv_article_shortcut_editing:

                UserAccountBean caheBean = UserPrefs.getUserVip();
                if (caheBean == null || caheBean.getHighestVipLevel() == null) return;
                switch (caheBean.getHighestVipLevel()) {
                    case "SILVER":
                    case "GOLD":
                        //快捷修改
                        ArrayList<String> items = buildParagraphList();
                        Intent intent = new Intent();
                        intent.setClass(this, ShortcutEditingActivity.class);
                        intent.putExtra("article_content", items);
                        intent.putExtra("article_id", articleId);
                        intent.putExtra("right_title", ed_article_title.getText().toString());
                        intent.putExtra("m_is_auto_update", hasPermission);
                        intent.putExtra("IsFinancialWriting", mIsFinancialWriting);
                        intent.putExtra("m_article_type", articleTypeLabel);

                        startActivity(intent);

                        String name4 = UserPrefs.getUserInfoByKey("user_name");
                        if (TextUtils.isEmpty(name4)) name4 = "未知";
                        Map<String, Object> m4 = new HashMap<>();
                        m4.put("user_name", name4);
                        m4.put("type", 1);
                        MobclickAgent.onEventObject(this, "article_event_editor_btn", m4);

                        break;
                    default:
                        final VipDialog dialog = new VipDialog(this);
                        dialog.setTitle("开通会员，体验更多AI写作功能");
                        dialog.setLeftText("返回");
                        dialog.setHeaderImg(R.drawable.vip_dialog_baiyin_icon);
                        dialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                            @Override
                            public void onLeftClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCloseClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick() {
                                Intent intent = new Intent(ArticleStreamingActivity.this, UserVipActivity.class);
                                intent.putExtra("user_vip_type", 1);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }

                break;


        }
    }

    /**
     * Splits the editor content into one HTML string per paragraph. For example,
     * "<h1>T</h1><p>x</p>" becomes "<h1>T</h1></p><p>x</p>", which splits into "<h1>T</h1>" and
     * "<p>x", and the result is "<p><h1>T</h1></p>" and "<p>x</p>". An empty editor yields an
     * empty list, and the editor must be non-null.
     */
    private ArrayList<String> buildParagraphList() {
        String rawHtml = editor.getHtml();
        ArrayList<String> items = new ArrayList<String>();
        rawHtml = getParseHtmlNotVipContent(rawHtml);
        if (TextUtils.isEmpty(rawHtml)) {
            return items;
        }
        // Each pair first removes an existing </p> after the heading and then adds one back, so a
        // heading already followed by </p> does not get two.
        rawHtml = rawHtml.replaceAll("</h1></p>", "</h1>");
        rawHtml = rawHtml.replaceAll("</h1>", "</h1></p>");
        rawHtml = rawHtml.replaceAll("</h2></p>", "</h2>");
        rawHtml = rawHtml.replaceAll("</h2>", "</h2></p>");
        rawHtml = rawHtml.replaceAll("</h3></p>", "</h3>");
        rawHtml = rawHtml.replaceAll("</h3>", "</h3></p>");
        rawHtml = rawHtml.replaceAll("</h4></p>", "</h4>");
        rawHtml = rawHtml.replaceAll("</h4>", "</h4></p>");
        rawHtml = rawHtml.replace(highlightOpenTag, "");
        rawHtml = rawHtml.replace(highlightCloseTag, "");
        rawHtml = rawHtml.replaceAll("<br>", "</p>");
        String[] paragraphs = rawHtml.split("</p>");
        if (paragraphs != null) {
            for (int i = 0; i < paragraphs.length; i++) {
                // Empty pieces, such as the one between two adjacent </p> tags, are dropped
                // instead of becoming empty paragraphs.
                if (TextUtils.isEmpty(paragraphs[i])) {
                    continue;
                }
                if (paragraphs[i].startsWith("<p>")) {
                    items.add(paragraphs[i] + "</p>");
                } else {
                    items.add("<p>" + paragraphs[i] + "</p>");
                }
            }
        }
        return items;
    }

    /**
     * Builds the right-hand corpus pager from the current title, id, keywords, paragraphs and
     * permission. An offscreen limit of 3 keeps all three pages alive. It runs at the end of every
     * showMessage call, whatever the flag.
     */
    private void setupTabs() {
        ArrayList<String> items = buildParagraphList();
        FragmentArticleAdapter adapter = new FragmentArticleAdapter(getSupportFragmentManager(), articleTitle, articleId, keywords, items, hasPermission);
        vpCorpus.setOffscreenPageLimit(3);
        vpCorpus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("相关"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("延伸"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("搜索"));
        vpCorpus.setAdapter(adapter);
        tabLayoutCorpus.setupWithViewPager(vpCorpus);
    }

    /**
     * The sheet is dismissed first in every case. -1 shows the provided message if there is one,
     * -2 and -3 show fixed cancel and error texts, and 4 opens ReportActivity for this article
     * with type "AI". Any other code does nothing more.
     */
    private void handleShareResult(ShareDialog dialog, SHARE_MEDIA videoPublish, int code, String message) {
        dialog.dismissDialog();
        if (code == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("click", "click_share" + videoPublish.getName());
        } else if (code == -1) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showText(message);
            }
        } else if (code == -2) {
            ToastUtils.showResId(R.string.str_common_share_cancel);
        } else if (code == -3) {
            ToastUtils.showResId(R.string.str_common_share_error_shared_rough);
        } else if (code == 4) {
            Intent intent = new Intent(ArticleStreamingActivity.this, ReportActivity.class);
            intent.putExtra("AutoNewsId", String.valueOf(articleId));
            intent.putExtra("type", "AI");
            intent.putExtra("title", ed_article_title.getText().toString());
            startActivity(intent);
        }
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void setHideLoading() {
        pageStateManager.dismiss();
    }

    /**
     * Dispatches presenter results by flag string. Unknown flags change nothing, but setupTabs
     * still runs at the end.
     */
    @Override
    public void showMessage(int eventId, Object result, String flag) {
        if (TextUtils.equals(flag, "RelateArticles")) {
            if (eventId == 1) {
                TextRelatedBean bean = (TextRelatedBean) result;
                if (bean != null) {
                    List<TextRelatedBean.SourceNewsListBean> list = bean.getSourceNewsList();
                    if (list != null && list.size() > 0) {
                        // Only the first related source is kept, and an empty or missing list
                        // leaves the previous value in place.
                        relatedSource = list.get(0);
                    }
                }
            }
        } else if (TextUtils.equals("showTvSum", flag)) {
            tv_sum_text.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("doWrite", flag)) {
            if (result != null) {
                // Each chunk is appended and the whole accumulated HTML is set again. For example,
                // chunks "<p>Hel" and "lo</p>" give the editor "<p>Hel" and then "<p>Hello</p>".
                // Streamed text is not wrapped, whatever the permission.
                String chunk = (String) result;
                streamedContent += chunk;
                editor.setHtml(streamedContent);
                updateWordCount(streamedContent);
            }
        } else if (TextUtils.equals("tv_writing_start", flag)) {
            // eventId 1 means a response arrived. Anything else is treated as a timeout.
            if (eventId == 1) {
                TopicsWritingBean topicsWritingBean = (TopicsWritingBean) result;
                TopicsWritingBean.Databean resultData = topicsWritingBean.getData();
                if (topicsWritingBean.getCode() == 200) {
                    // A 200 response with no data closes the screen without any message.
                    if (resultData == null) {
                        pageStateManager.dismiss();
                        finish();
                        return;
                    }
                    String autoNewsId = resultData.getAutoNewsId();
                    // An empty id means nothing was written. The dialog suggests other words and
                    // closes the screen when dismissed.
                    if (TextUtils.isEmpty(autoNewsId)) {
                        pageStateManager.dismiss();
                        CommonDialog.CommonDialogBuilder message = new CommonDialog.CommonDialogBuilder(this)
                                .setMessage("请换组词试试")
                                .setGravity(Gravity.CENTER)
                                .setShowNegative(false)
                                .setCancelable(true)
                                .setCallback(new DualStartStopCallback() {
                                    @Override
                                    public void onStop() {
                                        finish();
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                })
                                .setCanceledOnTouchOutside(true);
                        message.create().show();
                    } else {
                        // Adopting the new id here means later saves, reports and graphs refer to
                        // the newly written article.
                        articleId = autoNewsId;
                        presenter.loadArticleDetail(autoNewsId);
                        presenter.relateArticles(autoNewsId, "");
                    }
                } else if (topicsWritingBean.getCode() == 901 || topicsWritingBean.getCode() == 401) {
                    pageStateManager.dismiss();
                    startActivityForResult(new Intent(this, LoginActivity.class), 370);
                    finish();
                } else if (topicsWritingBean.getCode() == 3001) {
                    pageStateManager.dismiss();
                    CommonDialog.CommonDialogBuilder message = new CommonDialog.CommonDialogBuilder(this)
                            .setMessage("请换组词试试")
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStop() {
                                    finish();
                                }

                                @Override
                                public void onStart() {
                                }
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    message.create().show();
                } else if (topicsWritingBean.getCode() == 3000) {
                    pageStateManager.dismiss();
                    CommonDialog.CommonDialogBuilder message = new CommonDialog.CommonDialogBuilder(this)
                            .setMessage(topicsWritingBean.getMsg())
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStop() {
                                    finish();
                                }

                                @Override
                                public void onStart() {
                                }
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    message.create().show();
                } else {
                    pageStateManager.dismiss();
                    CommonDialog.CommonDialogBuilder message = new CommonDialog.CommonDialogBuilder(this)
                            .setMessage(topicsWritingBean.getMsg())
                            .setGravity(Gravity.CENTER)
                            .setShowNegative(false)
                            .setCallback(new DualStartStopCallback() {
                                @Override
                                public void onStop() {
                                    finish();
                                }

                                @Override
                                public void onStart() {
                                }
                            })
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true);
                    message.create().show();
                }
            } else {
                pageStateManager.dismiss();
                ToastUtil.showTip(this, "写作超时，请重试");
            }

        } else if (TextUtils.equals("onArticleDetail", flag)) {
            if (result != null) {
                // Title and body come from the detail. The body is read from autoDoc2 and is
                // empty-checked before it is put into the editor.
                articleDetail = (ArticleDetailBean) result;
                String autoDoc = articleDetail.getAutoDoc2();
                articleTitle = articleDetail.getTitle();
                // Up to five themes become keyword beans with the first three preselected. For
                // example, seven themes give five beans, with indexes 0 to 2 selected.
                List<String> list = articleDetail.getThemes();
                if (list != null) {
                    List<KeywordBean> keywordList = new ArrayList<KeywordBean>();
                    for (int i = 0; i < list.size(); i++) {
                        if (i < 5) {
                            KeywordBean bean = new KeywordBean();
                            bean.setKeyword(list.get(i));
                            if (i < 3) {
                                //默认选中前三个
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                            keywordList.add(bean);
                        }
                    }
                }

                ed_article_title.setText(articleDetail.getTitle());
                if (userArticleType == 1) {
                    //设置提示消息
                    TipDialog.show(this, CommonUtils.getTipText(articleDetail.getArticleType()));
                }
                // Source type 0 is a recommended article whose label opens the original page. Type
                // 1 is AI writing, and anything else is the user's own article. The label text is
                // forwarded to the launched screens.
                int sourceType = CommonUtils.getSourceType(articleDetail.getArticleType());
                if (sourceType == 0) {
                    tv_article_type.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("mPublicUrl", articleDetail.getRefer_url());
                            bundle.putString("mTitle", "原文");
                            intent.setClass(ArticleStreamingActivity.this, PublicWebViewActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    tv_article_type.setText("推荐文章，供您参考");
                    articleTypeLabel = "推荐结果";
                    tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                } else if (sourceType == 1) {
                    tv_article_type.setText("AI写作，供您参考");
                    articleTypeLabel = "AI写作";
                    tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                } else {
                    tv_article_type.setText("您的文章");
                    articleTypeLabel = "您的文章";
                    tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                }
                // Permission table. When bought ("YES" or "yes"), SILVER and GOLD are permitted,
                // and other levels need a positive haveVipTime; for example, "3600" permits and
                // "0" denies. When not bought, only GOLD is permitted. A null isBuy leaves
                // hasPermission as it was, and a non-numeric time makes Long.parseLong throw
                // NumberFormatException.
                String isBuy = articleDetail.getIsBuy();
                if (isBuy != null) {
                    if (isBuy.equals("YES") ||
                            isBuy.equals("yes")) {
                        if (TextUtils.isEmpty(vipLevel)) {
                            String time = articleDetail.getHaveVipTime();
                            if (TextUtils.isEmpty(time)) {
                                hasPermission = false;
                            } else {
                                long timeDiv = Long.parseLong(time);
                                // In this empty-level branch, a time of 0 or less leaves
                                // hasPermission unchanged, unlike the default branch below, which
                                // sets it to false.
                                if (timeDiv > 0) {
                                    hasPermission = true;
                                }
                            }
                        } else {
                            switch (vipLevel) {
                                case "SILVER":
                                case "GOLD":
                                    hasPermission = true;
                                    break;
                                default:
                                    String time = articleDetail.getHaveVipTime();
                                    if (TextUtils.isEmpty(time)) {
                                        hasPermission = false;
                                    } else {
                                        long timeDiv = Long.parseLong(time);
                                        if (timeDiv > 0) {
                                            hasPermission = true;
                                        } else {
                                            hasPermission = false;
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(vipLevel)) {
                            hasPermission = false;
                        } else {
                            switch (vipLevel) {
                                case "GOLD":
                                    hasPermission = true;
                                    break;
                                default:
                                    hasPermission = false;
                                    break;
                            }
                        }
                    }
                }
                if (hasPermission) {
                    setEditorEditable();
                } else {
                    setEditorReadOnly();
                }
                // The stored body is shown wrapped or unwrapped according to the permission just
                // decided. The word count uses the raw body.
                if (autoDoc != null) {
                    editor.setHtml(buildContentHtml(autoDoc, hasPermission));
                    updateWordCount(autoDoc);
                }
            }
            // 绑定手机号
            String phone = UserPrefs.getUserInfoByKey("user_phone");
            // The flag is set before the dialog is built, so the prompt appears at most once while
            // the flag stays stored. This runs even when the detail result is null. Choice 2 opens
            // the user-rights page, choice 3 opens phone binding, and other choices do nothing.
            if (TextUtils.isEmpty(phone) && !UserPrefs.isBindPhoneFlagSet()) {
                UserPrefs.setBindPhoneFlag(true);
                BindPhoneDialog.Builder mDialog = new BindPhoneDialog.Builder(this);
                mDialog.setListener(new IndexedCallback<String>() {
                    @Override
                    public void onSelect(String item, int position) {
                        switch (position) {
                            case 2:
                                Intent intent1 = new Intent();
                                intent1.setClass(ArticleStreamingActivity.this, PublicWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("mPublicUrl", "https://writing.example/static/html/yxzc/index.html");
                                bundle.putString("mTitle", "用户使用权益");
                                bundle.putInt("m_webview_type", 1);
                                intent1.putExtras(bundle);
                                startActivity(intent1);
                                break;
                            case 3:
                                Intent i = new Intent();
                                i.setClass(ArticleStreamingActivity.this, UserBindActivity.class);
                                i.putExtra("user_bind_type", 1);
                                i.putExtra("user_bind_phone", "");
                                startActivity(i);
                                break;
                        }
                    }
                });
                mDialog.build().show();
            }
        }
        setupTabs();
    }


    /**
     * A 200 save result grants permission, clears the edit mark and broadcasts the new permission.
     * Any other code shows the server message, and a null result is ignored.
     */
    @Override
    public void success(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                hasPermission = true;
                contentModified = false;
                EventBus.getDefault().post(new ArticlePermEvent(hasPermission));
                ToastUtil.showTip(this, "保存成功");
            } else {
                ToastUtil.showTip(this, result.getMsg() + "");
            }
        }
    }

    /**
     * Sharing follows a save started by action 5, so the share uses the detail already loaded
     * here.
     */
    @Override
    public void onShare(BaseBean result) {
        if (result != null) {
            //分享
            if (result.getCode() == 200) {
                shareArticle();
            } else {
                ToastUtil.showTip(this, result.getMsg());
            }
        }
    }

    @Override
    public void onDialogComplate() {
        finish();
    }

    /**
     * After a successful compare save, CreatorActivity opens for the same article id.
     */
    @Override
    public void onCompare(BaseBean result) {
        if (result != null) {
            if (result.getCode() == 200) {
                Intent intent = new Intent();
                intent.setClass(this, CreatorActivity.class);
                intent.putExtra("article_id", articleId);
                startActivity(intent);
            } else {
                ToastUtil.showTip(this, result.getMsg());
            }
        }
    }

    /**
     * The timer is rearmed after each autosave, whether it succeeded or failed, but only while the
     * service is still bound.
     */
    @Override
    public void onAutoCommit(BaseBean result) {
        if (serviceBound && commitService != null) commitService.startCommitTimer();
    }

    @Override
    public void onAutoError() {
        if (serviceBound && commitService != null) commitService.startCommitTimer();
    }

    /**
     * The toast is skipped while finishing, but the overlay is always dismissed.
     */
    @Override
    public void onError(Throwable e) {
        if (!isFinishing()) ToastUtil.show(this, "网络断开了或服务器异常");
        pageStateManager.dismiss();

    }

    @Override
    public String getArticleId() {
        return articleId;
    }

    /**
     * The server has accepted the copy use. setEditorEditable sets hasPermission to true before it
     * is broadcast, and then the text is copied.
     */
    @Override
    public void copySuccess(BaseBean result) {
        if (result != null && result.getCode() == 200) {
            setEditorEditable();
            EventBus.getDefault().post(new ArticlePermEvent(hasPermission));
            copyContentToClipboard();
        } else if (result != null) {
            ToastUtil.show(this, result.getMsg());
        }

    }

    /**
     * accountBean must be non-null. On 200 the account is cached, the highest level falls back to
     * the plain VIP level, and the editor mode is set: GOLD edits, SILVER edits unless
     * userArticleType is 1, and every other level is read-only. initdata then starts the writing.
     * Any other code clears the stored login and profile and closes the screen after the message.
     */
    @Override
    public void success(UserAccountBean accountBean) {
        if (accountBean.getCode() == 200) {
            UserPrefs.setUserVip(accountBean);
            vipLevel = accountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = accountBean.getVipLevel();
            }
            vipWriteCount = accountBean.getVipCanWriteCount();
            freeUseCount = accountBean.getFreeUseCount();
            UserPrefs.setUserVipFlag(vipLevel);
            if (TextUtils.isEmpty(vipLevel)) {
                setEditorReadOnly();
            } else {
                switch (vipLevel) {
                    case "GOLD":
                        setEditorEditable();
                        break;
                    case "SILVER":
                        if (userArticleType == 1) {
                            setEditorReadOnly();
                        } else {
                            setEditorEditable();
                        }
                        break;
                    default:
                        setEditorReadOnly();
                        break;
                }
            }
            initdata();
        } else {
            pageStateManager.dismiss();
            UserPrefs.clearLoginUserInfo(this);
            UserPrefs.clearUserProfile(this);
            CommonDialog.CommonDialogBuilder message = new CommonDialog.CommonDialogBuilder(this)
                    .setMessage(accountBean.getMsg())
                    .setGravity(Gravity.CENTER)
                    .setShowNegative(false)
                    .setCancelable(true)
                    .setCallback(new DualStartStopCallback() {
                        @Override
                        public void onStop() {
                            finish();
                        }

                        @Override
                        public void onStart() {
                        }
                    })
                    .setCanceledOnTouchOutside(true);
            message.create().show();
        }
    }

    @Override
    public void onNetError(String message) {
        ToastUtil.showError(this, getResources().getString(R.string.net_error));
    }

    @Override
    public void onCompleted() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleEvent content) {
        if (content != null) {
            if (ed_article_title != null) {
                ed_article_title.setText(content.getTitle());
            }
            if (editor != null) {
                contentModified = true;
                String htmlContent = content.getContent();
                String vipContent = getHtmlVipContent(htmlContent);
                editor.setHtml(vipContent);
                updateWordCount(htmlContent);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only confirmExit decides whether the screen
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Recomputes the side-panel rule in dp after a rotation or resize. For example, 800x1280 dp
     * gives 0.625, so the panel hides and DialogClosedEvent(1) is posted. A near-square size shows
     * the panel and posts type 5 with the current keywords. Guides and the keyboard are hidden
     * first.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (guideView != null) {
            guideView.hide();
        }
        if (secondGuideView != null) {
            secondGuideView.hide();
        }
        KeyboardUtils.hideKeyboard(this);
        float screenRatio = configuration.screenWidthDp * 1.0f / configuration.screenHeightDp;
        if (screenRatio >= 3f / 4f && screenRatio <= 4f / 3f) {
            ll_right_layout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new DialogClosedEvent(5, keywords));
        } else {
            ll_right_layout.setVisibility(View.GONE);
            EventBus.getDefault().post(new DialogClosedEvent(1));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DialogClosedEvent content) {
        // Only type 5 changes state, replacing the keywords. Types 2 and 3 are accepted and
        // ignored.
        if (content.getType() == 2) {
        } else if (content.getType() == 3) {
        } else if (content.getType() == 5) {
            this.keywords = content.getKeywords();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistSlideEvent assistSlideEvent) {
        // Type 0 opens extend writing. It grants permission, logs the choice, broadcasts the
        // permission and launches AssistSlideDragActivity with the current paragraphs, title, ids
        // and overall keywords.
        if (assistSlideEvent.getType() == 0) {

            //打开延伸写作文章功能
            hasPermission = true;
            Map<String, Object> mapExtend = new HashMap<>();
            String path = assistSlideEvent.getTag();
            mapExtend.put("item_type", path);
            mapExtend.put("article_title", assistSlideEvent.getM_title());
            mapExtend.put("article_id", assistSlideEvent.getArticle_id());
            MobclickAgent.onEventObject(this, "article_assist_select", mapExtend);
            EventBus.getDefault().post(new ArticlePermEvent(hasPermission));
            //跳转至延伸写作界面
            Intent intent = new Intent(this, AssistSlideDragActivity.class);
            ArrayList<String> items = buildParagraphList();
            intent.putStringArrayListExtra("originlStr", items);
            intent.putExtra("m_title", ed_article_title.getText().toString());
            intent.putExtra("NewsId", assistSlideEvent.getNewsId());
            intent.putExtra("article_id", assistSlideEvent.getArticle_id());
            intent.putExtra("m_article_type", articleTypeLabel);
            intent.putExtra("IsFinancialWriting", mIsFinancialWriting);
            intent.putExtra("search_keywords", keywords); //这里传递的是总的关键字
            intent.putExtra("tag", assistSlideEvent.getTag());

            intent.putStringArrayListExtra("newIds", assistSlideEvent.getNewIds());
            startActivity(intent);
        }

    }

    @Override
    protected void onStart() {
        // Binding in onStart and unbinding in onStop means autosave runs only while the screen is
        // visible.
        super.onStart();
        Intent bindIntent = new Intent();
        bindIntent.setClass(this, AutoArticleCommitService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (commitService != null) {
            // The callback is cleared before unbinding, so a tick arriving after onStop cannot
            // save through this activity.
            commitService.setCallback(null);
        }
        unbindService(serviceConnection);
        serviceBound = false;
    }


    @Override
    protected void onDestroy() {
        // The page is blanked and its history cleared, and then the editor is removed from its
        // parent before destroy. destroy and the nulling of the field happen only when the editor
        // still has a parent.
        if (editor != null) {
            editor.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            editor.clearHistory();
            ViewParent parent = editor.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(editor);
                editor.destroy();
                editor = null;
            }
        }
        pageStateManager.dismissIfShowing();
        super.onDestroy();

    }

    /**
     * Accumulates every "doWrite" chunk. It only ever grows, and each chunk re-sets the full text
     * into the editor.
     */
    String streamedContent = "";

    @Override
    public void onKnowledgeWords(KnowledgeWords knowledgeWords) {

    }

    /**
     * Adopts the broadcast permission. When permitted, the editor becomes editable. The current
     * content is then re-rendered wrapped or unwrapped to match, and wrapping also disables the
     * editor.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent articlePermEvent) {


        if (articlePermEvent != null) {
            hasPermission = articlePermEvent.ismIsAutoUpload();
        }
        if (hasPermission) {
            setEditorEditable();
        }

        if (editor != null) {
            String text = editor.getHtml();
            if (text != null) {
                editor.setHtml(buildContentHtml(text, hasPermission));
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent payOrderEvent) {

        // Type 1 means a payment completed. It unlocks editing and re-renders the current content
        // unwrapped.
        if (payOrderEvent != null) {
            if (payOrderEvent.getType() == 1) {
                setEditorEditable();
                hasPermission = true;
                if (editor != null) {
                    String text = editor.getHtml();
                    if (text != null) {
                        editor.setHtml(buildContentHtml(text, hasPermission));
                    }
                }
            }
        }
    }

    @Override
    public void onDialogCommit(BaseBean result) {

    }

    public void onKnowledgeGraphSearch(KnowledgeGraph knowledgeGraph) {
    }

    /**
     * Wraps the content in a non-selectable anchor and locks the editor layout.
     */
    public String getHtmlNotVipContent(String htmlString) {
        if (editor != null) {
            editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            editor.setEnabled(false);
        }
        // For example, "<p>x</p>" becomes "<a onselectstart = \"return false\"><p>x</p></a>". A
        // null input becomes the text "null" inside the anchor.
        return notVipHtmlPrefix + htmlString + "</a>";
    }

    /**
     * The prefix contains no regex metacharacters, so the replaceFirst calls that take it as a
     * pattern match it literally.
     */
    private final String notVipHtmlPrefix = "<a onselectstart = \"return false\">";

    /**
     * Removes the non-selectable wrapper and unlocks the editor layout.
     */
    public String getHtmlVipContent(String htmlString) {
        if (editor != null) {
            editor.setEnabled(true);
            editor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        String result = "";
        if (TextUtils.isEmpty(htmlString)) {
            return result;
        }
        // Only the first occurrence of the prefix is removed, wherever it sits, and only a
        // trailing "</a>" is cut. For example, "<a onselectstart = \"return false\"><p>x</p></a>"
        // gives "<p>x</p>".
        htmlString = htmlString.replaceFirst(notVipHtmlPrefix, "");
        result = htmlString;
        if (TextUtils.isEmpty(htmlString)) {
            return result;
        }
        if (htmlString.endsWith("</a>")) {
            result = htmlString.substring(0, htmlString.lastIndexOf("</a>"));
        }
        return result;
    }

    /**
     * Unwraps the same way as getHtmlVipContent but leaves the editor's state untouched, so saving
     * and paragraph splitting do not change the view. Null or empty input gives "".
     */
    public String getParseHtmlNotVipContent(String htmlString) {
        if (TextUtils.isEmpty(htmlString)) {
            return "";
        }
        htmlString = htmlString.replaceFirst(notVipHtmlPrefix, "");
        if (TextUtils.isEmpty(htmlString)) {
            return htmlString;
        }
        if (htmlString.endsWith("</a>")) {
            htmlString = htmlString.substring(0, htmlString.lastIndexOf("</a>"));
        }
        return htmlString;
    }
}
