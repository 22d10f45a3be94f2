/*
 * Runs the membership purchase screen: it shows the user's current VIP badge, loads the package
 * list into silver and gold tabs, and takes the chosen package through order creation and payment
 * by WeChat, Alipay or Huawei in-app purchase. The presenter answers each request through the
 * VipPayView callbacks, and the payment SDKs answer through EventBus, a background thread posting
 * to the main handler, or onActivityResult. Buying follows one chain: createOrder, then
 * success(CreateOrderBean), then startPayment for a signature, then the SDK call, then
 * order-detail polling or Huawei verification. The shared fields selectedPackage, orderNum,
 * payType, selectedTab and vipLevel carry state across these asynchronous steps, so each must be
 * set before the step that reads it.
 */
package com.elsaria.writing.huawei.ui.user.vip;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.CreateOrderBean;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderBean;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.event.PayEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.StatusBarUtil;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.PayPopup;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.libloading.widget.CommonPayDialog;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.entity.HwPurchaseData;
import com.elsaria.writing.huawei.ui.dialog.GoldVipBuysilverDialog;
import com.elsaria.writing.huawei.ui.login.LoginActivity;
import com.elsaria.writing.huawei.ui.user.adapter.UserVipBean;
import com.elsaria.writing.huawei.utils.AppUtils;
import com.elsaria.writing.huawei.widget.MyViewPager;
import app.image.ImageLoader;
import app.callbacks.DualStartStopCallback;
import app.callbacks.PositionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员购买界面
 */
@ContentView(R.layout.activity_user_vip)
public class UserVipActivity extends BaseMvpActivity<VipPayView, VipPayPresenter> implements VipPayView, PopupWindow.OnDismissListener {

    @BindView(R.id.stl_layout)
    SlidingTabLayout stlLayout;
    @BindView(R.id.vp_content)
    MyViewPager vp_content;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;

    @BindView(R.id.tv_user_nick_name)
    TextView tv_user_nick_name;

    @BindView(R.id.tv_vip_level)
    TextView tv_vip_level;

    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;

    @BindView(R.id.rl_update_vip)
    RelativeLayout rl_update_vip;

    @BindView(R.id.tv_total_prices)
    TextView tv_total_prices;

