/*
 * A screen that lists the material related to one article and lets the user pick an item, which
 * posts an AssistSlideEvent on EventBus. initActivity reads the intent extras, and initWidget
 * starts loading the related list and the user's account. Both lists share the same click gating,
 * which reads the vipLevel, vipCanWriteCount and freeUseCount fields that success fills in.
 * Depending on those fields, a click posts the item at once, asks the user to confirm spending one
 * use, or offers membership. Presenter results come back through showMessage and are told apart by
 * the column tag "relate_bean" or "article_extend", and onResume reloads both.
 */
package com.elsaria.writing.huawei.ui.article;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.ArticlePermEvent;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.event.AssistSlideEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.entity.TextExtendBean;
import com.elsaria.writing.huawei.entity.TextRelatedBean;
import com.elsaria.writing.huawei.ui.account.AccountActivity;
import com.elsaria.writing.huawei.ui.article.adapter.RelateBeanAdapter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textrelated.TextRelatedPresenter;
import com.elsaria.writing.huawei.ui.library.textlibrary.textrelated.TextRelatedView;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import app.callback.IndexedCallback;
import app.callbacks.DualStartStopCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//相关素材
@ContentView(R.layout.activity_article_relate)
public class RelateActivity extends BaseMvpActivity<TextRelatedView, TextRelatedPresenter> implements TextRelatedView {

