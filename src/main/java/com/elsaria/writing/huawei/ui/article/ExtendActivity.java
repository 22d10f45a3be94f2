/*
 * Shows the extended-news list for one article and lets the user pick an item to extend the
 * article with, gated by membership level and remaining uses. initActivity reads the article id,
 * title, auto flag and origin from the intent extras and wires the list. initWidget then asks the
 * presenter for the user account and the news list, which come back through success and
 * showMessage. A row tap posts an AssistSlideEvent at once, asks for confirmation first, or offers
 * a membership page, depending on autoUpdate, vipLevel and the two counts. Confirming once sets
 * autoUpdate, and an ArticlePermEvent can also set or clear it.
 */
package com.elsaria.writing.huawei.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.ArticleDetailBean;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.library.textlibrary.textextend.TextExtendPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textextend.TextExtendView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ContentView(R.layout.activity_extend)
public class ExtendActivity extends BaseMvpActivity<TextExtendView, TextExtendPresenter> implements TextExtendView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.tv_no_data)
    RelativeLayout tv_no_data;
    private String articleId;
    private ArticleDetailBean articleDetail;
    private ExtendAcAdapter adapter;
    private ArrayList<String> hotCenters;
    private String title;
    private boolean autoUpdate;
    /**
     * Held so that the anonymous callbacks and dialog builders get the activity as their context
     * without a qualified this.
     */
    private ExtendActivity activity = this;
    private String vipLevel;
    /**
     * The remaining daily uses of the silver plan, with the platform-granted free uses on the next
     * line. Both stay 0 until success() stores the account answer.
     */
    private int canWriteCount;
    private int freeUseCount;
    /**
     * A value of 1 makes postAssistEvent send type 1 and close this screen; any other value sends
     * type 0 and keeps the screen open.
     */
    private int articleFrom = 0;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Without extras all of these keep their defaults: articleId and title null, autoUpdate
        // false, articleFrom 0.
        if (bundle != null) {
            articleId = bundle.getString("article_id");
            articleDetail = (ArticleDetailBean) bundle.getSerializable("articleDetailBean");
            hotCenters = bundle.getStringArrayList("hotCenters");
            title = bundle.getString("m_title");
            autoUpdate = bundle.getBoolean("m_is_auto_update", false);
            articleFrom = bundle.getInt("article_from", 0);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
        );
        rv_content.addItemDecoration(dividerItemDecoration);
        adapter = new ExtendAcAdapter();
        // The callback receives the row index, item and mode from ExtendAcAdapter, but only the
        // item is used here.
        adapter.setListener(new IndexedCallback<TextExtendBean.ExtendNewsListBean>() {
            @Override
            public void onResult(int index, TextExtendBean.ExtendNewsListBean item, int mode) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (item == null) {
                    return;
                }
                // Once autoUpdate is set, taps go straight to postAssistEvent with no level or
                // count check.
                if (autoUpdate) {
                    postAssistEvent(articleId, title, item.getId());
                } else {
                    // TextUtils.isEmpty covers both null and "", so the switch below only sees a
                    // non-null level and cannot throw on null. Example: a tap before success() has
                    // run finds vipLevel null and freeUseCount 0, so the user gets the membership
                    // dialog with type 4.
                    if (TextUtils.isEmpty(vipLevel)) {
                        StringBuilder builder = new StringBuilder();
                        if (freeUseCount > 0) {
                            builder.append("平台赠送体验次数为").append(freeUseCount).append("\n")
                                    .append(" 使用即为消耗1次，是否继续？");
                            showExtendConfirm(builder.toString(), item.getId());
                        } else {
                            builder.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                            showVipDialog(builder.toString(), 4);
                        }
                    } else {
                        switch (vipLevel) {
                            case "SILVER"://白银套餐用户
                                // Example: canWriteCount 2 and freeUseCount 0 give a message with
                                // only the silver line and the closing question. Counts of 0 and 0
                                // lead to the upgrade dialog with type 3.
                                if (freeUseCount + canWriteCount > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    if (canWriteCount > 0) {
                                        builder.append("您的白银套餐今日还剩").append(canWriteCount).append("次体验机会")
                                                .append("\n");
                                    }
                                    if (freeUseCount > 0) {
                                        builder.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                                    }
                                    builder.append("使用即为消耗1次，是否继续？");
                                    showExtendConfirm(builder.toString(), item.getId());
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("您的白银套餐今日体验次数已用完,")
                                            .append("\n")
                                            .append("可以隔日再试或者立即升级为黄金VIP,")
                                            .append("\n")
                                            .append("享受不限次数套餐，是否升级？");
                                    showVipDialog(builder.toString(), 3);
                                }
                                break;
                            // The gold level posts at once without a dialog, whatever the counts
                            // are.
                            case "GOLD":
                                postAssistEvent(articleId, title, item.getId());
                                break;
                            // Any other non-empty level is handled like a user with no level: only
                            // free uses are counted.
                            default://其他等级VIP
                                if (freeUseCount > 0) {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("平台赠送体验次数为").append(freeUseCount).append("\n")
                                            .append(" 使用即为消耗1次，是否继续？");
                                    showExtendConfirm(builder.toString(), item.getId());
                                } else {
                                    StringBuilder builder = new StringBuilder();
                                    builder.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                                    showVipDialog(builder.toString(), 4);
                                }
                                break;
                        }
                    }
                }
            }
        });
        rv_content.setAdapter(adapter);
        tv_title.setText("延伸写作");
    }

    @Override
    public void initWidget() {
        // The account data drives the tap branches. Taps that arrive before success() runs use a
        // null vipLevel and zero counts.
        presenter.loadUserAccount();
        // The extension list of the article this screen was opened for.
        presenter.loadExtendNews(articleId, "extend_activity");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent event) {
        if (event != null) {
            autoUpdate = event.ismIsAutoUpload();
        }
    }

    //弹框选择延展文章
    private void showExtendConfirm(String msg, String newsId) {
        // The dialog's confirm action posts the event for the chosen news id and then sets
        // autoUpdate, so later taps on this screen skip the confirmation.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
        CommonDialog dialog = builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {//确认
                        postAssistEvent(articleId, title, newsId);
                        autoUpdate = true;
                    }
                })
                .setShowNegative(true).create();
        dialog.show();
    }

    /**
     * vipType is passed unchanged to openVipPage on confirm. It is 3 from the exhausted silver
     * case and 4 from the no-level and other-level cases.
     */
    private void showVipDialog(String msg, int vipType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
        CommonDialog dialog = builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                .setMessage(msg)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {//确认
                        openVipPage(vipType);
                    }
                })
                .setShowNegative(true).create();
        dialog.show();
    }

    //发送延伸文章事件，articleFrom 为 1 时随后关闭本页
    private void postAssistEvent(String articleId, String m_title, String m_article_newsId) {
        // Both branches fill in the same tag, article id, title and news id; they differ only in
        // type and in whether the screen then closes.
        AssistSlideEvent assistSlideEvent = new AssistSlideEvent();
        if (articleFrom == 1) {
            assistSlideEvent.setType(1);
            assistSlideEvent.setTag("延伸文章");
            assistSlideEvent.setArticle_id(articleId);
            assistSlideEvent.setM_title(m_title);
            assistSlideEvent.setNewsId(m_article_newsId);
            EventBus.getDefault().post(assistSlideEvent);
            finish();
        } else {
            assistSlideEvent.setType(0);
            assistSlideEvent.setTag("延伸文章");
            assistSlideEvent.setArticle_id(articleId);
            assistSlideEvent.setM_title(m_title);
            assistSlideEvent.setNewsId(m_article_newsId);
            EventBus.getDefault().post(assistSlideEvent);
        }
    }

    private void openVipPage(int vipType) {
        Intent intent = new Intent();
        // A value of 3 leads to the account screen with m_open_vip set to 1. Any other value opens
        // the membership screen and passes vipType as user_vip_type. String.valueOf turns a null
        // articleId into the text "null".
        if (vipType == 3) {
            intent.setClass(activity, AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        } else {
            intent.setClass(activity, UserVipActivity.class);
            intent.putExtra("user_vip_type", vipType);
            intent.putExtra("m_article_create_id", String.valueOf(articleId));
        }
        startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_close})
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_close:
                // Only hides the empty-state panel; it does not reload the list.
                tv_no_data.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public TextExtendPresenter initPresenter() {
        return new TextExtendPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showMessage(int requestLaw, Object o, String exData) {
        // Code 1 carries a TextExtendBean. Any other code is treated as a failure and shows the
        // empty-state panel.
        if (requestLaw == 1) {
            TextExtendBean bean = (TextExtendBean) o;
            // A non-null but empty list still hides the panel and leaves zero rows.
            if (bean.getExtendNewsList() != null) {
                adapter.setItems(bean.getExtendNewsList());
                tv_no_data.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void success(UserAccountBean bean) {
        // A null bean changes nothing, and a bean with any other code only shows its message.
        if (bean != null && bean.getCode() == 200) {
            vipLevel = bean.getHighestVipLevel();
            // Falls back to the plain level when no highest level is given. The result may still
            // be empty, which the tap handler treats as no membership.
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = bean.getVipLevel();
            }
            //用户等级记录到Preferences
            UserPrefs.setUserVipFlag(vipLevel);
            canWriteCount = bean.getVipCanWriteCount();
            freeUseCount = bean.getFreeUseCount();
        } else if (bean != null) {
            ToastUtil.show(activity, bean.getMsg());
        }
    }
}