    @BindView(R.id.tv_update_vip)
    TextView tv_update_vip;

    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.rb_ali_pay)
    RadioButton rb_ali_pay;
    @BindView(R.id.rb_wx_pay)
    RadioButton rb_wx_pay;
    @BindView(R.id.rb_huawei_pay)
    RadioButton rb_huawei_pay;

    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;
    @BindView(R.id.vip_bottom_hint)
    TextView vip_bottom_hint;

    /**
     * Packages whose price level is neither SILVER nor GOLD; success(PackageBean) refills it on
     * each load, together with the two lists below.
     */
    private List<PackageBean.RowsBean> otherPackages = new ArrayList<>();
    /**
     * Silver packages; success(PackageBean) clears and refills this on each load, and it feeds the
     * first tab.
     */
    private List<PackageBean.RowsBean> silverPackages = new ArrayList<>();
    /**
     * Gold packages; they feed the second tab.
     */
    private List<PackageBean.RowsBean> goldPackages = new ArrayList<>();

    /**
     * The package that is bought next. It is set by the default pick in success(PackageBean), by a
     * package posted on EventBus, and by setMonthAndType. It stays null until one of these runs,
     * and payPackage then refuses to create an order.
     */
    private PackageBean.RowsBean selectedPackage;//选择的套餐
    /**
     * Read from the intent. 2 opens on the gold tab; 0, 1, 3 and 4 open on the silver tab; any
     * other value builds no tabs.
     */
    private int vipType = 0;//购买类型

    /**
     * Article id from the intent, passed along with every order and signature request.
     */
    private String createId = "";//传入的创建Id

    /**
     * Order number from the last successful createOrder. Every loadOrderDetail poll and the
     * payment popup read it, so it must be set before any payment result arrives.
     */
    private String orderNum = "";

    /**
     * Created on the thread that builds the activity, the main thread. It carries the Alipay
     * result back from its worker thread and schedules the 1500 ms order polls.
     */
    private Handler handler = new Handler();

    /**
     * 1 = WeChat, 2 = Alipay, 3 = Huawei. initWidget sets it per channel and the rg_pay listener
     * changes it; startPayment picks the signature request by it.
     */
    private int payType = 1;

    /**
     * Built once the package list arrives; it stays null until then.
     */
    UserVipFragmentAdapter pagerAdapter = null;
    private PayPopup payPopup;
    /**
     * Window attributes used to dim the activity to alpha 0.6 while the pay popup is open and to
     * restore 1 when it is dismissed.
     */
    private WindowManager.LayoutParams windowParams;

    //华为内购
    private HwPurchaseData huaweiPurchaseData;

    /**
     * 0 for the silver tab, 1 for the gold tab; refreshBottomView reads it.
     */
    private int selectedTab = 0;

    /**
     * Highest (or else current) VIP level from the stored account, as "SILVER", "GOLD" or another
     * value. It stays empty when none is stored, and refreshBottomView then leaves the bottom hint
     * unchanged.
     */
    private String vipLevel = "";

    /**
     * Captured reference used inside the Huawei task listeners, where this would be the anonymous
     * listener.
     */
    private Activity activity = this;

    @Override
    public VipPayPresenter initPresenter() {
        return new VipPayPresenter();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Both extras are read before the package request, because success(PackageBean) uses
        // vipType to choose the starting tab.
        vipType = getIntent().getIntExtra("user_vip_type", 0);
        createId = getIntent().getStringExtra("m_article_create_id");
        presenter.loadPackages();
    }

    @Override
    public void initWidget() {
        vip_bottom_hint.setVisibility(View.GONE);
        StatusBarUtil.setLightMode(this, true);
        String headPath = UserPrefs.getUserInfo(this, "user_headpath");
        String nickName = UserPrefs.getUserNickname();
        tv_user_nick_name.setText(nickName);
        if (TextUtils.isEmpty(headPath)) {
            iv_user_header.setImageResource(R.drawable.iv_ic_default_header);
        } else {
            ImageLoader.loadResized(this, headPath, iv_user_header, 49, R.drawable.iv_ic_default_header);
        }
        // The badge background and the expiry line depend on the stored level. SILVER and GOLD
        // show an expiry date 25 px below the top; any other level hides the expiry and moves the
        // badge down to 70 px.
        UserAccountBean userAccountBean = UserPrefs.getUserVip();
        if (userAccountBean != null) {
            // The highest level is preferred; the plain level is the fallback when the highest is
            // empty.
            String vipLevel = userAccountBean.getHighestVipLevel();
            if (TextUtils.isEmpty(vipLevel)) {
                vipLevel = userAccountBean.getVipLevel();
            }
            if (!TextUtils.isEmpty(vipLevel)) {
                this.vipLevel = vipLevel;
                switch (vipLevel) {
                    case "SILVER":
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.iv_vip_silver_edition));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = 25;
                        layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_user_nick_name);
                        layoutParams.leftMargin = 10;
                        tv_vip_level.setLayoutParams(layoutParams);
                        tv_vip_end_time.setVisibility(View.VISIBLE);
                        // "有效期至" is 4 characters, so span 0–4 colours that label and 4–end colours
                        // the date appended after it.
                        SpannableStringBuilder endTimeBuilder1 = new SpannableStringBuilder("有效期至" + userAccountBean.getHighestVipEndTime());
                        endTimeBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_end_label)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        endTimeBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cFF287AFF)), 4, endTimeBuilder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_vip_end_time.setText(endTimeBuilder1);
                        break;
                    case "GOLD":
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.iv_vip_golden_edition));
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.topMargin = 25;
                        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.tv_user_nick_name);
                        layoutParams2.leftMargin = 10;
                        tv_vip_level.setLayoutParams(layoutParams2);
                        tv_vip_end_time.setVisibility(View.VISIBLE);
                        SpannableStringBuilder endTimeBuilder2 = new SpannableStringBuilder("有效期至" + userAccountBean.getHighestVipEndTime());
                        endTimeBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_end_label)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        endTimeBuilder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cFF287AFF)), 4, endTimeBuilder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_vip_end_time.setText(endTimeBuilder2);
                        break;
                    default:
                        tv_vip_level.setBackground(getResources().getDrawable(R.drawable.iv_vip_free_edition));
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = 70;
                        layoutParams1.addRule(RelativeLayout.RIGHT_OF, R.id.tv_user_nick_name);
                        layoutParams1.leftMargin = 10;
                        tv_vip_level.setLayoutParams(layoutParams1);
                        tv_vip_end_time.setVisibility(View.GONE);
                        break;
                }
            }
        }

        // The channel decides which pay buttons exist. COMMON defaults to WeChat (payType 1) and
        // hides Huawei pay off Huawei devices; HUAWEI leaves only Huawei pay (payType 3).
        AppChannel appChannel = SampleApplicationLike.getChannel();
        switch (appChannel) {
            case COMMON:
                if (!SampleApplicationLike.isHuaweiDevice()) {
                    view_02.setVisibility(View.GONE);
                    rb_huawei_pay.setVisibility(View.GONE);
                }
                payType = 1;
                break;
            case HUAWEI:
                payType = 3;
                view_02.setVisibility(View.GONE);
                view_01.setVisibility(View.GONE);
                rb_ali_pay.setVisibility(View.GONE);
                rb_wx_pay.setVisibility(View.GONE);
                break;
        }
        // The radio state is set here, before setupViewPager attaches the rg_pay listener, so
        // payType was assigned directly above rather than through that listener.
        switch (payType) {
            case 1:
                rb_wx_pay.setChecked(true);
                break;
            case 2:
                rb_ali_pay.setChecked(true);
                break;
            case 3:
                rb_huawei_pay.setChecked(true);
                break;
        }
    }

    /**
     * Pager adapter for the tabs. Titles and fragments are parallel lists: the page count comes
     * from titles and each page is looked up by the same index in fragments.
     */
    protected class UserVipFragmentAdapter extends FragmentStatePagerAdapter {

        private String[] titles;
        private List<UserVipPackageFragment> fragments = new ArrayList<>();

        public UserVipFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces both lists together; the two arrays must have the same length or getItem can
         * index past fragments.
         */
        public void setData(String[] titles, List<UserVipPackageFragment> fragments) {
            this.titles = titles;
            this.fragments = fragments;
        }

        /**
         * With no titles set, the pager has zero pages.
         */
        @Override
        public int getCount() {
            if (titles != null) {
                return titles.length;
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Falls back to the superclass title when the position is past the titles array.
         */
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (titles != null && position < titles.length) {
                return titles[position];
            } else {
                return super.getPageTitle(position);
            }
        }
    }

    /**
     * Wires the pager to the tab strip, refreshes the bottom hint for the initial tab, and then
     * attaches the page and pay-method listeners. The listeners are added after the initial state,
     * so setting up the first page does not trigger them.
     */
    private void setupViewPager(String[] titles, List<UserVipPackageFragment> fragments) {
        pagerAdapter = new UserVipFragmentAdapter(getSupportFragmentManager());
        pagerAdapter.setData(titles, fragments);
        vp_content.setAdapter(pagerAdapter);
        stlLayout.setViewPager(vp_content);
        refreshBottomView();
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Page 1 is the gold tab and posts UserVipEvent(0); any other page is silver and posts
            // UserVipEvent(1). The price and the bottom hint are then redrawn for the new tab.
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {//黄金VIP
                    selectedTab = 1;
                    EventBus.getDefault().post(new UserVipEvent(0));
                } else {//白银VIP
                    selectedTab = 0;
                    EventBus.getDefault().post(new UserVipEvent(1));
                }
                refreshTotalPrice();
                refreshBottomView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Maps the checked radio button back to payType: WeChat 1, Alipay 2, Huawei 3.
        rg_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_wx_pay:
                        payType = 1;
                        break;
                    case R.id.rb_ali_pay:
                        payType = 2;
                        break;
                    case R.id.rb_huawei_pay:
                        payType = 3;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_update_vip, R.id.vip_bottom_hint})
    @Override
    public void widgetClick(View v) {
        // Rapid repeat taps are dropped, so one purchase tap does not create two orders.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_update_vip:
                checkPayAndBuy();
                break;
            case R.id.vip_bottom_hint:
                String vip_bottom_hint_str = vip_bottom_hint.getText().toString();
                if (vip_bottom_hint_str.isEmpty()) {
                    return;
                }
                // The hint text is compared with the exact string set in refreshBottomView for the
                // GOLD-on-silver case, so both must change together; the dialog opens only for
                // that message.
                if (vip_bottom_hint_str.equals("黄金VIP生效期间不支持购买白银VIP\n如果您有特殊需求，请联系阿青")) {
                    GoldVipBuysilverDialog goldVipBuysilverDialog = new GoldVipBuysilverDialog(this);
                    goldVipBuysilverDialog.setYesOnclickListener(new GoldVipBuysilverDialog.OnYesClickListener() {
                        @Override
                        public void onYesClick() {
                            goldVipBuysilverDialog.dismiss();
                        }
                    });
                    goldVipBuysilverDialog.show();
                }
                break;
        }
    }

    /**
     * 套餐被选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PackageBean.RowsBean bean) {
        // Receives a package posted on EventBus, makes it the one to buy, refreshes the total, and
        // records the choice to Umeng under "buy_select_packages". A null post is ignored.
        if (bean != null) {
            selectedPackage = bean;
            refreshTotalPrice();
            //友盟记录点击会员套餐
            Map<String, Object> userSelectPackages = new HashMap<>();
            userSelectPackages.put("user_name", UserPrefs.getUserInfoByKey("user_login_name"));
            userSelectPackages.put("package_id", bean.getId());
            userSelectPackages.put("defaultPrice", bean.getDefaultPrice());
            userSelectPackages.put("salesPrice", bean.getSalesPrice());
            userSelectPackages.put("summary", bean.getSummary());
            userSelectPackages.put("package_name", bean.getName());
            MobclickAgent.onEventObject(this, "buy_select_packages", userSelectPackages);
        }
    }

    //刷新总计价格
    private void refreshTotalPrice() {
        // The price bar is shown even when no package is selected; the text is only rebuilt when
        // one is.
        rl_update_vip.setVisibility(View.VISIBLE);
        if (selectedPackage != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder("总计￥" + selectedPackage.getSalesPrice());
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.vip_total_label_size));
            // "总计￥" is 3 characters, so the label gets the smaller size and everything from index
            // 3 gets the price size; for example a sales price of 30 gives "总计￥30", with "30" at
            // the larger size.
            builder.setSpan(span1, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.vip_total_price_size));
            builder.setSpan(span2, 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_total_prices.setText(builder);
        }
    }

    /**
     * Opens the bottom pay-method popup for an existing order number. Its mode value is 0 for
     * COMMON on a Huawei device, 2 for COMMON elsewhere and 1 for the HUAWEI channel.
     */
    private void showPayPopup(AppChannel channel, final String orderNo) {
        int payTypes = 0;
        switch (channel) {
            case COMMON:
                if (SampleApplicationLike.isHuaweiDevice()) {
                    payTypes = 0;
                } else {
                    payTypes = 2;
                }
                break;
            case HUAWEI:
                payTypes = 1;
                break;
        }
        payPopup = new PayPopup(this, payTypes, new PositionCallback() {
            @Override
            public void onPosition(int position) {
                // Position -1 only closes the popup; 1, 2 and 3 request a Huawei, WeChat or Alipay
                // signature. The Alipay branch keeps the popup open, and aliPaySign closes it once
                // the signature succeeds.
                switch (position) {
                    case -1:
                        onDismiss();
                        break;
                    case 1://华为支付
                        onDismiss();
                        presenter.requestHuaWeiSign(orderNo, createId);
                        break;
                    case 2://微信支付
                        onDismiss();
                        presenter.requestWeiXinSign(orderNo, createId);
                        break;
                    case 3://支付宝支付
                        presenter.requestAliPaySign(orderNo, createId);
                        break;
                }
            }
        });
        payPopup.setBackgroundDrawable(new ColorDrawable(0x000000));
        payPopup.setFocusable(true);
        payPopup.setOutsideTouchable(true);
        payPopup.showAtLocation(rl_update_vip, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity behind the popup; the dismiss listener below sets alpha back to 1.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.6f;
        getWindow().setAttributes(windowParams);
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }

    /**
     * A null package stops the flow with a warning, so no order is created without a selection.
     */
    private void payPackage(PackageBean.RowsBean bean, String id) {
        if (bean != null) {
            presenter.createOrder(bean, id);
        } else {
            ToastUtil.showWarning(this, "请选择一个套餐");
        }
    }

    /**
     * On the HUAWEI channel the user must accept the payment rules once. The acceptance is stored
     * as "1" and later taps skip the dialog. Other channels go straight to payPackage.
     */
    private void checkPayAndBuy() {
        String isShowPayRule = UserPrefs.getUserAgreePay();//是否已同意支付规则
        // A missing preference counts as not yet accepted.
        if (TextUtils.isEmpty(isShowPayRule)) {
            isShowPayRule = "0";
        }
        if (SampleApplicationLike.getChannel() == AppChannel.HUAWEI) {//华为渠道需要用户同意支付规则
            if (isShowPayRule.equals("1")) {
                //已经同意支付规则直接支付
                payPackage(selectedPackage, createId);
            } else {
                //未同意支付规则显示支付规则弹窗
                CommonPayDialog.CommonPayDialogBuilder builder = new CommonPayDialog.CommonPayDialogBuilder(this);
                // The dialog cannot be cancelled. Its pay callback buys without storing consent,
                // while its stop callback stores consent first and then buys.
                CommonPayDialog dialog = builder.setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .setPayListener(new PositionCallback() {
                            @Override
                            public void onPosition(int position) {
                                payPackage(selectedPackage, createId);
                            }
                        })
                        .setCallback(new DualStartStopCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onStop() {
                                UserPrefs.setUserAgreePay("1");//记录已同意支付规则
                                payPackage(selectedPackage, createId);
                            }
                        }).create();
                dialog.show();
            }
        } else {
            payPackage(selectedPackage, createId);
        }
    }

    /**
     * Maps Alipay's resultStatus to an action. 9000, 8000 and 6004 start polling the server order
     * after 1500 ms. 4000, 6002, 6001 and 5000 show a toast and record "buy_order_fail" to Umeng.
     * A missing or unlisted status does nothing.
     */
    private void handleAliPayResult(Map<String, String> result) {
        Map<String, Object> userPayMsg = new HashMap<>();
        if (result != null && result.containsKey("resultStatus")) {
            String resultStatus = result.get("resultStatus");
            if (!TextUtils.isEmpty(resultStatus)) {
                switch (resultStatus) {
                    // The server decides the real outcome: loadOrderDetail leads to
                    // success(OrderDetailBean), which keeps polling while the order is waiting.
                    case "9000":
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                                presenter.loadOrderDetail(orderNum);
                            }
                        }, 1500);
                        break;
                    case "8000":
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                                presenter.loadOrderDetail(orderNum);
                            }
                        }, 1500);
                        break;
                    case "4000":
                        //支付失败
                        ToastUtil.showWarning(this, "订单支付失败");
                        userPayMsg.put("payType", "aliPay");
                        userPayMsg.put("code", resultStatus);
                        userPayMsg.put("error_msg", "订单支付失败");
                        MobclickAgent.onEventObject(this, "buy_order_fail", userPayMsg);
                        break;
                    case "6002":
                        //网络连接出错
                        ToastUtil.showWarning(this, "网络连接出错");
                        userPayMsg.put("payType", "aliPay");
                        userPayMsg.put("code", resultStatus);
                        userPayMsg.put("error_msg", "网络连接出错");
                        MobclickAgent.onEventObject(this, "buy_order_fail", userPayMsg);
                        break;
                    case "6001":
                        //订单取消
                        ToastUtil.showWarning(this, getString(R.string.pay_cancel));
                        userPayMsg.put("payType", "aliPay");
                        userPayMsg.put("code", resultStatus);
                        userPayMsg.put("error_msg", "取消了支付");
                        MobclickAgent.onEventObject(this, "buy_order_fail", userPayMsg);
                        break;
                    case "6004":
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                                presenter.loadOrderDetail(orderNum);
                            }
                        }, 1500);
                        break;
                    case "5000":
                        //重复请求
                        ToastUtil.showWarning(this, "重复请求");
                        userPayMsg.put("payType", "aliPay");
                        userPayMsg.put("code", resultStatus);
                        userPayMsg.put("error_msg", "重复请求");
                        MobclickAgent.onEventObject(this, "buy_order_fail", userPayMsg);
                        break;
                }
            }
        }
    }

    /**
     * Requests a payment signature for the new order through the method chosen by payType; the
     * signature callbacks then start the SDK. The Umeng event records the order and method label;
     * an unexpected payType sends no request and logs an empty label.
     */
    private void startPayment(String orderNo) {
        String payTip = "";
        switch (payType) {
            case 1:
                presenter.requestWeiXinSign(orderNo, createId);
                payTip = "微信支付";
                break;
            case 2:
                presenter.requestAliPaySign(orderNo, createId);
                payTip = "支付宝支付";
                break;
            case 3:
                presenter.requestHuaWeiSign(orderNo, createId);
                payTip = "华为支付";
                break;
        }
        Map<String, Object> userCreateOrderMsg = new HashMap<>();
        userCreateOrderMsg.put("order_num", orderNo);
        userCreateOrderMsg.put("pay_type", payTip);
        MobclickAgent.onEventObject(this, "buy_create_order_btn", userCreateOrderMsg);
    }

    @Override
    public void success(CreateOrderBean bean) {
        if (bean != null) {
            // 200 stores the order number, which later polls and the popup rely on, and starts
            // payment. 401 or 901 sends the user to login and closes this screen. Any other code
            // shows the server message.
            if (bean.getCode() == 200) {
                orderNum = bean.getOrderNo();
                startPayment(orderNum);
            } else if (bean.getCode() == 401 || bean.getCode() == 901) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showMessage(this, bean.getMsg());
            }
        }
    }

    /**
     * Upgrade-order response: on 200 with a payment request present it opens the pay-method popup
     * for the stored orderNum; otherwise it shows a failure message.
     */
    public void success(UpVipOrderBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                if (bean.getPayReq() != null) {
                    showPayPopup(SampleApplicationLike.getChannel(), orderNum);
                } else {
                    ToastUtil.showMessage(this, "会员升级失败");
                }
            } else {
                ToastUtil.showMessage(this, bean.getMsg());
            }
        }
    }

    /**
     * Sets the bottom hint and buy button from the tab and the stored level. It does nothing while
     * vipLevel is empty.
     */
    public void refreshBottomView() {
        if (selectedTab == 0) {
            if (!vipLevel.isEmpty()) {
                switch (vipLevel) {
                    case "SILVER":
                        vip_bottom_hint.setVisibility(View.GONE);
                        break;
                    case "GOLD":
                        vip_bottom_hint.setVisibility(View.VISIBLE);
                        // Silver tab with a GOLD membership shows the blocking hint and disables
                        // the buy button.
                        SpannableStringBuilder builder2 = new SpannableStringBuilder("黄金VIP生效期间不支持购买白银VIP\n如果您有特殊需求，请联系阿青");
                        // The first 29 characters, up to and including the full-width comma, use
                        // the hint colour; the rest, the contact part, uses link blue.
                        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_hint_text)), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.link_blue)), 29, builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vip_bottom_hint.setText(builder2);
                        // The grey background and the unclickable state are undone only by the
                        // gold-tab GOLD branch below.
                        tv_update_vip.setBackground(getResources().getDrawable(R.drawable.iv_user_immediate_payment_gray));
                        tv_update_vip.setClickable(false);
                        break;
                    default:
                        vip_bottom_hint.setVisibility(View.GONE);
                        break;
                }
            }
        } else {
            if (!vipLevel.isEmpty()) {
                switch (vipLevel) {
                    case "SILVER":
                        // Gold tab with a SILVER membership shows the upgrade hint and asks the
                        // presenter for the upgrade package; setMonthAndType then replaces
                        // selectedPackage.
                        vip_bottom_hint.setVisibility(View.VISIBLE);
                        vip_bottom_hint.setText("升级套餐需补差价，已自动扣除白银VIP支付金额");
                        presenter.loadMonthAndType();
                        break;
                    case "GOLD":
                        vip_bottom_hint.setVisibility(View.GONE);
                        tv_update_vip.setBackground(getResources().getDrawable(R.drawable.iv_user_immediate_payment));
                        tv_update_vip.setClickable(true);
                        break;
                    default:
                        vip_bottom_hint.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

    /**
     * Upgrade package from the presenter becomes the package to buy, and the total is redrawn from
     * it.
     */
    @Override
    public void setMonthAndType(PackageBean.RowsBean month) {
        selectedPackage = month;
        refreshTotalPrice();
    }

    /**
     * Builds a Huawei IAP purchase-with-price request from the server's signed fields. On success
     * it launches the Huawei payment screen with request code 6666, which onActivityResult
     * handles. The progress dialog opened in huaWeiSign is closed in both listeners.
     */
    private void startHuaweiPay(HuaWeiSign.PayReqBean payReqBean, final String orderNo) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency(payReqBean.getCurrency());
        // The server order number rides along as the developer payload.
        req.setDeveloperPayload(orderNo);
        req.setPriceType(0);
        req.setSdkChannel("1");
        req.setProductName(payReqBean.getProductName());
        req.setAmount(payReqBean.getAmount());
        // The product id is the package id joined directly with the order number, for example id
        // "12" and order "A1" give "12A1"; this reads selectedPackage.
        req.setProductId(selectedPackage.getId() + orderNo);
        req.setServiceCatalog(payReqBean.getServiceCatalog());
        req.setCountry(payReqBean.getCountry());
        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                String paymentData = result.getPaymentData();
                String paymentSignature = result.getPaymentSignature();
                LogUtil.logPlain("paymentData-->" + paymentData);
                LogUtil.logPlain("paymentSignature-->" + paymentSignature);
                hideProgress();
                Status status = result.getStatus();
                // The payment screen opens only when the status carries a resolution; otherwise
                // nothing further happens after the progress dialog closes.
                if (status.hasResolution()) {
                    try {
                        // 6666: The value of requestCode is set to 6666.
                        status.startResolutionForResult(activity, 6666);
                    } catch (IntentSender.SendIntentException exp) {
                    }

                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                hideProgress();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    // For return codes 60050 and 60055, an available resolution is launched with
                    // request code 8888. Every IapApiException is then logged to Umeng as
                    // "buy_order_fail" with its code and message; other exception types are not
                    // logged.
                    int returnCode = apiException.getStatusCode();
                    // handle error scenarios
                    if (returnCode == 60050 || returnCode == 60055) {
                        Status status = apiException.getStatus();
                        if (status.hasResolution()) {
                            try {
                                // 8888: The value of RESOLUTION_CODE is set to 8888.
                                status.startResolutionForResult(activity, 8888);
                            } catch (IntentSender.SendIntentException exp) {

                            }

                        }
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("payType", "HUAWEI");
                    map.put("code", returnCode);
                    map.put("error_msg", apiException.getMessage());
                    MobclickAgent.onEventObject(UserVipActivity.this, "buy_order_fail", map);
                }
            }
        });

    }

    /**
     * Splits the loaded packages by price level, preselects the first package of the starting tab,
     * and builds the silver and gold pages. A null response or a code other than 200 leaves the
     * screen without tabs.
     */
    @Override
    public void success(PackageBean bean) {

        if (bean != null && bean.getCode() == 200) {
            otherPackages.clear();
            silverPackages.clear();
            goldPackages.clear();
            for (PackageBean.RowsBean item : bean.getRows()) {
                // Items with an empty price level are dropped.
                if (!TextUtils.isEmpty(item.getPriceLevel())) {
                    if ("SILVER".equals(item.getPriceLevel())) {
                        silverPackages.add(item);
                    } else if ("GOLD".equals(item.getPriceLevel())) {
                        goldPackages.add(item);
                    } else {
                        otherPackages.add(item);
                    }
                }
            }
            UserVipBean userVipBean_0 = new UserVipBean();
            userVipBean_0.setType(0);
            userVipBean_0.setmRowaBeans(otherPackages);

            UserVipBean userVipBean_1 = new UserVipBean();
            userVipBean_1.setType(1);
            userVipBean_1.setmRowaBeans(silverPackages);

            UserVipBean userVipBean_2 = new UserVipBean();
            userVipBean_2.setType(2);
            userVipBean_2.setmRowaBeans(goldPackages);
            switch (vipType) {
                case 0:
                case 1:
                case 3:
                case 4: {
                    List<PackageBean.RowsBean> mRowaBeans = userVipBean_1.getmRowaBeans();
                    // The first package is preselected only when the list holds at least 2 items;
                    // with 0 or 1, selectedPackage stays unset until the user picks one.
                    if (mRowaBeans != null && mRowaBeans.size() >= 2) {
                        mRowaBeans.get(0).setSelect(true);
                        selectedPackage = mRowaBeans.get(0);
                    }
                    String[] titles = {"白银VIP", "黄金VIP"};
                    List<UserVipPackageFragment> fragments = new ArrayList<>();
                    // Both branches build the same two pages: silver with argument 2 at index 0,
                    // gold with argument 1 at index 1; onPageSelected and selectedTab rely on that
                    // order.
                    UserVipPackageFragment fragment1 = UserVipPackageFragment.newInstance(userVipBean_1, 2);
                    UserVipPackageFragment fragment2 = UserVipPackageFragment.newInstance(userVipBean_2, 1);
                    fragments.add(fragment1);
                    fragments.add(fragment2);
                    setupViewPager(titles, fragments);
                    refreshTotalPrice();
                    break;
                }
                case 2: {
                    List<PackageBean.RowsBean> mRowaBeans = userVipBean_2.getmRowaBeans();
                    if (mRowaBeans != null && mRowaBeans.size() >= 2) {
                        mRowaBeans.get(0).setSelect(true);
                        selectedPackage = mRowaBeans.get(0);
                    }
                    String[] titles = {"白银VIP", "黄金VIP"};
                    List<UserVipPackageFragment> fragments = new ArrayList<>();
                    UserVipPackageFragment fragment1 = UserVipPackageFragment.newInstance(userVipBean_1, 2);
                    UserVipPackageFragment fragment2 = UserVipPackageFragment.newInstance(userVipBean_2, 1);
                    fragments.add(fragment1);
                    fragments.add(fragment2);
                    setupViewPager(titles, fragments);
                    refreshTotalPrice();
                    // vipType 2 starts on the gold tab, after the pager and tab strip are wired.
                    stlLayout.setCurrentTab(1);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * On a good signature it closes the popup and starts Huawei IAP with the order number the
     * server returned. A bad code is ignored silently.
     */
    @Override
    public void huaWeiSign(HuaWeiSign bean) {
        if (bean != null && bean.getCode() == 200) {
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            HuaWeiSign.PayReqBean payReqBean = bean.getPayReq();
            if (payReqBean != null) {
                showProgress();
                startHuaweiPay(payReqBean, bean.getOrderNo());
            } else {
                ToastUtil.showMessage(this, "订单创建失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    /**
     * Closes the popup and sends the WeChat pay request on a new thread. The outcome comes back as
     * a PayEvent on EventBus; a failed signature shows an order-creation error.
     */
    @Override
    public void weiXinSign(WeiXinSign bean) {
        if (bean != null && bean.getCode() == 200) {//发起微信支付
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            final WeiXinSign.DataBean data = bean.getData();
            if (data != null) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayReq req = new PayReq();
                        req.appId = data.getAppid();
                        req.partnerId = data.getPartnerid();
                        req.prepayId = data.getPrepayid();
                        req.packageValue = data.getPackageX();
                        req.nonceStr = data.getNoncestr();
                        req.timeStamp = data.getTimestamp();
                        req.sign = data.getSign();
                        req.extData = data.getAttach();
                        SampleApplicationLike.wxApi.sendReq(req);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            ToastUtil.showFailure(this, "订单创建失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayEvent event) {
        // Code 0 starts polling the server for orderNum, -2 is a cancel, and any other code is a
        // failure.
        if (event.getCode() == 0) {//支付成功
            showProgress();
            presenter.loadOrderDetail(orderNum);
        } else if (event.getCode() == -2) {//取消
            ToastUtil.showFailure(this, getString(R.string.pay_cancel));
        } else {
            ToastUtil.showFailure(this, "订单支付失败");
        }
    }

    /**
     * Closes the popup and runs Alipay's payV2 on a worker thread, because it blocks until the
     * user finishes. The result map is posted back through handler so handleAliPayResult runs on
     * the main thread. Empty order info skips the call.
     */
    @Override
    public void aliPaySign(AliPaySign bean) {
        if (bean != null && bean.getCode() == 200) {//发起支付宝支付
            if (payPopup != null && payPopup.isShowing()) {
                payPopup.dismiss();
            }
            final AliPaySign.DataBean data = bean.getData();
            if (data != null) {
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(data.getOrderInfo())) {
                            // 构造PayTask 对象
                            PayTask alipay = new PayTask(UserVipActivity.this);
                            // 调用支付接口，获取支付结果
                            final Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handleAliPayResult(result);
                                    LogUtil.logWithPrefix("currentThread--->" + Thread.currentThread().getName());
                                }
                            });
                        }
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }
        } else {
            ToastUtil.showFailure(this, "订单创建失败");
        }
    }

    /**
     * Handles each poll of the server order. A fail status records "buy_order_fail"; done stores
     * the order's price level, posts PayOrderEvent(1) and closes the screen; waiting polls
     * orderNum again after 1500 ms with the loader still showing. An empty status or a code other
     * than 200 reports a generation failure.
     */
    @Override
    public void success(OrderDetailBean bean) {
        if (bean != null) {
            if (bean.getCode() == 200) {
                OrderBean orderBean = bean.getOrder();
                String orderState = orderBean.getStatus();
                if (!TextUtils.isEmpty(orderState)) {
                    switch (orderState) {
                        case "order.status.pay.fail":
                            hideProgress();
                            ToastUtil.showWarning(this, "订单支付失败");
                            Map<String, Object> map = new HashMap<>();
                            map.put("payType", orderBean.getPayType());
                            MobclickAgent.onEventObject(UserVipActivity.this, "buy_order_fail", map);
                            break;
                        case "order.status.pay.done":
                            hideProgress();
                            UserPrefs.setUserVipLevel(orderBean.getPriceLevel());
                            EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
                            finish();
                            break;
                        // Polling has no retry limit; it runs as long as the server keeps
                        // answering waiting.
                        case "order.status.pay.waiting":
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.loadOrderDetail(orderNum);
                                }
                            }, 1500);
                            break;
                    }
                } else {
                    hideProgress();
                    ToastUtil.showWarning(this, "订单支付生成失败");
                }
            } else {
                hideProgress();
                ToastUtil.showWarning(this, "订单支付生成失败");
            }
        }
    }

    /**
     * Result of server-side Huawei verification. On 200 it stores the bought package's price
     * level, falling back to "SILVER" when there is no package or level, then posts
     * PayOrderEvent(1) and closes the screen. Otherwise it shows the server message.
     */
    @Override
    public void onHwPaySuccess(int code, String message) {
        hideProgress();
        if (code == 200) {
            // The level stored is the one of the package that was bought.
            UserPrefs.setUserVipLevel(selectedPackage != null && !TextUtils.isEmpty(selectedPackage.getPriceLevel()) ? selectedPackage.getPriceLevel() : "SILVER");
            EventBus.getDefault().post(new PayOrderEvent(1, "订单会员开通成功"));
            finish();
        } else {
            ToastUtil.showMessage(this, message);
        }
    }

    /**
     * Also called from the pay popup's position callback to close it; restoring the window alpha
     * happens in the popup's own dismiss listener.
     */
    @Override
    public void onDismiss() {
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
    }

    /**
     * Shows the loading dialog; hideProgress closes every loading dialog at once.
     */
    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public void hideProgress() {
        DialogLoader.dismissAll();
    }

    /**
     * Any request error shows one generic server-error toast and does not hide the progress
     * dialog.
     */
    @Override
    public void onError(Throwable e) {
        ToastUtil.showMessage(this, "服务器请求异常");
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Restarts the loader and verifies the stored Huawei purchase data again; this needs
     * huaweiPurchaseData from a previous successful onActivityResult.
     */
    @Override
    public void onHwPayData() {
        hideProgress();
        showProgress();
        presenter.verifyHuaWeiPurchase(huaweiPurchaseData, "YOUR_HUAWEI_APP_ID");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 6666 is the code used when startHuaweiPay opens the payment screen; 8888 is the code
        // used for the error resolution.
        if (requestCode == 6666) {
            // With no result intent there is nothing to parse, so the method only logs.
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                return;
            }
            IapClient mClient = Iap.getIapClient(this);
            PurchaseResultInfo purchaseResultInfo = mClient.parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                // handle success scenarios
                case 0:

                    // Return code 0 is the success path: the purchase JSON is parsed into
                    // HwPurchaseData, kept in the field for onHwPayData, and sent for
                    // verification, which ends in onHwPaySuccess.
                    String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();

                    LogUtil.logPlain("inAppPurchaseData-->" + inAppPurchaseData);
                    LogUtil.logPlain("inAppPurchaseDataSignature-->" + inAppPurchaseDataSignature);
                    ToastUtil.showMessage(this, "支付成功");
                    if (!TextUtils.isEmpty(inAppPurchaseData)) {
                        huaweiPurchaseData = new Gson().fromJson(inAppPurchaseData, HwPurchaseData.class);
                        showProgress();
                        presenter.verifyHuaWeiPurchase(huaweiPurchaseData, "YOUR_HUAWEI_APP_ID");
                    }
                    break;
                // handle error scenarios
                case -1:
                // -1 and 60051 both show a payment-failed toast; unlisted codes are ignored.
                case 60051:
                    ToastUtil.showMessage(this, "支付失败");
                    break;
                case 60000:
                    // The user cancels the payment on the payment screen.
                    ToastUtil.showMessage(this, "取消支付");
                    break;
                default:
                    break;
            }
        } else if (requestCode == 8888) {
            // The parsed response code is not used; nothing follows this resolution.
            IapClientHelper.parseRespCodeFromIntent(data);
        }
    }

}