    /**
     * List of related items; its layout manager disables vertical scrolling, so the list does not
     * scroll on its own.
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * Empty/error view, shown when no data or a failed load leaves nothing to display.
     */
    @BindView(R.id.tv_no_data)
    RelativeLayout tv_no_data;
    /**
     * Link that reveals the extended list; its current text also decides whether a click still
     * does anything.
     */
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.rv_more_view)
    RecyclerView rv_more_view;
    @BindView(R.id.search_icon)
    ImageView search_icon;
    @BindView(R.id.data_view)
    RelativeLayout data_view;
    @BindView(R.id.content_hint)
    TextView content_hint;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    private RelateBeanAdapter relateAdapter;
    /**
     * Adapter for the extended list; it gets items only when an "article_extend" result has a
     * non-empty list.
     */
    private ExtendAcAdapter extendAdapter;
    /**
     * Latest related result; postRelateEvent reads its ids to work out which items follow the
     * picked one.
     */
    private TextRelatedBean relatedBean;
    /**
     * Latest extended result; its ids are appended after the related ids in postRelateEvent.
     */
    TextExtendBean extendBean;

    private String articleId, title = "";
    private ArrayList<String> hotCenters;
    /**
     * When true, item clicks post straight away and skip all count and VIP checks. It is set by a
     * confirmed use, by a PayOrderEvent of type 1, or by an ArticlePermEvent.
     */
    private boolean autoUpdate = false;//是否自动
    /**
     * A value of 1 makes postRelateEvent post a type 1 event and close this screen; any other
     * value posts type 0 and the screen stays open.
     */
    private int articleFrom = 0;
    private Activity activity = this;
    private boolean financialWriting;

    /**
     * Set by the first tap on tv_more. From then on onResume reloads the extended list, and
     * showMessage reveals it.
     */
    private boolean extendLoaded = false;//延申数据是否加载
    /**
     * Empty until success runs. Clicks before the account arrives go down the non-member path with
     * freeUseCount 0, so they show the membership dialog.
     */
    private String vipLevel = "";//vip等级
    private int vipCanWriteCount = 0;//vip可写作次数
    private int freeUseCount = 0;//系统赠送次数

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Reads the launch extras; when both title keys are present, "right_title" wins because it
        // is read last.
        Bundle bundle = getIntent().getExtras();
        articleId = bundle.getString("article_id");
        hotCenters = bundle.getStringArrayList("hotCenters");
        title = bundle.getString("m_title");
        // The article screens send the title as right_title.
        if (bundle.containsKey("right_title")) {
            title = bundle.getString("right_title");
        }
        autoUpdate = bundle.getBoolean("m_is_auto_update", false);
        articleFrom = bundle.getInt("article_from", 0);
        financialWriting = bundle.getBoolean("IsFinancialWriting", false);
    }

    @Override
    public void initWidget() {
        // Financial-writing mode only restyles the scroll background and the link colour; the
        // behaviour stays the same.
        if (financialWriting) {
            scroll_view.setBackground(getResources().getDrawable(R.drawable.rectangle_solid_gray_corner_white_gradient_bg));
            tv_more.setTextColor(getResources().getColor(R.color.hint_label_text_color));
        }

        // The loading dialog opened here is closed when the "relate_bean" result or an error
        // arrives.
        showProgress();
        //根据素材库Id查询关联的素材库
        presenter.loadSourceNews(articleId, "relate_bean");
        // The extended list, hint and link stay hidden until the first related result comes back
        // in showMessage.
        rv_more_view.setVisibility(View.GONE);
        content_hint.setVisibility(View.GONE);
        tv_more.setVisibility(View.GONE);

        //查看更多关联数据
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the initial link text starts a load. showMessage later changes the text to
                // "已为您找到更多相关素材", so later taps do nothing.
                if (tv_more.getText().equals("查看更多延伸相关数据")) {
                    extendLoaded = true;
                    showProgress();
                    presenter.loadTextExtend(articleId, "article_extend");
                }
            }
        });

        //关联素材列表
        LinearLayoutManager manager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        relateAdapter = new RelateBeanAdapter(new ArrayList<TextRelatedBean.SourceNewsListBean>());
        rv_content.setAdapter(relateAdapter);
        relateAdapter.setOnItemClickListener(new IndexedCallback<TextRelatedBean.SourceNewsListBean>() {
            @Override
            public void onResult(int position, TextRelatedBean.SourceNewsListBean bean, int id) {
                // Returns early when AppUtils.isFastClick reports a rapid repeat click, and also
                // when the item is null.
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                // Gating examples. A SILVER user with vipCanWriteCount 2 and freeUseCount 0 gets a
                // confirm dialog saying 2 uses are left. With both counts at 0 they get the
                // upgrade dialog with type 3. A non-member with freeUseCount 0 gets the membership
                // dialog with type 4.
                if (autoUpdate) {
                    postRelateEvent(articleId, title, bean.getId());
                } else {
                    // TextUtils.isEmpty treats null as empty, so the switch below never sees a
                    // null vipLevel. An empty level and the default case behave the same way.
                    if (TextUtils.isEmpty(vipLevel)) {//非会员用户
                        StringBuilder hint = new StringBuilder();
                        if (freeUseCount > 0) {//有赠送次数
                            hint.append("平台赠送体验次数为").append(freeUseCount).append("\n")
                                    .append(" 使用即为消耗1次，是否继续？");
                            showUseConfirmDialog(hint.toString(), bean.getId());
                        } else {//没有赠送次数
                            hint.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                            showVipDialog(hint.toString(), 4);
                        }
                    } else {
                        switch (vipLevel) {
                            case "GOLD"://黄金vip
                                postRelateEvent(articleId, title, bean.getId());
                                break;
                            case "SILVER"://白银vip
                                // For SILVER, each count adds its own line to the message only
                                // when it is positive; the confirm line is always appended.
                                if (freeUseCount + vipCanWriteCount > 0) {//有剩余次数
                                    StringBuilder hint = new StringBuilder();
                                    if (vipCanWriteCount > 0) {
                                        hint.append("您的白银套餐今日还剩").append(vipCanWriteCount).append("次体验机会").append("\n");
                                    }
                                    if (freeUseCount > 0) {
                                        hint.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                                    }
                                    hint.append("使用即为消耗1次，是否继续？");
                                    showUseConfirmDialog(hint.toString(), bean.getId());
                                } else {//没有剩余次数
                                    StringBuilder hint = new StringBuilder();
                                    hint.append("您的白银套餐今日体验次数已用完,").append("\n")
                                            .append("可以隔日再试或者立即升级为黄金VIP,")
                                            .append("\n").append("享受不限次数套餐，是否升级？");
                                    showVipDialog(hint.toString(), 3);
                                }
                                break;
                            default://非vip
                                StringBuilder hint = new StringBuilder();
                                if (freeUseCount > 0) {//有赠送次数
                                    hint.append("平台赠送体验次数为").append(freeUseCount).append("\n")
                                            .append(" 使用即为消耗1次，是否继续？");
                                    showUseConfirmDialog(hint.toString(), bean.getId());
                                } else {//没有赠送次数
                                    hint.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                                    showVipDialog(hint.toString(), 4);
                                }
                                break;
                        }
                    }
                }
            }
        });
        // Fetches the VIP level and use counts; the answer arrives in success and feeds the gating
        // above.
        presenter.loadUserAccount();//获取用户账户vip信息

        //延伸关联列表
        LinearLayoutManager manager1 = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager1.setOrientation(RecyclerView.VERTICAL);
        rv_more_view.setLayoutManager(manager1);
        extendAdapter = new ExtendAcAdapter();
        // Same gating as the related list. Extended item ids are matched in postRelateEvent
        // against the combined related-plus-extended id list.
        extendAdapter.setListener(new IndexedCallback<TextExtendBean.ExtendNewsListBean>() {//延伸相关素材库
            @Override
            public void onResult(int position, TextExtendBean.ExtendNewsListBean bean, int id) {
                if (AppUtils.isFastClick()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                if (autoUpdate) {
                    postRelateEvent(articleId, title, bean.getId());
                } else {
                    if (TextUtils.isEmpty(vipLevel)) {//非会员用户
                        StringBuilder hint = new StringBuilder();
                        if (freeUseCount > 0) {//有赠送次数
                            hint.append("平台赠送体验次数为").append(freeUseCount).append("\n")
                                    .append(" 使用即为消耗1次，是否继续？");
                            showUseConfirmDialog(hint.toString(), bean.getId());
                        } else {//没有赠送次数
                            hint.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                            showVipDialog(hint.toString(), 4);
                        }
                    } else {
                        switch (vipLevel) {
                            case "GOLD"://黄金vip
                                postRelateEvent(articleId, title, bean.getId());
                                break;
                            case "SILVER"://白银vip
                                if (freeUseCount + vipCanWriteCount > 0) {//有剩余次数
                                    StringBuilder hint = new StringBuilder();
                                    if (vipCanWriteCount > 0) {
                                        hint.append("您的白银套餐今日还剩").append(vipCanWriteCount).append("次体验机会").append("\n");
                                    }
                                    if (freeUseCount > 0) {
                                        hint.append("平台赠送体验次数为").append(freeUseCount).append("\n");
                                    }
                                    hint.append("使用即为消耗1次，是否继续？");
                                    showUseConfirmDialog(hint.toString(), bean.getId());
                                } else {//没有剩余次数
                                    StringBuilder hint = new StringBuilder();
                                    hint.append("您的白银套餐今日体验次数已用完,").append("\n")
                                            .append("可以隔日再试或者立即升级为黄金VIP,")
                                            .append("\n").append("享受不限次数套餐，是否升级？");
                                    showVipDialog(hint.toString(), 3);
                                }
                                break;
                            default://非vip
                                if (freeUseCount > 0) {//有赠送次数
                                    String sb = "平台赠送体验次数为" + freeUseCount + "\n" +
                                            " 使用即为消耗1次，是否继续？";
                                    showUseConfirmDialog(sb, bean.getId());
                                } else {//没有赠送次数
                                    StringBuilder hint = new StringBuilder();
                                    hint.append("当前为会员付费功能，\n开通会员，可享受无限使用体验");
                                    showVipDialog(hint.toString(), 4);
                                }
                                break;
                        }
                    }
                }
            }
        });
        rv_more_view.setAdapter(extendAdapter);
    }

    /**
     * 使用次数确认提示，确认后发送所选素材
     */
    private void showUseConfirmDialog(String message, String itemId) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).setMessage(message)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        postRelateEvent(articleId, title, itemId);
                        autoUpdate = true;
                    }
                })
                .setShowNegative(true);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 开通会员提示，确认后跳转到会员页面
     * vipType: 3:升级黄金VIP,其它:开通会员
     */
    private void showVipDialog(String message, int vipType) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
        builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL).setMessage(message)
                .setCanceledOnTouchOutside(false)
                .setCanceledOnTouchOutside(false)
                .setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {
                        jumpToVipPage(vipType);
                    }
                })
                .setShowNegative(true);
        CommonDialog dialog = builder.create();
        dialog.show();
    }

    //选择相关文章事件发送
    private void postRelateEvent(String articleId, String title, String itemId) {
        // Collects the related ids first and the extended ids after them, keeping list order;
        // either list is skipped when it is null or empty.
        AssistSlideEvent event = new AssistSlideEvent();
        ArrayList<String> ids = new ArrayList<>();
        if (relatedBean != null && relatedBean.getSourceNewsList() != null && relatedBean.getSourceNewsList().size() > 0) {
            List<TextRelatedBean.SourceNewsListBean> list = relatedBean.getSourceNewsList();
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }
        }
        if (extendBean != null && extendBean.getExtendNewsList() != null && extendBean.getExtendNewsList().size() > 0) {
            List<TextExtendBean.ExtendNewsListBean> list = extendBean.getExtendNewsList();
            for (int i = 0; i < list.size(); i++) {
                ids.add(list.get(i).getId());
            }
        }
        // Finds the first position of itemId. Example: ids [a,b,c,d] with itemId b gives index 1,
        // so newIds becomes [c,d]. An id that is not found leaves index -1, so every id is kept.
        int index = -1;
        for (int i = 0; i < ids.size(); i++) {
            if (ids.get(i).equals(itemId)) {
                index = i;
                break;
            }
        }
        //截取所选id之后的id
        List<String> subIds = ids.subList((index + 1), ids.size());
        // Copies the sublist into its own ArrayList, because subList is only a view backed by ids.
        ArrayList<String> newIds = new ArrayList<>();
        newIds.addAll(subIds);

        // Type 1 carries neither autoUpdate nor the remaining ids, and closes this screen. Type 0
        // carries both and keeps the screen open for further picks.
        if (articleFrom == 1) {
            event.setType(1);
            event.setTag("相关文章");
            event.setArticle_id(articleId);
            event.setM_title(title);
            event.setNewsId(itemId);
            EventBus.getDefault().post(event);
            finish();
        } else {
            event.setType(0);
            event.setTag("相关文章");
            event.setArticle_id(articleId);
            event.setM_title(title);
            event.setNewsId(itemId);
            event.setAutoUpdate(autoUpdate);
            event.setNewIds(newIds);
            EventBus.getDefault().post(event);
        }
    }

    //购买vip
    private void jumpToVipPage(int vipType) {
        Intent intent = new Intent();
        // Type 3 opens AccountActivity with m_open_vip 1; any other type opens UserVipActivity and
        // passes the type through as user_vip_type.
        if (vipType == 3) {//购买黄金vip
            intent.setClass(activity, AccountActivity.class);
            intent.putExtra("m_open_vip", 1);
        } else {
            intent.setClass(activity, UserVipActivity.class);
            intent.putExtra("user_vip_type", vipType);
        }
        // Concatenating with "" turns a null articleId into the text "null" instead of putting a
        // null extra.
        intent.putExtra("m_article_create_id", articleId + "");
        startActivity(intent);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Hides both lists, shows the empty view and closes the loading dialog, whichever request
        // failed.
        hideProgress();
        data_view.setVisibility(View.GONE);
        rv_more_view.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        ToastUtil.showError(activity, "网络异常，请检查网络");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(ArticlePermEvent event) {
        // Copies the event's flag either way, so this event can also switch autoUpdate back off.
        if (event != null) {
            autoUpdate = event.ismIsAutoUpload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayOrderEvent events) {
        if (events != null) {
            int withType = events.getType();
            // Only type 1 turns autoUpdate on; other types leave it unchanged.
            if (withType == 1) {
                autoUpdate = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the related list every time the screen resumes, for example after coming back
        // from a VIP page, without showing the loading dialog.
        presenter.loadSourceNews(articleId, "relate_bean");
        if (extendLoaded) {
            //根据素材库Id查询延伸关联素材库
            presenter.loadTextExtend(articleId, "article_extend");
        }
    }

    @Override
    public void showMessage(int type, Object data, String column) {
        // Type 1 is a successful result. Any other type hides both lists, shows the empty view and
        // a toast.
        if (type == 1) {
            if (column.equals("relate_bean")) {
                hideProgress();
                relatedBean = (TextRelatedBean) data;
                // A non-null but empty list still shows the data view with no rows; only a null
                // list shows the empty view.
                if (relatedBean.getSourceNewsList() != null) {
                    relateAdapter.setDatas(relatedBean.getSourceNewsList());
                    content_hint.setVisibility(View.VISIBLE);
                    tv_more.setVisibility(View.VISIBLE);
                    data_view.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                } else {
                    data_view.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            } else if (column.equals("article_extend")) {
                // The bean is stored even before the user asks for it, so postRelateEvent always
                // sees its ids.
                extendBean = (TextExtendBean) data;
                if (extendBean.getExtendNewsList() != null && extendBean.getExtendNewsList().size() > 0) {
                    extendAdapter.setItems(extendBean.getExtendNewsList());
                }
                // The result is only revealed after the user has asked for it; loads from onResume
                // before that change nothing on screen.
                if (extendLoaded) {
                    hideProgress();
                    tv_more.setText("已为您找到更多相关素材");
                    tv_more.setTextColor(getResources().getColor(R.color.result_com_color));
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_more.getLayoutParams();
                    // Moves the link from centred to the left edge; leftMargin is in raw pixels.
                    params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                    params.leftMargin = 12;
                    tv_more.setLayoutParams(params);
                    rv_more_view.setVisibility(View.VISIBLE);
                    data_view.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                }
            }
        } else {
            data_view.setVisibility(View.GONE);
            rv_more_view.setVisibility(View.GONE);
            tv_no_data.setVisibility(View.VISIBLE);
            ToastUtil.showToast(activity, "数据获取失败");
        }
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_reload, R.id.search_icon})
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reload:
                // Reload fetches only the related list; the extended list comes back on its own
                // only through onResume once extendLoaded is set.
                showProgress();
                presenter.loadSourceNews(articleId, "relate_bean");
                break;
            case R.id.search_icon:
                // Opens search scoped to this article and then logs an analytics event with the
                // stored user name, or "未知" when none is stored.
                SearchActivity.onStartUISearch(RelateActivity.this, new ArrayList<>(), "",
                        articleId, "", true, "", financialWriting);
                Map<String, Object> mapValues = new HashMap<>();
                String name = UserPrefs.getUserInfoByKey("user_name");
                mapValues.put("user_name", TextUtils.isEmpty(name) ? "未知" : name);
                MobclickAgent.onEventObject(RelateActivity.this, "article_event_search_btn", mapValues);
                break;
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    public void hideProgress() {
        // Closes every loading dialog that DialogLoader has open, not only the one opened by this
        // screen.
        DialogLoader.dismissAll();
    }

    @Override
    public void success(UserAccountBean bean) {
        // Only code 200 updates the fields. The highest VIP level is preferred, with the plain
        // level as fallback, and it is saved to UserPrefs. Other codes only show the server
        // message, and a null bean is ignored, so the counts keep their earlier values.
        if (bean != null && bean.getCode() == 200) {
            vipLevel = bean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = bean.getVipLevel();
            }
            UserPrefs.setUserVipFlag(vipLevel);
            vipCanWriteCount = bean.getVipCanWriteCount();//可写作次数
            freeUseCount = bean.getFreeUseCount();//系统赠送次数
        } else if (bean != null) {
            ToastUtil.showToast(activity, bean.getMsg());
        }
    }

    @Override
    public TextRelatedPresenter initPresenter() {
        return new TextRelatedPresenter();
    }
}
