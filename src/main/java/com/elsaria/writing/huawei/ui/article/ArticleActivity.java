package com.elsaria.writing.huawei.ui.article;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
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

import androidx.annotation.RequiresApi;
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
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.ArticleEvent;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.DialogClosedEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libframe.utils.KeyboardUtils;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.SoftKeyboardWatcher;
import com.elsaria.libframe.utils.ToastUtils;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.CustomToast;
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
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.adapter.FragmentArticleAdapter;
import com.elsaria.writing.huawei.ui.assist.AssistSlideDragActivity;
import com.elsaria.writing.huawei.ui.bind.UserBindActivity;
import com.elsaria.writing.huawei.ui.creator.CreatorActivity;
import com.elsaria.writing.huawei.ui.dialog.VipDialog;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;
import com.elsaria.writing.huawei.widget.BindPhoneDialog;
import com.elsaria.writing.huawei.widget.guideview.GuideView;

import app.share.ShareData;
import app.share.ShareDialog;
import app.callbacks.DualStartStopCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ArticleView, so ArticlePresenter results come back through success, showMessage,
 * copySuccess, onCompare, onShare and the auto-commit callbacks. The presenter comes from
 * initPresenter and is used through the inherited presenter field.
 */
@ContentView(R.layout.activity_article_layout)
/**
 * 文章成文页面---编辑页面
 */
public class ArticleActivity extends BaseMvpActivity<ArticleView, ArticlePresenter> implements ArticleView {
    /**
     * The views below are injected by ButterKnife from the layout. They are null until binding has
     * run, so any code touching them must run after that point.
     */
    @BindView(R.id.ll_article_content)
    LinearLayout ll_article_content;
    @BindView(R.id.rl_r_top)
    RelativeLayout rl_r_top;
    @BindView(R.id.ll_right_layout)
    LinearLayout ll_right_layout;
    @BindView(R.id.tv_r_title)
    TextView tv_r_title;
    @BindView(R.id.vp_corpus)
    ViewPager vpCorpus;
    @BindView(R.id.tab_layout_corpus)
    TabLayout tabLayoutCorpus;
    @BindView(R.id.iv_article_cursor)
    ImageView iv_article_cursor;
    @BindView(R.id.ed_article_title)
    TextView ed_article_title;
    @BindView(R.id.tv_article_type)
    TextView tv_article_type;
    @BindView(R.id.tv_copy_text)
    TextView tv_copy_text;
    @BindView(R.id.tv_sum_text)
    TextView tv_sum_text;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.flPopuView)
    FrameLayout flPopuView;
    @BindView(R.id.tv_article_copy)
    ImageView tv_article_copy;
    @BindView(R.id.tv_article_matter)
    ImageView tv_article_matter;
    @BindView(R.id.tv_article_shortcut_editing)
    ImageView tv_article_shortcut_editing;
    @BindView(R.id.tv_article_atlas)
    ImageView tv_article_atlas;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Built in initWidget and added into ll_content rather than bound from the layout. onDestroy
     * can set it to null, which is why most methods check it before use.
     */
    private RichEditor richEditor;
    /**
     * Set only when a detail arrives in showMessage. Until then submitArticle sends nothing (type
     * 4 just finishes) and shareArticle returns early; openEventMap reads it without a check.
     */
    private ArticleDetailBean articleDetail;
    /**
     * Text form of the AutoNewsId extra, or null when the extra is absent;
     * String.valueOf(articleId) then yields the text "null" in the intents built below.
     */
    private String articleId;
    /**
     * First entry of the related-news list from the RelateArticles reply. postExtendArticleEvent
     * sends nothing while it is still null.
     */
    private TextRelatedBean.SourceNewsListBean sourceNews;
    /**
     * Assigned when the bound service connects. onStop clears its callback so a later timer tick
     * cannot save through this activity.
     */
    private AutoArticleCommitService autoCommitService;
    /**
     * Read from the IsFinancialWriting extra. It switches the content background in initWidget and
     * is forwarded to every helper screen opened from here.
     */
    public boolean mIsFinancialWriting;
    /**
     * True from onServiceConnected until onStop or a disconnect. The auto-commit result callbacks
     * restart the timer only while it holds.
     */
    private boolean serviceBound = false;
    /**
     * Hidden on every configuration change when present.
     */
    private GuideView guideView = null;
    private GuideView rightGuideView = null;
    /*会员等级*/
    private String userVipLevel = "NORMAL";
    /**
     * Remaining daily SILVER uses, taken from the account reply. Its sum with freeUseCount decides
     * between a confirm dialog and an upgrade dialog.
     */
    private int vipWriteCount = 0;
    /**
     * Trial uses granted by the platform. Both counts are only shown and compared here and are
     * never decremented locally, so they stay as loaded until the account is loaded again.
     */
    private int freeUseCount = 0;
    /*是否可编辑、自动保存*/
    private boolean autoUpdate = false;

    /**
     * On connect it takes the service from its binder, starts the commit timer and installs a
     * callback that saves with type 1 on each completed tick, but only while autoUpdate is true,
     * so read-only articles are never auto-saved.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AutoArticleCommitService.ArticleBinder binder = (AutoArticleCommitService.ArticleBinder) service;
            autoCommitService = binder.getService();
            autoCommitService.startCommitTimer();
            autoCommitService.setCallback(new SimpleCallback() {
                @Override
                public void onComplete() {
                    //定时自动保存
                    if (autoUpdate) {
                        // Type 1 routes to presenter.autoCommit; the onAutoCommit and onAutoError
                        // handlers below restart the timer for the next tick.
                        submitArticle(1);
                    }
                }
            });
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared here. autoCommitService keeps its reference, so the null
            // check in onStop still finds the service and clears its callback.
            serviceBound = false;
        }
    };

    /*高亮标签
     * <p style="text-align: left; font-size:20px; "><span style="color: #3366ff;">高亮内容</span></p>
     * */
    private final String highlightStartTag = "<p style=\"text-align: left; font-size:20px; \"><span style=\"color: #3366ff;\">";
    /**
     * Both highlight tags are removed from saved content and paragraph lists by exact text match,
     * so highlight markup that differs in spacing or attribute order is left in place.
     */
    private final String highlightEndTag = "</span></p>\n";

    private static Handler mainHandler = new Handler();

    /**
     * Needs a stored user name and a loaded detail, otherwise it returns without a dialog. The
     * link is shareUrl + "AndroidShare/" + userName + "/" + autoDocId; for user u1 and doc 42 it
     * ends in "AndroidShare/u1/42".
     */
    private void shareArticle() {
        String userName = UserPrefs.getUserInfo(ArticleActivity.this, "user_name");
        if (TextUtils.isEmpty(userName) || articleDetail == null) {
            return;
        }
        String shareUrl = AppConfig.shareUrl;
        shareUrl = shareUrl + "AndroidShare/" + userName + "/" + articleDetail.getAutoDocId();
        //处理下描述信息
        String docSummary = articleDetail.getAutoDoc2();
        String docText = "";
        // The summary is cut to 100 characters before paragraph tags are removed. A 150-character
        // summary therefore yields 100 characters minus any <p> or </p> inside them, and a null
        // summary gives an empty description.
        if (!TextUtils.isEmpty(docSummary) && docSummary.length() > 100) {
            docText = docSummary.substring(0, 100);
        } else {
            docText = docSummary != null ? docSummary : "";
        }
        docText = docText.replaceAll("<p>", "");
        docText = docText.replaceAll("</p>", "");
        showShareDialog(shareUrl, articleDetail.getTitle(), docText);
    }

    /**
     * 查看权限-复制
     */
    private void checkCopyPermission() {
        // Copy permission by level. GOLD copies at once. SILVER needs vipWriteCount + freeUseCount
        // > 0, and any other level needs freeUseCount > 0. Confirming sends action 2, which asks
        // the presenter to spend a use (copyArticle); copySuccess then copies. With no uses left,
        // showVipDialog gets action 3 for SILVER (account page) or 4 otherwise (VIP page).
        String silverVip;
        switch (userVipLevel) {
            case "SILVER":
                if (freeUseCount + vipWriteCount > 0) {
                    // Each line is added only for a positive count. For example, vipWriteCount 2
                    // with freeUseCount 0 gives just the daily-uses line followed by the
                    // consume-one question.
                    StringBuilder sb = new StringBuilder();
                    if (vipWriteCount > 0) {
                        silverVip = "您的白银套餐今日还剩" + vipWriteCount + "次体验机会";
                        sb.append(silverVip).append("\n");
                    }
                    if (freeUseCount > 0) {
                        String freeUse = "平台赠送体验次数为" + freeUseCount;
                        sb.append(freeUse).append("\n");
                    }
                    sb.append("使用即为消耗1次，是否继续？");
                    showActionConfirmDialog(sb.toString(), 2);
                } else {
                    String silver = "您的白银套餐今日体验次数已用完," + "\n" + "可以隔日再试或者立即升级为黄金VIP," + "\n" + "享受不限次数套餐，是否升级？";
                    showVipDialog(silver, 3);
                }
                break;
            case "GOLD":
                copyContent();
                break;
            default:
                if (freeUseCount > 0) {
                    String freeUse = "平台赠送体验次数为" + freeUseCount + "\n" + "使用即为消耗1次，是否继续？";
                    showActionConfirmDialog(freeUse, 2);
                } else {
                    String copy = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                    showVipDialog(copy, 4);
                }
        }
    }

    /**
     * 检测权限
     */
    private void checkWritePermission(int type) {
        String silverVip;
        // An empty level takes the same path as the default branch. Confirmed dialogs go to
        // applyVipContent through showOpenConfirmDialog, which unwraps the content and saves with
        // the action as submit type.
        if (TextUtils.isEmpty(userVipLevel)) {
            if (freeUseCount > 0) {
                String freeUse = "平台赠送体验次数为" + freeUseCount + "\n" + "使用即为消耗1次，是否继续？";
                showOpenConfirmDialog(freeUse, type);
            } else {
                String copy = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                // Action 4 leads openVipPage to UserVipActivity with user_vip_type 4. The SILVER
                // branch passes 3, which opens AccountActivity instead.
                showVipDialog(copy, 4);
            }
        } else {
            switch (userVipLevel) {
                case "SILVER":
                    if (freeUseCount + vipWriteCount > 0) {
                        StringBuilder sb = new StringBuilder();
                        if (vipWriteCount > 0) {
                            silverVip = "您的白银套餐今日还剩" + vipWriteCount + "次体验机会";
                            sb.append(silverVip).append("\n");
                        }
                        if (freeUseCount > 0) {
                            String freeUse = "平台赠送体验次数为" + freeUseCount;
                            sb.append(freeUse).append("\n");
                        }
                        sb.append("使用即为消耗1次，是否继续？");
                        // SILVER and SINGLE pass the fixed action 2, and the default branch passes
                        // type. The one call site passes 2, so every confirmation from this method
                        // saves as an update.
                        showOpenConfirmDialog(sb.toString(), 2);
                    } else {
                        String silver = "您的白银套餐今日体验次数已用完," + "\n" + "可以隔日再试或者立即升级为黄金VIP," + "\n" + "享受不限次数套餐，是否升级？";
                        showVipDialog(silver, 3);
                    }
                    break;
                // The text always states one purchased use left, and the free-use line is added
                // only when freeUseCount + vipWriteCount > 0. The confirm dialog appears in both
                // cases; this level has no upgrade branch.
                case "SINGLE":
                    StringBuilder sb = new StringBuilder();
                    if (freeUseCount + vipWriteCount > 0) {
                        sb.append("赠送免费体验次数 ").append(freeUseCount).append(" 次").append("\n");
                        sb.append("购买体验次数剩余一次").append("\n");
                    } else {
                        sb.append("购买体验次数剩余一次").append("\n");
                    }
                    sb.append("是否使用");
                    showOpenConfirmDialog(sb.toString(), 2);
                    break;
                // GOLD skips the dialog and unwraps and saves at once, with no use counted.
                case "GOLD":
                    applyVipContent(type);
                    break;
                default:
                    if (freeUseCount > 0) {
                        String freeUse = "平台赠送体验次数为" + freeUseCount + "\n" + "使用即为消耗1次，是否继续？";
                        showOpenConfirmDialog(freeUse, type);
                    } else {
                        String copy = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                        showVipDialog(copy, 4);
                    }
            }
        }

    }

    //事件图谱
    private void checkEventMapPermission(int type) {
        // Uses the same level rules as the write check, but first stores NORMAL into userVipLevel
        // when it is empty, which also affects later checks. Confirmations go through
        // showActionConfirmDialog with type as the action; the caller passes 1, which opens the
        // event map.
        String silverVip;
        if (TextUtils.isEmpty(userVipLevel)) {
            userVipLevel = "NORMAL";
        }
        switch (userVipLevel) {
            case "SILVER":
                if (freeUseCount + vipWriteCount > 0) {
                    StringBuilder sb = new StringBuilder();
                    if (vipWriteCount > 0) {
                        silverVip = "您的白银套餐今日还剩" + vipWriteCount + "次体验机会";
                        sb.append(silverVip).append("\n");
                    }
                    if (freeUseCount > 0) {
                        String freeUse = "平台赠送体验次数为" + freeUseCount;
                        sb.append(freeUse).append("\n");
                    }
                    sb.append("使用即为消耗1次，是否继续？");
                    showActionConfirmDialog(sb.toString(), type);
                } else {
                    String silver = "您的白银套餐今日体验次数已用完," + "\n" + "可以隔日再试或者立即升级为黄金VIP," + "\n" + "享受不限次数套餐，是否升级？";
                    showVipDialog(silver, 3);
                }
                break;
            case "SINGLE":
                StringBuilder sb = new StringBuilder();
                if (freeUseCount + vipWriteCount > 0) {
                    sb.append("赠送免费体验次数 ").append(freeUseCount).append(" 次").append("\n");
                    sb.append("购买体验次数剩余一次").append("\n");
                } else {
                    sb.append("购买体验次数剩余一次").append("\n");
                }
                sb.append("是否使用");
                showActionConfirmDialog(sb.toString(), type);
                break;
            // GOLD opens the map directly, and openEventMap also switches the editor to editable.
            case "GOLD":
                openEventMap();
                break;
            default:
                if (freeUseCount > 0) {
                    String freeUse = "平台赠送体验次数为" + freeUseCount + "\n" + "使用即为消耗1次，是否继续？";
                    showActionConfirmDialog(freeUse, type);
                } else {
                    String copy = "当前为会员付费功能，\n开通会员，可享受无限使用体验";
                    showVipDialog(copy, 4);
                }
                break;
        }
    }


    /**
     * 延伸文章
     */
    private void postExtendArticleEvent() {
        // Posts an AssistSlideEvent tagged 延伸文章 that carries the article id, the current title
        // text and the first related news id. Nothing is sent until the RelateArticles reply has
        // filled sourceNews.
        if (sourceNews != null) {
            AssistSlideEvent assistSlideEvent = new AssistSlideEvent();
            assistSlideEvent.setTag("延伸文章");
            assistSlideEvent.setArticle_id(articleId);
            assistSlideEvent.setM_title(ed_article_title.getText().toString());
            assistSlideEvent.setNewsId(sourceNews.getId());
            EventBus.getDefault().post(assistSlideEvent);
        }
    }

    /**
     * 升级会员提示弹框
     */
    private void showVipDialog(String msg, int action) {
        // Touching outside does not close it. Only the callback's onStop acts, opening the page
        // chosen by action through openVipPage; onStart is empty.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        //前往开户页面
                        openVipPage(action);
                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }

    /**
     * wrap字符串内容，根据是否可编辑处理内容
     */
    private String wrapHtmlByVip(String content, boolean isVip) {
        // Empty or null input returns "" and leaves the editor untouched. Otherwise the editor
        // state changes as a side effect: the VIP path re-enables it with NORMAL layout and strips
        // one anchor wrapper, and the other path adds one wrapper and disables it.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String finalContent = "";
        if (isVip) {
            finalContent = getHtmlVipContent(content);
        } else {
            finalContent = getHtmlNotVipContent(content);
        }
        LogUtil.e("初始设置数据--->" + isVip + "---------" + finalContent);
        return finalContent;
    }

    //打开事件图谱
    private void openEventMap() {
        // Opening the map unlocks the article. autoUpdate, the editor state and the unwrapped
        // content are all switched before the user-name check, so the unlock happens even when no
        // user name is stored and no page opens.
        autoUpdate = true;
        setEditable();
        if (richEditor != null) {
            String htmlContent = richEditor.getHtml();
            if (htmlContent != null) {
                htmlContent = wrapHtmlByVip(htmlContent, autoUpdate);
                richEditor.setHtml(htmlContent);
            }
        }
        String userName = UserPrefs.getUserInfo(ArticleActivity.this, "user_name");
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        String shareUrl = AppConfig.chartUrl;
        // getAutoDocId is called on articleDetail without a check, so a detail must already be
        // loaded. The link is chartUrl + userName + "/" + autoDocId; user u1 and doc 42 give
        // chartUrl + "u1/42".
        shareUrl = shareUrl + userName + "/" + articleDetail.getAutoDocId();
        Intent intent = new Intent(ArticleActivity.this, PublicWebViewActivity.class);
        intent.putExtra("m_article_id", String.valueOf(articleId));
        intent.putExtra("mPublicUrl", shareUrl);
        intent.putExtra("mTitle", "事件图谱");
        startActivity(intent);
    }

    /**
     * 退出时请求数据
     */
    private void handleExitRequest() {
        // A read-only article gets an upgrade prompt instead of a save. Left finishes the screen,
        // right opens UserVipActivity with type 1 and keeps this screen, and close only dismisses.
        if (!autoUpdate) {
            VipDialog vipDialog = new VipDialog(ArticleActivity.this);
            vipDialog.setTitle("开通会员，体验更多AI写作功能");
            vipDialog.setLeftText("退出写作");
            vipDialog.setHeaderImg(R.drawable.icon_vip_copy);
            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                @Override
                public void onLeftClick() {
                    vipDialog.dismiss();
                    finish();
                }

                @Override
                public void onCloseClick() {
                    vipDialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    //开通会员
                    Intent intent = new Intent(ArticleActivity.this, UserVipActivity.class);
                    intent.putExtra("user_vip_type", 1);
                    startActivity(intent);
                    vipDialog.dismiss();
                }
            });
            vipDialog.show();
        } else {
            // contentEdited is set by any editor text change or ArticleEvent and cleared by a
            // successful save. An untouched editable article closes at once; an edited one saves
            // with type 4, and submitArticle finishes directly only when no detail is loaded.
            if (!contentEdited) {
                finish();
            } else {
                //保存文章后退出
                submitArticle(4);
            }
        }
    }

    /**
     * 使用次数确认弹框
     */
    private void showOpenConfirmDialog(String msg, int action) {
        // Confirming runs applyVipContent(action): the editor is enabled, the content unwrapped
        // and the article saved with action as submit type. autoUpdate becomes true only when
        // success(BaseBean) receives code 200.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        //开启VIP后的操作
                        applyVipContent(action);
                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }


    /**
     * 事件图谱等确认操作弹框
     */
    private void showActionConfirmDialog(String msg, int action) {
        // These action codes differ from submit types: 1 opens the event map, 2 asks the presenter
        // to spend a copy use (the reply goes to copySuccess) and 3 posts the extension event. Any
        // other value does nothing on confirm.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        //开启VIP后的操作
                        if (action == 1) {
                            openEventMap();
                        } else if (action == 2) {
                            presenter.copyArticle(String.valueOf(articleId));
                        } else if (action == 3) {
                            //延伸
                            postExtendArticleEvent();
                        }
                    }
                })
                .setShowNegative(true);
        builder.create().show();
    }

    /**
     * 更新字数统计
     */
    @SuppressLint("SetTextI18n")
    private void updateWordCount(String editText) {
        // Counts characters, not words: the text left after stripHtml, newline removal and removal
        // of any leftover paragraph tags. For example, paragraphs holding 你好 and ab count 4.
        String filterString = CommonUtils.stripHtml(editText);
        filterString = filterString.replaceAll("\n", "");
        filterString = filterString.replaceAll("</p>", "");
        filterString = filterString.replaceAll("<p>", "");
        int eidtCount = filterString.length();
        tv_sum_text.setText(eidtCount + "字");
    }

    /**
     * 复制内容
     */
    private void copyContent() {
        // Uses the editor HTML and handles only paragraph tags, so other markup is copied as text.
        if (richEditor == null) {
            return;
        }
        String content = richEditor.getHtml();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // For example, "<p>a</p><p>b</p>" becomes "a\nb\n": opening tags are dropped and each
        // closing tag becomes a newline.
        String paddingremove = content.replaceAll("<p>", "");
        String copyContent = paddingremove.replaceAll("</p>", "\n");
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("内容复制成功", copyContent));
            ToastUtil.showToast(this, "复制成功");
        } else {
            ToastUtil.showToast(this, "复制失败");
        }
    }

    /**
     * 开启Vip--内容操作
     */
    private void applyVipContent(int action) {
        // Uses richEditor without a null check, so this must only run while the editor exists. The
        // unwrapped HTML is set first, and submitArticle then reads the editor back and strips the
        // wrapper again before sending.
        String htmlVipContent = getHtmlVipContent(richEditor.getHtml());
        richEditor.setHtml(htmlVipContent);
        submitArticle(action);
    }

    /**
     * 打开开户页面
     */
    private void openVipPage(int action) {
        Intent intent = new Intent();
        // Action 3 opens AccountActivity with m_open_vip 1; any other action opens UserVipActivity
        // with the action itself as user_vip_type. Both intents carry the article id as text.
        if (action == 3) {
            intent.setClass(ArticleActivity.this, AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        } else {
            intent.setClass(ArticleActivity.this, UserVipActivity.class);
            intent.putExtra("user_vip_type", action);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        }
        startActivity(intent);
    }

    /**
     * 只读状态
     */
    private void setReadOnly() {
        // The long-click listener returns true, so long presses are consumed before the WebView's
        // own handling. The editor is then disabled for input. Content wrapping is not done here;
        // callers pair this with wrapHtmlByVip.
        autoUpdate = false;
        if (richEditor != null) {
            richEditor.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // autoUpdate was set to false just above, so this turns long-click off.
            richEditor.setLongClickable(autoUpdate);
            richEditor.setEnabled(false);
            richEditor.setInputEnabled(false);
            richEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    /**
     * 编辑状态
     */
    private void setEditable() {
        // The consuming long-click listener installed by setReadOnly stays in place. Only the
        // long-clickable, enabled and input flags and the NORMAL layout are restored here.
        autoUpdate = true;
        if (richEditor != null) {
            richEditor.setLongClickable(true);
            richEditor.setEnabled(true);
            richEditor.setInputEnabled(true);
            richEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * 分享对话框
     *
     * @param contentUrl 需要分享的链接
     * @param title      标题
     * @param content    副标题
     */
    private void showShareDialog(String contentUrl, String title, String content) {
        // The dialog opens anchored to the bottom of ll_article_content. The listener, set after
        // show, passes every result to onShareResult, which dismisses the dialog first.
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(title);
        shareData.setShareUrl(contentUrl);
        shareData.setDescription(content);
        ShareDialog shareDialog = new ShareDialog.ShareDialogBuilder(this)
                .setDimBackground(true)//背景是否昏暗
                .setDimAmount(0.6f)//背景透明度
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//设置dialog的宽高
                .setShareData(shareData)//设置分享的数据
                .build()
                .show2(ll_article_content, Gravity.BOTTOM, 0, 0);//显示
        shareDialog.setShareListener((platform, stCode, errorMsg) -> onShareResult(shareDialog, platform, stCode, errorMsg));
    }

    /**
     * 提交文章内容：1.自动保存 2.更新 3.新建文章 4.退出前保存 5.分享
     */
    private void submitArticle(int submitType) {
        if (articleDetail == null) {
            // Nothing was loaded to save to, so leaving goes on without a save.
            if (submitType == 4) {
                finish();
            }
            return;
        }
        if (richEditor != null) {
            // The content is cleaned in a fixed order. The anchor wrapper is removed, then the
            // highlight markup, then <br> becomes a paragraph end, and every piece between closing
            // tags is rewrapped in its own paragraph.
            DocumentBody param = new DocumentBody();
            param.autoDocId = articleDetail.getAutoDocId();
            String content = getParseHtmlNotVipContent(richEditor.getHtml());
            content = content.replace(highlightStartTag, "");
            content = content.replace(highlightEndTag, "");
            String title = ed_article_title.getText().toString();
            param.title = title;
            // For example, "<p>a<br>b</p>" turns into "<p>a</p>b</p>" and splits into "<p>a" and
            // "b", giving "<p>a</p><p>b</p>". Empty inner pieces are kept as "<p></p>", and empty
            // content becomes a single "<p></p>".
            content = content.replaceAll("<br>", "</p>");
            String textContent[] = content.split("</p>");
            StringBuilder filterContent = new StringBuilder();
            if (textContent != null && textContent.length > 0) {
                for (int i = 0; i < textContent.length; i++) {
                    if (textContent[i].startsWith("<p>")) {
                        filterContent.append(textContent[i]);
                        filterContent.append("</p>");
                    } else {
                        filterContent.append("<p>");
                        filterContent.append(textContent[i]);
                        filterContent.append("</p>");
                    }
                }
            }
            String mContent = filterContent.toString();
            param.title = title;
            param.content = mContent;
            // Each type calls a different presenter method with its own tag; a type outside 1 to 5
            // builds the body and sends nothing.
            if (submitType == 1) {
                presenter.autoCommit(param);
            } else if (submitType == 2) {
                //更新
                presenter.commitArticle(param, "myArticleUpdate");
            } else if (submitType == 3) {
                //创建
                presenter.compareArticle(param, "myArticleCreate");
            } else if (submitType == 4) {
                presenter.dialogCommit(param, "myArticleCreateback");
            } else if (submitType == 5) {//分享
                presenter.shareArticle(param, "share_create");
            }
        }
    }

    /**
     * 获取每一个段落的内容
     */
    private ArrayList<String> getArticleParagraphs() {
        //获取内容
        String content = richEditor.getHtml();
        // Uses richEditor without a null check and unwraps the content the same way as a save.
        // Unlike submitArticle, it drops empty pieces, so the returned list only holds paragraphs
        // with text.
        ArrayList<String> paragraph = new ArrayList<>();
        content = getParseHtmlNotVipContent(content);
        if (TextUtils.isEmpty(content)) {
            return paragraph;
        }
        // Each pair first removes a </p> that already follows a heading end, then adds exactly
        // one. A heading that ends a paragraph and one that does not both become a single piece,
        // so headings never merge with the following text.
        content = content.replaceAll("</h1></p>", "</h1>");
        content = content.replaceAll("</h1>", "</h1></p>");
        content = content.replaceAll("</h2></p>", "</h2>");
        content = content.replaceAll("</h2>", "</h2></p>");
        content = content.replaceAll("</h3></p>", "</h3>");
        content = content.replaceAll("</h3>", "</h3></p>");
        content = content.replaceAll("</h4></p>", "</h4>");
        content = content.replaceAll("</h4>", "</h4></p>");
        content = content.replace(highlightStartTag, "");
        content = content.replace(highlightEndTag, "");
        // For example, "<h2>T</h2><p>x</p>" becomes "<h2>T</h2></p><p>x</p>", which yields
        // "<p><h2>T</h2></p>" and "<p>x</p>".
        content = content.replaceAll("<br>", "</p>");
        String textContent[] = content.split("</p>");
        if (textContent != null && textContent.length > 0) {
            for (int i = 0; i < textContent.length; i++) {
                if (!TextUtils.isEmpty(textContent[i])) {
                    if (textContent[i].startsWith("<p>")) {
                        String substring = textContent[i] + "</p>";
                        paragraph.add(substring);
                    } else {
                        String substring = "<p>" + textContent[i] + "</p>";
                        paragraph.add(substring);
                    }
                }
            }
        }
        return paragraph;
    }

    /**
     * Runs at the end of every showMessage call, so it can run more than once. Each run builds a
     * fresh adapter from the current paragraphs, title, searchWords and autoUpdate, and adds
     * another page listener.
     */
    private void setupViewPager() {
        ArrayList<String> paragraph = getArticleParagraphs();
        FragmentArticleAdapter adapter = new FragmentArticleAdapter(getSupportFragmentManager(), title, articleId, searchWords, paragraph, autoUpdate);
        // A limit of 3 keeps pages within three positions of the current one alive, so with three
        // pages none are torn down while swiping.
        vpCorpus.setOffscreenPageLimit(3);
        vpCorpus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // setupWithViewPager repopulates the tabs from the adapter's page count and titles, so the
        // tabs shown are those supplied by FragmentArticleAdapter.
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("相关"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("延伸"));
        tabLayoutCorpus.addTab(tabLayoutCorpus.newTab().setText("搜索"));
        vpCorpus.setAdapter(adapter);
        tabLayoutCorpus.setupWithViewPager(vpCorpus);
    }

    /*文章类型*/
    private int articleType = 0;
    private int writeTypeShow = 0;
    /**
     * Taken from the user_article_type extra, default 1. With 1, SILVER users stay read-only after
     * the account loads, and the source tip toast is shown when the detail arrives.
     */
    private int userArticleType = 1;
    /**
     * The detail title handed to the pager adapter; it is still "" when a RelateArticles reply
     * triggers setupViewPager before the detail has arrived.
     */
    private String title = "";
    /*搜索关键*/
    private String searchWords = "";
    /**
     * 内容是否已经改变了
     */
    private boolean contentEdited = false;

    /**
     * 文章类型
     */
    private String articleTypeLabel = "";

    /**
     * Reads the launch extras, then shows the reference panel only for a width/height ratio from
     * 0.75 to 1.3333334 inclusive. It makes the title wrap onto at most two lines and requests
     * related articles for the id.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Callers send the id as a String or as a number; both are read as its text.
        Object autoNewsIdExtra = getIntent().getExtras() != null ? getIntent().getExtras().get("AutoNewsId") : null;
        articleId = autoNewsIdExtra != null ? String.valueOf(autoNewsIdExtra) : null;
        writeTypeShow = getIntent().getIntExtra("write_type_show", 0);
        userArticleType = getIntent().getIntExtra("user_article_type", 1);
        articleType = getIntent().getIntExtra("article_type", 0);
        mIsFinancialWriting = getIntent().getBooleanExtra("IsFinancialWriting", false);
        //屏幕比例
        float standard = 0.75F;
        float maxStandard = 1.3333334F;
        float ratio = (float) metrics.widthPixels / metrics.heightPixels; // 屏幕宽度/高度

        // For example, 1080x2340 gives about 0.46 and hides the panel, while 1200x1600 gives
        // exactly 0.75, which is not below the bound, so the panel stays visible.
        if (ratio < standard || ratio > maxStandard) {
            ll_right_layout.setVisibility(View.GONE);
        } else {
            ll_right_layout.setVisibility(View.VISIBLE);
        }
        SoftKeyboardWatcher.attach(this, new SoftKeyboardWatcher.OnSoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
            }

            @Override
            public void onKeyboardHidden(int i) {
            }
        });
        ed_article_title.setHorizontallyScrolling(false);
        ed_article_title.setSingleLine(false);
        ed_article_title.setMaxLines(2);
        presenter.relateArticles(articleId, "");
    }

    /**
     * A null bean is ignored. Code 200 opens CreatorActivity with the article id, and any other
     * code shows the server message.
     */
    @Override
    public void onCompare(BaseBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                Intent intent = new Intent();
                intent.setClass(ArticleActivity.this, CreatorActivity.class);
                intent.putExtra("article_id", articleId);
                startActivity(intent);
            } else {
                ToastUtil.showNotice(ArticleActivity.this, bean.getMsg());
            }
        }
    }

    @Override
    public void onDialogCommit(BaseBean bean) {
    }

    @Override
    public void onDialogComplate() {
        finish();
    }

    /**
     * A null bean is ignored. Code 200 builds the share dialog through shareArticle, which still
     * needs a user name and a loaded detail; other codes only show the message.
     */
    @Override
    public void onShare(BaseBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                shareArticle();
            } else {
                ToastUtil.showNotice(ArticleActivity.this, bean.getMsg());
            }
        }
    }

    /**
     * A 200 reply unlocks the article. setEditable sets autoUpdate to true, ArticlePermEvent(true)
     * is posted, and then the current content is copied. A non-200 reply shows the message, and a
     * null reply does nothing.
     */
    @Override
    public void copySuccess(BaseBean bean) {
        if (bean != null && bean.getCode() == 200) {
            setEditable();
            EventBus.getDefault().post(new ArticlePermEvent(autoUpdate));
            copyContent();
        } else if (bean != null) {
            ToastUtil.showToast(ArticleActivity.this, bean.getMsg());
        }
    }

    @Override
    public String getArticleId() {
        return articleId;
    }

    /**
     * Wraps the content in an anchor whose onselectstart returns false, which blocks text
     * selection in the web view, and disables the editor with SINGLE_COLUMN layout. Each call adds
     * one more wrapper layer, and each unwrapping call removes only one.
     */
    public String getHtmlNotVipContent(String content) {
        String disableContentStart = "<a onselectstart = \"return false\">";
        String finalContent = disableContentStart + content + "</a>";
        if (richEditor != null) {
            richEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            richEditor.setEnabled(false);
        }
        return finalContent;
    }

    /**
     * The editor is enabled before the empty check, so even empty content re-enables it.
     */
    public String getHtmlVipContent(String content) {
        if (richEditor != null) {
            richEditor.setEnabled(true);
            richEditor.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String disableContent = "<a onselectstart = \"return false\">";
        // The anchor opening contains no regex special characters, so replaceFirst removes its
        // first literal occurrence.
        String finalContent = content.replaceFirst(disableContent, "");
        if (TextUtils.isEmpty(finalContent)) {
            return finalContent;
        }
        // For example, the wrapped "<p>x</p>" with a trailing </a> becomes "<p>x</p>"; the closing
        // tag is cut at its last index.
        if (finalContent.endsWith("</a>")) {
            finalContent = finalContent.substring(0, finalContent.lastIndexOf("</a>"));
        }
        return finalContent;
    }

    /**
     * 去除禁止选择标签后的内容
     */
    public String getParseHtmlNotVipContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        String disableContentStart = "<a onselectstart = \"return false\">";
        String finalContent = content.replaceFirst(disableContentStart, "");
        if (TextUtils.isEmpty(finalContent)) {
            return finalContent;
        }
        if (finalContent.endsWith("</a>")) {
            finalContent = finalContent.substring(0, finalContent.lastIndexOf("</a>"));
        }
        return finalContent;
    }

    /**
     * Status 0 stores click_share plus the platform name in the map. -1 shows a non-empty error
     * text, -2 shows the cancel notice, -3 shows the content-rejected notice, and 4 opens
     * ReportActivity for this article with type AI. Any other code only dismisses the dialog.
     */
    private void onShareResult(ShareDialog shareDialog, SHARE_MEDIA share_media, int stCode, String errorMsg) {
        shareDialog.dismissDialog();
        Map<String, String> map = new HashMap<String, String>();
        if (stCode == 0) {
            String shareChannel = share_media.getName();
            String click = "click_share" + shareChannel;
            map.put("click", click);
        } else if (stCode == -1) {//shareDialog分享失败
            if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showText(errorMsg);
            }
        } else if (stCode == -2) {
            ToastUtils.showResId(R.string.str_common_share_cancel);
        } else if (stCode == -3) {//分享的内容不合规
            ToastUtils.showResId(R.string.str_common_share_error_shared_rough);
        } else if (stCode == 4) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("AutoNewsId", String.valueOf(articleId));
            intent.putExtra("type", "AI");
            intent.putExtra("title", ed_article_title.getText().toString());
            startActivity(intent);
        }
    }

    /**
     * Binds with BIND_AUTO_CREATE on every start, creating the service if needed.
     * onServiceConnected then restarts the timer and callback, so auto-saving resumes whenever the
     * screen is started again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent();
        intent.setClass(this, AutoArticleCommitService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The callback is cleared before unbinding, so a tick after this point cannot save.
     * serviceBound is reset here because Android does not call onServiceDisconnected for a normal
     * unbind.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (autoCommitService != null) {
            autoCommitService.setCallback(null);
        }
        unbindService(serviceConnection);
        serviceBound = false;
    }

    /**
     * Hides any guide views and the soft keyboard, then applies the same panel rule as
     * initActivity using the new configuration's dp sizes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        if (guideView != null) {
            guideView.hide();
        }
        if (rightGuideView != null) {
            rightGuideView.hide();
        }

        //隐藏软键盘
        KeyboardUtils.hideKeyboard(this);
        //屏幕比例
        float standard = 0.75F;
        float maxStandard = 1.3333334F;
        // Hiding the panel posts DialogClosedEvent(1). Showing it posts type 5 with the current
        // searchWords, the type that onEventMsg(DialogClosedEvent) reads as a keyword update.
        float ratio = (float) newConfig.screenWidthDp / (float) newConfig.screenHeightDp; // 横竖屏判断
        if (ratio < standard || ratio > maxStandard) {
            ll_right_layout.setVisibility(View.GONE);
            EventBus.getDefault().post(new DialogClosedEvent(1));
        } else {
            ll_right_layout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new DialogClosedEvent(5, searchWords));
        }
    }

    /**
     * Creates the editor in code, starting disabled, and places it into ll_content. Editability is
     * decided later by the account and detail replies. Knowledge words are requested in both
     * loading paths.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void initWidget() {
        if (mIsFinancialWriting) {
            ll_article_content.setBackground(getResources().getDrawable(R.drawable.shape_round_rect_4_bg_color_f8f8f8));
        }
        tv_r_title.setText("参考文章");
        // Built with the application context rather than the activity. onDestroy detaches and
        // destroys it explicitly.
        richEditor = new RichEditor(getApplicationContext());
        richEditor.setEditorWidth(500);
        richEditor.setEditorHeight(200);
        richEditor.setTextColor(getResources().getColor(R.color.cFF333333));
        richEditor.setPadding(10, 0, 10, 0);
        richEditor.setFontSize(2);
        richEditor.setEditorFontSize(14);
        richEditor.setPlaceholder("请输入内容.....");
        richEditor.setEnabled(false);
        richEditor.setBackgroundColor(getResources().getColor(R.color.cFFf3f3f3));
        // Any reported text change marks the content edited, which makes leaving an editable
        // article save with type 4, and refreshes the character count.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                //编辑回掉
                contentEdited = true;
                updateWordCount(text);
            }
        });
        // Returning false leaves drag events to the view's own handling.
        richEditor.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View view, DragEvent dragEvent) {
                return false;
            }
        });
        LinearLayout.LayoutParams layoutParams = new

                LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);
        ll_content.addView(richEditor, layoutParams); // 注意这里是第二个参数是LinearLayout.LayoutParams，而不是RelativeLayout.LayoutParams
        // articleType 0 loads the account first; success(UserAccountBean) then requests the
        // detail. Otherwise a loading dialog appears and the detail is requested directly.
        if (articleType == 0) {
            presenter.loadUserAccount();
        } else {
            showProgress();
            autoUpdate = true;
            presenter.loadArticleDetail();
        }
        presenter.loadKnowledgeWords(articleId);
    }

    /**
     * Both outcomes restart the timer while the service is bound, so a failed auto-save is tried
     * again on the next tick instead of ending the cycle.
     */
    @Override
    public void onAutoCommit(BaseBean bean) {
        if (serviceBound) {
            if (autoCommitService != null) {
                autoCommitService.startCommitTimer();
            }
        }
    }

    @Override
    public void onAutoError() {
        if (serviceBound) {
            if (autoCommitService != null) {
                autoCommitService.startCommitTimer();
            }
        }
    }

    /**
     * The system back action, the two back icons and the back key all go through
     * handleExitRequest, so leaving always passes the upgrade prompt or the save-before-exit step.
     */
    @Override
    public void onBackPressed() {
        handleExitRequest();
    }

    @Override
    public void onCompleted() {
        DialogLoader.dismissAll();
    }

    /**
     * Loading dialogs are closed on any error; the toast is skipped once the activity is
     * finishing.
     */
    @Override
    public void onError(Throwable e) {
        DialogLoader.dismissAll();
        if (!isFinishing()) {
            ToastUtil.showToast(this, "网络断开了或服务器异常");
        }
    }

    /**
     * Replaces the title and content with those from another screen and marks them edited.
     * getHtmlVipContent enables the editor and shows the content unwrapped whatever autoUpdate is;
     * the count uses the raw event content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticleEvent event) {
        if (event != null) {
            if (ed_article_title != null) {
                ed_article_title.setText(event.getTitle());
            }
            if (richEditor != null) {
                contentEdited = true;
                String newContent = event.getContent();
                newContent = getHtmlVipContent(newContent);
                richEditor.setHtml(newContent);
                updateWordCount(event.getContent());
            }
        }
    }

    /**
     * Only type 5 has an effect here, taking its keywords as the new search words; types 2 and 3
     * match the first branch, which is empty, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(DialogClosedEvent event) {
        if (event.getType() == 2 || event.getType() == 3) {
        } else if (event.getType() == 5) {
            /*修改搜索关键：更新搜索内容*/
            searchWords = event.getKeywords();
        }
    }

    /**
     * Type 0 sets autoUpdate and posts ArticlePermEvent(true). It logs article_assist_select with
     * the tag, title and id, then opens AssistSlideDragActivity with the current paragraphs and
     * search context. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(AssistSlideEvent event) {
        if (event.getType() == 0) {
            autoUpdate = true;
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("item_type", event.getTag());
            map.put("article_title", event.getM_title());
            map.put("article_id", event.getArticle_id());
            MobclickAgent.onEventObject(ArticleActivity.this, "article_assist_select", map);
            EventBus.getDefault().post(new ArticlePermEvent(autoUpdate));
            Intent intent = new Intent(ArticleActivity.this, AssistSlideDragActivity.class);
            ArrayList<String> content = getArticleParagraphs();
            intent.putStringArrayListExtra("originlStr", content);
            intent.putExtra("m_title", ed_article_title.getText().toString());
            intent.putExtra("NewsId", event.getNewsId());
            intent.putExtra("article_id", event.getArticle_id());
            intent.putExtra("m_article_type", articleTypeLabel);
            intent.putExtra("IsFinancialWriting", mIsFinancialWriting);
            intent.putExtra("search_keywords", searchWords);
            intent.putExtra("tag", event.getTag());
            intent.putStringArrayListExtra("newIds", event.getNewIds());
            startActivity(intent);
        }
    }

    /**
     * A null event keeps autoUpdate as it is. False does not call setReadOnly; instead the content
     * is wrapped again and getHtmlNotVipContent disables the editor. Each call wraps or unwraps
     * the current HTML once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent event) {
        if (event != null) {
            autoUpdate = event.ismIsAutoUpload();
        }
        if (autoUpdate) {
            setEditable();
        }
        if (richEditor != null) {
            String htmlContent = richEditor.getHtml();
            if (htmlContent != null) {
                htmlContent = wrapHtmlByVip(htmlContent, autoUpdate);
                richEditor.setHtml(htmlContent);
            }
        }
    }

    /**
     * Type 1 switches to editable and shows the content unwrapped; other types and null are
     * ignored. setEditable already sets autoUpdate, so the following assignment does not change
     * its value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent event) {
        if (event != null && event.getType() == 1) {
            setEditable();
            autoUpdate = true;
            if (richEditor != null) {
                String htmlContent = richEditor.getHtml();
                if (htmlContent != null) {
                    htmlContent = wrapHtmlByVip(htmlContent, autoUpdate);
                    richEditor.setHtml(htmlContent);
                }
            }
        }
    }


    /**
     * Consumes the back key press here and returns true, so the default back handling is not
     * started from this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {    //返回键
            handleExitRequest();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The page is emptied and its history cleared before the view is removed. destroy and nulling
     * happen only when the editor is still attached, because the WebView must be detached before
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (richEditor != null) {
            richEditor.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            richEditor.clearHistory();
            ViewParent parent = richEditor.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(richEditor);
                richEditor.destroy();
                richEditor = null;
            }
        }
        super.onDestroy();
    }

    public void onKnowledgeGraphSearch(KnowledgeGraph bean) {
    }

    @Override
    public void onKnowledgeWords(KnowledgeWords bean) {
    }

    @Override
    public void onNetError(String msg) {

    }

    @Override
    public void setHideLoading() {

    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    /**
     * A 200 save marks the article editable and saved, so leaving needs no further save, and
     * broadcasts the new state. Here autoUpdate changes without calling setEditable.
     */
    @Override
    public void success(BaseBean resultData) {
        if (resultData != null) {
            if (resultData.getCode() == 200) {
                autoUpdate = true;
                contentEdited = false;
                EventBus.getDefault().post(new ArticlePermEvent(autoUpdate));
                ToastUtil.showNotice(this, "保存成功");
            } else {
                ToastUtil.showNotice(this, "" + resultData.getMsg());
            }
        }
    }

    @OnClick({R.id.iv_title_back, R.id.tv_right, R.id.iv_back, R.id.tv_article_matter, R.id.tv_article_shortcut_editing, R.id.tv_article_atlas, R.id.tv_article_copy, R.id.iv_right})
    @Override
    public void widgetClick(View v) {

        // Rapid repeated taps are dropped before any branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }

        String userNameInfo = "";
        Map<String, Object> map = null;
        switch (v.getId()) {
            case R.id.iv_title_back:
            case R.id.iv_back:
                handleExitRequest();
                break;
            // An editable article saves as an update straight away; otherwise checkWritePermission
            // decides, possibly after a confirm or upgrade dialog.
            case R.id.tv_right:
                //修改书面文件
                if (autoUpdate) {
                    applyVipContent(2);
                } else {
                    //检测权限
                    checkWritePermission(2);
                }
                break;
            case R.id.tv_article_matter:
                if (richEditor == null) {
                    return;
                }
                // The four tool buttons check the highest level cached in UserPrefs. SILVER and
                // GOLD fall through to the action, other levels get the upgrade dialog and return,
                // and a missing account or level does nothing.
                UserAccountBean userAccountBean = UserPrefs.getUserVip();
                if (userAccountBean != null && userAccountBean.getHighestVipLevel() != null) {

                    switch (userAccountBean.getHighestVipLevel()) {
                        case "SILVER":
                        case "GOLD":
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(ArticleActivity.this);
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.icon_vip_copy);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    //开通会员
                                    Intent intent = new Intent(ArticleActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            return;
                    }

                    // RelateActivity receives the paragraph list together with the title, search
                    // words, editability and type label.
                    ArrayList<String> content = getArticleParagraphs();
                    Intent intent = new Intent(ArticleActivity.this, RelateActivity.class);
                    intent.putExtra("article_content", content);
                    intent.putExtra("IsFinancialWriting", mIsFinancialWriting);
                    intent.putExtra("article_id", articleId);
                    intent.putExtra("right_title", ed_article_title.getText().toString());
                    intent.putExtra("search_words", searchWords);
                    intent.putExtra("m_is_auto_update", autoUpdate);
                    intent.putExtra("m_article_type", articleTypeLabel);
                    startActivity(intent);

                    // The event is logged only after the screen has been opened, with 未知 in place
                    // of a missing user name.
                    map = new HashMap<String, Object>();
                    userNameInfo = UserPrefs.getUserInfoByKey("user_name");
                    map.put("user_name", TextUtils.isEmpty(userNameInfo) ? "未知" : userNameInfo);
                    map.put("type", 1);
                    MobclickAgent.onEventObject(ArticleActivity.this, "article_event_relative_btn", map);
                }


                break;
            case R.id.tv_article_shortcut_editing:

                UserAccountBean userVip1 = UserPrefs.getUserVip();
                if (userVip1 != null && userVip1.getHighestVipLevel() != null) {

                    switch (userVip1.getHighestVipLevel()) {
                        case "SILVER":
                        case "GOLD":
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(ArticleActivity.this);
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.icon_vip_copy);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    //开通会员
                                    Intent intent = new Intent(ArticleActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            return;

                    }

                    // ShortcutEditingActivity receives the same paragraphs and context as
                    // RelateActivity, except for the search words.
                    ArrayList<String> content1 = getArticleParagraphs();
                    Intent intent1 = new Intent(ArticleActivity.this, ShortcutEditingActivity.class);
                    intent1.putExtra("article_content", content1);
                    intent1.putExtra("article_id", articleId);
                    intent1.putExtra("right_title", ed_article_title.getText().toString());
                    intent1.putExtra("m_is_auto_update", autoUpdate);
                    intent1.putExtra("IsFinancialWriting", mIsFinancialWriting);
                    intent1.putExtra("m_article_type", articleTypeLabel);
                    startActivity(intent1);

                    map = new HashMap<String, Object>();
                    userNameInfo = UserPrefs.getUserInfoByKey("user_name");
                    map.put("user_name", TextUtils.isEmpty(userNameInfo) ? "未知" : userNameInfo);
                    map.put("type", 1);
                    MobclickAgent.onEventObject(ArticleActivity.this, "article_event_editor_btn", map);
                }
                break;
            case R.id.tv_article_atlas:
                UserAccountBean userVip = UserPrefs.getUserVip();
                if (userVip != null && userVip.getHighestVipLevel() != null) {

                    switch (userVip.getHighestVipLevel()) {
                        case "SILVER":
                        case "GOLD":
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(ArticleActivity.this);
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.icon_vip_copy);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    //开通会员
                                    Intent intent = new Intent(ArticleActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            return;

                    }


                    // Logged before the editability check, so the tap is recorded even when the
                    // user later declines the confirm dialog.
                    map = new HashMap<String, Object>();
                    userNameInfo = UserPrefs.getUserInfoByKey("user_name");
                    map.put("user_name", TextUtils.isEmpty(userNameInfo) ? "未知" : userNameInfo);
                    MobclickAgent.onEventObject(ArticleActivity.this, "article_event_map_btn", map);
                    // Editable articles open the map at once; otherwise checkEventMapPermission
                    // applies the rules for userVipLevel, which can differ from the cached
                    // UserPrefs level checked above.
                    if (autoUpdate) {
                        openEventMap();
                    } else {
                        //检测权限
                        checkEventMapPermission(1);
                    }
                }
                break;

            case R.id.tv_article_copy:
                UserAccountBean userAccountBean1 = UserPrefs.getUserVip();
                if (userAccountBean1 != null && userAccountBean1.getHighestVipLevel() != null) {

                    switch (userAccountBean1.getHighestVipLevel()) {
                        case "SILVER":
                        case "GOLD":
                            break;
                        default:
                            VipDialog vipDialog = new VipDialog(ArticleActivity.this);
                            vipDialog.setTitle("开通会员，体验更多AI写作功能");
                            vipDialog.setLeftText("返回");
                            vipDialog.setHeaderImg(R.drawable.icon_vip_copy);
                            vipDialog.setYesOnclickListener(new VipDialog.OnVipDialogListener() {
                                @Override
                                public void onLeftClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onCloseClick() {
                                    vipDialog.dismiss();
                                }

                                @Override
                                public void onRightClick() {
                                    //开通会员
                                    Intent intent = new Intent(ArticleActivity.this, UserVipActivity.class);
                                    intent.putExtra("user_vip_type", 1);
                                    startActivity(intent);
                                    vipDialog.dismiss();
                                }
                            });
                            vipDialog.show();
                            return;

                    }


                    // Editable articles copy directly; otherwise checkCopyPermission decides. The
                    // analytics event is logged afterwards whichever path runs.
                    if (autoUpdate) {
                        copyContent();
                    } else {
                        //检测权限
                        checkCopyPermission();
                    }
                    map = new HashMap<String, Object>();
                    userNameInfo = UserPrefs.getUserInfoByKey("user_name");
                    map.put("user_name", TextUtils.isEmpty(userNameInfo) ? "未知" : userNameInfo);
                    MobclickAgent.onEventObject(ArticleActivity.this, "article_copy_btn", map);
                }
                break;
            // Sharing has no level check. Editable articles are first saved with type 5, and
            // read-only ones open the share dialog directly; the tap is logged before either.
            case R.id.iv_right:
                //分享
                map = new HashMap<String, Object>();
                userNameInfo = UserPrefs.getUserInfoByKey("user_name");
                map.put("user_name", TextUtils.isEmpty(userNameInfo) ? "未知" : userNameInfo);
                MobclickAgent.onEventObject(ArticleActivity.this, "article_share_btn", map);
                if (autoUpdate) {
                    submitArticle(5);
                } else {
                    shareArticle();
                }
                break;

        }
    }

    @Override
    public ArticlePresenter initPresenter() {
        return new ArticlePresenter();
    }

    /**
     * resultData must not be null, since getCode is called on it directly. On 200 the account, its
     * level and both counts are stored, then the detail is requested; any other code shows the
     * message and loads nothing.
     */
    @Override
    public void success(UserAccountBean resultData) {
        if (resultData.getCode() == 200) {
            UserPrefs.setUserVip(resultData);
            // The highest level is preferred, and the plain level is used only when the highest
            // level is empty; the result is also cached as the VIP flag.
            userVipLevel = resultData.getHighestVipLevel();
            if (TextUtils.isEmpty(userVipLevel)) {
                userVipLevel = resultData.getVipLevel();
            }
            vipWriteCount = resultData.getVipCanWriteCount();
            freeUseCount = resultData.getFreeUseCount();
            UserPrefs.setUserVipFlag(userVipLevel);
            //初始化用户类型
            if (TextUtils.isEmpty(userVipLevel)) {
                setReadOnly();
            } else {
                // GOLD edits, SILVER edits unless userArticleType is 1, and any other or empty
                // level is read-only. The detail reply may still override this.
                switch (userVipLevel) {
                    case "GOLD":
                        setEditable();
                        break;
                    case "SILVER":
                        if (userArticleType == 1) {
                            setReadOnly();
                        } else {
                            setEditable();
                        }
                        break;
                    default:
                        setReadOnly();
                        break;
                }
            }
            presenter.loadArticleDetail();
        } else {
            ToastUtil.showNotice(this, resultData.getMsg());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showMessage(int type, Object data, String tag) {
        // Two tags are handled: RelateArticles with type 1 keeps the first related news item, and
        // onArticleDetail fills the screen. setupViewPager runs afterwards for every tag.
        if (TextUtils.equals(tag, "RelateArticles")) {
            if (type == 1) {
                TextRelatedBean bean = (TextRelatedBean) data;
                if (bean != null) {
                    List<TextRelatedBean.SourceNewsListBean> sourceNewsList = bean.getSourceNewsList();
                    if (sourceNewsList != null && sourceNewsList.size() > 0) {
                        sourceNews = sourceNewsList.get(0);
                    }
                }
            }
        } else if (TextUtils.equals("onArticleDetail", tag)) {
            final String autoDoc2;
            if (data != null) {
                articleDetail = (ArticleDetailBean) data;
                autoDoc2 = articleDetail.getAutoDoc2();
                title = articleDetail.getTitle();
                List<String> themes = articleDetail.getThemes();
                // Builds at most 5 keyword beans from the themes, with the first 3 selected. For
                // example, 7 themes give 5 beans selected true, true, true, false, false.
                List<KeywordBean> mKeywordBeans = new ArrayList<>();
                if (themes != null) {
                    for (int i = 0; i < themes.size(); i++) {
                        if (i < 5) {
                            KeywordBean bean = new KeywordBean();
                            bean.setKeyword(themes.get(i));
                            if (i < 3) {
                                bean.setSelect(true);
                            } else {
                                bean.setSelect(false);
                            }
                            mKeywordBeans.add(bean);
                        }
                    }
                }
                ed_article_title.setText(articleDetail.getTitle());
                if (userArticleType == 1) {
                    CustomToast.show(this, CommonUtils.getTipText(articleDetail.getArticleType()));
                }
                // Source type 0 makes the type label open the reference URL in the web view, 1
                // marks AI writing, and anything else marks the user's own article.
                // articleTypeLabel is later sent to the helper screens.
                int sourceType = CommonUtils.getSourceType(articleDetail.getArticleType());
                switch (sourceType) {
                    case 0:
                        tv_article_type.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putString("mPublicUrl", articleDetail.getRefer_url());
                                bundle.putString("mTitle", "原文");
                                intent.setClass(ArticleActivity.this, PublicWebViewActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        tv_article_type.setText("推荐文章，供您参考");
                        articleTypeLabel = "推荐结果";
                        tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                        break;
                    case 1:
                        tv_article_type.setText("AI写作，供您参考");
                        articleTypeLabel = "AI写作";
                        tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                        break;
                    default:
                        tv_article_type.setText("您的文章");
                        articleTypeLabel = "您的文章";
                        tv_article_type.setTextColor(getResources().getColor(R.color.cFF287AFF));
                        break;
                }

                // A null purchase flag leaves autoUpdate unchanged, for example still true from
                // the preset in initWidget.
                String buyAction = articleDetail.getIsBuy();
                if (buyAction != null) {
                    // A bought article is editable for GOLD and SILVER; for other levels it is
                    // editable only when haveVipTime parses to a positive number, so "3600" gives
                    // true and "0" false. With an empty level, a non-positive time leaves
                    // autoUpdate as it was. Long.parseLong throws on non-numeric text.
                    if (buyAction.equals("YES") || buyAction.equals("yes")) {
                        if (TextUtils.isEmpty(userVipLevel)) {
                            String vipTime = articleDetail.getHaveVipTime();
                            if (TextUtils.isEmpty(vipTime)) {
                                autoUpdate = false;
                            } else {
                                Long time = Long.parseLong(vipTime);
                                if (time > 0) {
                                    autoUpdate = true;
                                }
                            }
                        } else {
                            switch (userVipLevel) {
                                case "GOLD":
                                case "SILVER":
                                    autoUpdate = true;
                                    break;
                                default:
                                    String vipTime = articleDetail.getHaveVipTime();
                                    if (TextUtils.isEmpty(vipTime)) {
                                        autoUpdate = false;
                                    } else {
                                        Long time = Long.parseLong(vipTime);
                                        if (time > 0) {
                                            autoUpdate = true;
                                        } else {
                                            autoUpdate = false;
                                        }
                                    }
                                    break;
                            }
                        }
                    } else {
                        if (TextUtils.isEmpty(userVipLevel)) {
                            autoUpdate = false;
                        } else {
                            switch (userVipLevel) {
                                case "GOLD":
                                    autoUpdate = true;
                                    break;
                                default:
                                    autoUpdate = false;
                                    break;
                            }
                        }
                    }
                }
                // autoUpdate is final for this reply at this point, and the editor state and the
                // wrapping below both follow it.
                if (autoUpdate) {
                    setEditable();
                } else {
                    setReadOnly();
                }
                if (autoDoc2 != null) {
                    // The notice is appended before wrapping unless the stored text holds it already,
                    // so it is shown in the editor and saved back with edits once. The word count
                    // uses only autoDoc2.
                    String htmlContent = autoDoc2.contains("内容由AI生成，仅供参考") ? autoDoc2
                            : autoDoc2 + "<p style='color: red;'>内容由AI生成，仅供参考</p>";
                    htmlContent = wrapHtmlByVip(htmlContent, autoUpdate);
                    richEditor.setHtml(htmlContent);
                    /*字数统计*/
                    updateWordCount(autoDoc2);
                }
            }
            //手机号绑定弹框
            String phone = UserPrefs.getUserInfoByKey("user_phone");
            // The bind-phone prompt is shown once: the flag is stored before the dialog, so later
            // detail replies skip it. It runs even when data is null. Position 2 opens the rights
            // page in the web view, 3 opens UserBindActivity, and other positions do nothing.
            boolean phoneFlag = UserPrefs.isBindPhoneFlagSet();
            if (TextUtils.isEmpty(phone) && !phoneFlag) {
                UserPrefs.setBindPhoneFlag(true);
                final BindPhoneDialog.Builder bindPhoneDialog = new BindPhoneDialog.Builder(this);
                bindPhoneDialog.setListener(new IndexedCallback<String>() {
                    @Override
                    public void onSelect(String s, int position) {
                        if (position == 2) {
                            Intent intent = new Intent();
                            intent.setClass(ArticleActivity.this, PublicWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("mPublicUrl", "https://docs.example/static/html/rights/index.html");
                            bundle.putString("mTitle", "用户使用权益");
                            bundle.putInt("m_webview_type", 1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (position == 3) {
                            Intent intent = new Intent();
                            intent.setClass(ArticleActivity.this, UserBindActivity.class);
                            intent.putExtra("user_bind_type", 1);
                            intent.putExtra("user_bind_phone", "");
                            startActivity(intent);
                        }
                    }
                });
                bindPhoneDialog.build().show();
            }
        }
        setupViewPager();
    }

}
