/*
 * Shows the signed-in user's membership account and runs the Silver-to-Gold upgrade purchase.
 * initWidget asks the presenter for the account, and success(UserAccountBean) renders it and sets
 * vipType and vipLevel, which decide what the bottom button and the detail arrow do. An upgrade
 * runs in this order: requestUpdateOrder, a confirmation dialog that stores orderNo,
 * requestUpVipOrder, a payment-method popup, a signature request for the chosen method, the
 * payment flow, and then order-detail polling. The orderNo field and the main-thread handler are
 * shared by every step after the dialog, so each payment and poll uses the order confirmed last.
 */
package com.elsaria.writing.huawei.ui.account;

import app.callbacks.DualStartStopCallback;
import app.callbacks.PositionCallback;
import app.image.ImageLoader;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.AliPaySign;
import com.elsaria.libframe.bean.HuaWeiSign;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PackageBean;
import com.elsaria.libframe.bean.UpVipOrderBean;
import com.elsaria.libframe.bean.UpdateOrderBean;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.bean.UserGiftVip;
import com.elsaria.libframe.bean.WeiXinSign;
import com.elsaria.libframe.event.PayEvent;
import com.elsaria.libframe.event.PayOrderEvent;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.StatusBarUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.libloading.widget.CommonDialog;
import com.elsaria.libloading.widget.PayPopupWindow;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.ui.order.OrderListActivity;
import com.elsaria.writing.huawei.ui.user.vip.UserVipActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;
import com.elsaria.writing.huawei.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的套餐
 */
@ContentView(R.layout.activity_account)
public class AccountActivity extends BaseMvpActivity<AccountView, AccountPresenter> implements AccountView, PopupWindow.OnDismissListener {

    /**
     * Views injected by AccountActivity_ViewBinding; they are null before binding and again after
     * unbind.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_openvip)
    TextView tv_openvip;
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_user_nick_name)
    TextView tv_user_nick_name;
    @BindView(R.id.tv_user_can_use)
    TextView tv_user_can_use;
    @BindView(R.id.tv_user_vip_end)
    TextView tv_user_vip_end;
    @BindView(R.id.tv_user_gift_info)
    TextView tv_user_gift_info;
    @BindView(R.id.iv_pay_more)
    ImageView iv_pay_more;
    @BindView(R.id.iv_user_vip_level)
    ImageView iv_user_vip_level;

    /**
     * Payment-method popup; a new one is created on each showPayPopup call, and it is closed by
     * onDismiss, weiXinSign and the Alipay result callback.
     */
    private PayPopupWindow popupWindow;
    /**
     * Window attributes whose alpha dims the activity to 0.6 while the popup shows and is reset to
     * 1 when it closes.
     */
    private WindowManager.LayoutParams windowParams;
    /**
     * Order being paid. It is empty until the upgrade dialog's onStop stores it; the later
     * signature requests and order-detail polls read it from here.
     */
    private String orderNo = "";
    /**
     * Starts from the m_open_vip extra (0 when absent) and is overwritten by showUserInfo: 0 for
     * no or unknown level, 1 for SILVER, 2 for GOLD. widgetClick reads it for the bottom button.
     */
    private int vipType = 0;   //1-银卡 2-金卡
    /**
     * Level string chosen in showUserInfo, highest level first and plain level as fallback; while
     * it is empty the detail arrow does nothing.
     */
    private String vipLevel = "";
    /**
     * Created with the activity on the main thread, so posted runnables (Alipay result handling,
     * polling retries) run on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Passed through unchanged to UserVipActivity; null if the launching intent has no such extra.
     */
    private String articleCreateId = "";

    @Override
    public void initActivity(Bundle savedInstanceState) {
        vipType = getIntent().getIntExtra("m_open_vip", 0);
        articleCreateId = getIntent().getStringExtra("m_article_create_id");
    }

    @Override
    public void initWidget() {
        StatusBarUtil.setStatusBarLightMode(this, true);
        tv_title.setText(getString(R.string.my_account));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("交易记录");
        // The reply arrives in success(UserAccountBean), which sets vipType from the server and
        // replaces the value taken from the intent.
        presenter.requestUserAccount();
    }

    @Override
    public AccountPresenter initPresenter() {
        return new AccountPresenter();
    }

    @Override
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_openvip, R.id.iv_pay_more, R.id.tv_user_agreement, R.id.tv_privacy_policy})
    public void widgetClick(View view) {
        // Any tap that AppUtils.isFastClick() flags is dropped before a branch runs.
        if (AppUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, OrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_openvip:  //开通会员，升级会员
                // vipType 2 has no case here, so for Gold the tap is ignored.
                switch (vipType) {
                    case 0:   //开通会员
                        openVipPage(0);
                        break;
                    case 1:   //升级会员
                        // Starts the upgrade; the server's reply comes to
                        // success(UpdateOrderBean), which shows the price dialog.
                        presenter.requestUpdateOrder();
                        break;
                }
                break;
            case R.id.iv_pay_more:   //明细
                // openVipPage gets 1 for Silver and 2 for Gold; any other level, including the
                // empty default, opens nothing.
                switch (vipLevel) {
                    case "SILVER":
                        openVipPage(1);
                        break;
                    case "GOLD":
                        openVipPage(2);
                        break;
                }
                break;
            case R.id.tv_user_agreement:
                // openProtocolPage maps 1 to the user agreement and any other value to the privacy
                // policy.
                openProtocolPage(1);
                break;
            case R.id.tv_privacy_policy:
                openProtocolPage(0);
                break;
        }
    }

    @Override
    public void success(UserAccountBean userAccountBean) {
        // Only a code-200 reply is saved to UserPrefs and rendered; a null or failing reply leaves
        // the screen as it is, but the loading dialog is still closed below.
        if (userAccountBean != null) {
            if (userAccountBean.getCode() == 200) {
                UserPrefs.setUserVip(userAccountBean);
                showUserInfo(userAccountBean);
            }
        }
        hideLoading();
    }

    public void success(PackageBean bean) {
        hideLoading();
        if (bean != null) {
            List<PackageBean.RowsBean> packages = bean.getRows();
            if (packages != null) {
                List<PackageBean.RowsBean> packageList = new ArrayList<>();
                for (PackageBean.RowsBean packagesBean : packages) {
                    if (!TextUtils.isEmpty(packagesBean.getPriceLevel()) && !"SINGLE".equals(packagesBean.getPriceLevel())) {
                        packageList.add(packagesBean);
                    }
                }
            }
        }
    }

    @Override
    public void success(UpVipOrderBean bean) {
        // A code-200 reply with a pay request opens the method popup for the order stored by the
        // upgrade dialog. The pay request itself is not read here, because each method fetches its
        // own signature later.
        if (bean != null) {
            if (bean.getCode() == 200) {
                if (bean.getPayReq() != null) {  //创建订单成功，弹出支付方式
                    showPayPopup(SampleApplicationLike.getChannel(), orderNo);
                } else {
                    ToastUtil.showError(AccountActivity.this, "会员升级失败");
                }
            } else {
                ToastUtil.showError(AccountActivity.this, bean.getMsg());
            }
        }
        hideLoading();
    }

    @Override
    public void success(UpdateOrderBean updateOrderBean) {
        if (updateOrderBean != null) {
            if (updateOrderBean.getCode() == 200) {  //升级订单生成成功
                // diffPrice becomes text by string concatenation and is shown as the amount. The
                // dialog can be closed neither by back nor by an outside tap, so the user must
                // choose one of its actions.
                String price = updateOrderBean.getDiffPrice() + "";
                // This final local shadows the field; onStop copies it into the field so payment
                // and polling use the confirmed order.
                final String orderNo = updateOrderBean.getOrderNo();
                String endTime = updateOrderBean.getEndTime();
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(AccountActivity.this);
                builder.setShowNegative(true);
                builder.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL)
                        .setCanceledOnTouchOutside(false)
                        .setMessage("您的套餐将升级为黄金VIP会员，\n享受所有特权且不受次数限制\n付费金额为：¥ " + price + "\n到期日期：" + endTime)
                        .setTextSize(14f)
                        .setCancelable(false);
                // onStart is empty; only onStop moves the flow on, storing the order and
                // requesting the pay order, whose reply comes to success(UpVipOrderBean).
                builder.setCallback(new DualStartStopCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                        AccountActivity.this.orderNo = orderNo;
                        presenter.requestUpVipOrder(orderNo);
                    }
                });
                builder.create().show();
            } else {
                ToastUtil.showError(AccountActivity.this, updateOrderBean.getMsg());
            }
        }
        hideLoading();
    }

    @Override
    public void success(OrderDetailBean orderDetailBean) {
        // Polling handler. Fail and done end polling and close the loading dialog, and waiting
        // schedules the same query again after 1.5 s with the dialog still up. An empty or
        // unlisted status ends polling without closing the dialog.
        if (orderDetailBean != null) {
            if (orderDetailBean.getCode() == 200) {
                // getOrder() is dereferenced directly, so a 200 reply must carry an order.
                String status = orderDetailBean.getOrder().getStatus();
                if (!TextUtils.isEmpty(status)) {
                    switch (status) {
                        case "order.status.pay.fail":
                            hideLoading();
                            ToastUtil.showWarning(AccountActivity.this, "会员升级失败");
                            break;
                        case "order.status.pay.done":
                            hideLoading();
                            // The stored flag and the PayOrderEvent are updated before finish(),
                            // so the screen closes only after the paid state is recorded.
                            // An upgrade here always goes from Silver to Gold.
                            UserPrefs.setUserVipFlag("GOLD");
                            EventBus.getDefault().post(new PayOrderEvent(1, "升级成功"));
                            AccountActivity.this.finish();
                            break;
                        case "order.status.pay.waiting":
                            // There is no retry limit; the query repeats every 1.5 s for as long
                            // as the server answers waiting, and it reads the orderNo field when
                            // it runs.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    presenter.requestOrderDetail(orderNo);
                                }
                            }, 1500);
                            break;
                    }
                }
            } else {
                // A non-200 reply ends polling with a warning.
                hideLoading();
                ToastUtil.showWarning(this, "订单支付生成失败");
            }
        }
    }

    @Override
    public void weiXinSign(WeiXinSign signBean) {
        hideLoading();
        // The loading dialog and the method popup are closed first, whatever the outcome; a null
        // or non-200 reply then only shows a toast, and null data does nothing further.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (signBean != null && signBean.getCode() == 200) {  //支付签名
            final WeiXinSign.DataBean data = signBean.getData();
            if (data != null) {
                // The WeChat request is filled field for field from the server's signed data and
                // sent on a new thread through the API object held by SampleApplicationLike; no
                // payment result is read here.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
                        request.appId = data.getAppid();    //appId
                        request.partnerId = data.getPartnerid();   //商户号
                        request.prepayId = data.getPrepayid();    //预支付订单号
                        request.packageValue = data.getPackageX();  //扩展字段
                        request.nonceStr = data.getNoncestr();   //随机字符串
                        request.timeStamp = data.getTimestamp();   //时间戳
                        request.sign = data.getSign();   //签名
                        request.extData = data.getAttach();   //自定义参数

                        SampleApplicationLike.wxApi.sendReq(request);
                    }
                };
                new Thread(payRunnable).start();
            }
        } else {
            ToastUtil.showToast(this, "订单创建失败");
        }
    }

    @Override
    public void aliPaySign(AliPaySign signBean) {
        if (signBean != null && signBean.getCode() == 200) {  //支付签名
            AliPaySign.DataBean data = signBean.getData();
            if (data != null) {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. An
                // empty orderInfo skips payment without any message.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(data.getOrderInfo())) {
                            PayTask alipay = new PayTask(AccountActivity.this);
                            Map<String, String> result = alipay.payV2(data.getOrderInfo(), true);
                            // The result map is posted back to the main handler so handlePayResult
                            // can show toasts and close the popup on the UI thread; the log line
                            // records which thread ran it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    handlePayResult(result);
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                    LogUtil.logWithPrefix("currentThread--->" + Thread.currentThread().getName());
                                }
                            });
                        }
                    }
                };
                new Thread(payRunnable).start();
            }
        } else {
            ToastUtil.showToast(this, "订单创建失败");
        }
    }

    @Override
    public void huaWeiSign(HuaWeiSign huaWeiSignBean) {
        hideLoading();
        // A null or non-200 reply is ignored without a message; only a 200 reply whose payReq is
        // null shows an error.
        if (huaWeiSignBean != null && huaWeiSignBean.getCode() == 200) {
            HuaWeiSign.PayReqBean payReqBean = huaWeiSignBean.getPayReq();
            if (payReqBean != null) {
                startHuaWeiPay(payReqBean, huaWeiSignBean.getOrderNo());
            } else {
                ToastUtil.showError(AccountActivity.this, "订单创建失败");
            }
        }
    }

    private void startHuaWeiPay(HuaWeiSign.PayReqBean payReqBean, String orderNo) {
        PayReq payReq = buildPayReq(payReqBean);
    }

    /**
     * 支付请求对象组装
     */
    private PayReq buildPayReq(HuaWeiSign.PayReqBean payReqBean) {
        // Each field of the server bean is copied unchanged into the HMS request, including the
        // server-supplied sign, so no amount or signature is computed on the device.
        PayReq payReq = new PayReq();
        payReq.productName = payReqBean.getProductName();
        payReq.productDesc = payReqBean.getProductDesc();
        payReq.merchantId = payReqBean.getMerchantId();
        payReq.applicationID = payReqBean.getApplicationID();
        payReq.amount = payReqBean.getAmount();
        payReq.requestId = payReqBean.getRequestId();
        payReq.country = payReqBean.getCountry();
        payReq.currency = payReqBean.getCurrency();
        payReq.sdkChannel = payReqBean.getSdkChannel();
        payReq.url = payReqBean.getUrl();
        payReq.urlVer = payReqBean.getUrlVer();
        payReq.merchantName = payReqBean.getMerchantName();
        payReq.serviceCatalog = payReqBean.getServiceCatalog();
        payReq.sign = payReqBean.getSign();
        payReq.extReserved = payReqBean.getExtReserved();
        return payReq;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // No message is shown. A failed order-detail query also ends polling, since retries are
        // scheduled only from success(OrderDetailBean).
        DialogLoader.dismissAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(PayEvent event) {
        // Runs on the main thread through ThreadMode.MAIN, whatever thread posted the event. Code
        // 0 shows the loading dialog and polls order detail for the stored orderNo; -2 is reported
        // as a cancel and any other code as a failure.
        if (event.getCode() == 0) {
            showProgress();
            presenter.requestOrderDetail(orderNo);
        } else if (event.getCode() == -2) {
            ToastUtil.showToast(this, "套餐升级取消了");
        } else {
            ToastUtil.showToast(this, "套餐升级失败");
        }
    }

    @Override
    public void onDismiss() {
        // Also called from the popup's position callback; the isShowing check makes repeated calls
        // harmless, and the window alpha is restored by the listener set in showPayPopup, not
        // here.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    private void hideLoading() {
        DialogLoader.dismissAll();
    }

    //订单支付状态处理
    private void handlePayResult(Map<String, String> result) {
        // Reads Alipay's resultStatus. 9000, 8000 and 6004 all lead to the same delayed server
        // check, because only the server status pay.done sets the Gold flag; 4000, 5000, 6002 and
        // 6001 show a warning. A missing key, an empty value or any other code does nothing.
        if (result != null && result.containsKey("resultStatus")) {
            String resultInfo = result.get("resultStatus");
            if (!TextUtils.isEmpty(resultInfo)) {
                switch (resultInfo) {
                    case "9000":
                        //支付成功
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // showProgress runs inside the delayed task, so the loading dialog
                                // appears only when the query is sent 1.5 s later.
                                showProgress();
                                presenter.requestOrderDetail(orderNo);
                            }
                        }, 1500);
                        break;
                    case "8000":
                        //支付结果确认中，可能已经支付成功，也可能没有支付成功~
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                                presenter.requestOrderDetail(orderNo);
                            }
                        }, 1500);
                        break;
                    case "4000":
                        //订单支付失败
                        ToastUtil.showWarning(this, "订单支付失败");
                        break;
                    case "5000":
                        //重复请求
                        ToastUtil.showWarning(this, "重复请求");
                        break;
                    case "6002":
                        //网络连接出错
                        ToastUtil.showWarning(this, "网络连接出错");
                        break;
                    case "6001":
                        //您已取消了本次付款
                        ToastUtil.showWarning(this, getString(R.string.pay_cancel));
                        break;
                    case "6004":
                        //支付结果确认中，可能已经支付成功，也可能没有支付成功~
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showProgress();
                                presenter.requestOrderDetail(orderNo);
                            }
                        }, 1500);
                        break;
                }
            }
        }
    }

    //开通会员、查看详情
    private void openVipPage(int status) {
        Intent intent = new Intent();
        intent.setClass(this, UserVipActivity.class);
        // status is passed as user_vip_type: 0 from the open button, 1 or 2 from the detail arrow
        // for Silver or Gold.
        intent.putExtra("user_vip_type", status);
        intent.putExtra("m_article_create_id", articleCreateId);
        startActivity(intent);
    }

    private void openProtocolPage(int protocolType) {
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        // 1 selects the user agreement; every other value, including 0 from the privacy link,
        // selects the privacy policy. The page receives its URL and title in a Bundle.
        if (protocolType == 1) {
            bundle.putString("mPublicUrl", "https://writing.vendor.example/protocol/app");
            bundle.putString("mTitle", "用户协议");
        } else {
            bundle.putString("mPublicUrl", "https://writing.vendor.example/protocol/write");
            bundle.putString("mTitle", "隐私政策");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(UserAccountBean userAccountBean) {
        // Avatar and nickname come from local preferences, not from the account reply. An empty
        // avatar path shows the default image; otherwise the image is loaded resized to 49 with
        // the same default as fallback.
        String headPath = UserPrefs.getUserInfo(this, "user_headpath");
        String nickName = UserPrefs.getUserNickname();
        tv_user_nick_name.setText(nickName);
        if (TextUtils.isEmpty(headPath)) {
            iv_user_header.setImageResource(R.drawable.iv_ic_default_header);
        } else {
            ImageLoader.loadResized(this, headPath, iv_user_header, 49, R.drawable.iv_ic_default_header);
        }
        // The highest-level end time wins; the plain end time is used only when it is empty.
        String vipEndTime = userAccountBean.getHighestVipEndTime();
        if (TextUtils.isEmpty(vipEndTime)) {
            vipEndTime = userAccountBean.getVipEndTime();
        }
        tv_user_vip_end.setText("会员到期：" + vipEndTime);
        List<UserGiftVip> giftVipList = userAccountBean.getGiftVips();
        // Only the last gift entry in the list is shown; a null or empty list hides the gift line.
        if (giftVipList != null && giftVipList.size() > 0) {
            tv_user_gift_info.setVisibility(View.VISIBLE);
            UserGiftVip userGiftVip = giftVipList.get((giftVipList.size() - 1));
            if (userGiftVip != null) {
                tv_user_gift_info.setText("" + userGiftVip.getVipSummary());
            }
        } else {
            tv_user_gift_info.setVisibility(View.GONE);
        }
        // Same fallback as the end time: highest level first, plain level when empty. The result
        // is kept in vipLevel for the detail arrow.
        vipLevel = userAccountBean.getHighestVipLevel();
        if (TextUtils.isEmpty(vipLevel)) {
            vipLevel = userAccountBean.getVipLevel();
        }
        // The bottom bar is shown first, so only the GOLD case has to hide it.
        fl_bottom.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(vipLevel)) {
            // default is listed first, but a Java switch matches labels regardless of order, so it
            // catches only non-empty levels other than SILVER and GOLD. It resets the screen to
            // the no-membership state and overwrites the end-date line set above.
            switch (vipLevel) {
                default:
                    vipType = 0;
                    fl_bottom.setVisibility(View.VISIBLE);
                    tv_openvip.setText("开通会员");
                    tv_user_can_use.setText("暂无可用次数");
                    tv_user_vip_end.setText("到期时间：暂无");
                    iv_pay_more.setVisibility(View.GONE);
                    iv_user_vip_level.setImageResource(R.drawable.iv_ic_vip_nomal);
                    break;
                case "SILVER":
                    vipType = 1;
                    // Shows the server's daily count; for example a count of 3 reads 今日可用：3次, and
                    // the button becomes the upgrade action for vipType 1.
                    tv_user_can_use.setText("今日可用：" + userAccountBean.getVipCanWriteCount() + "次");
                    fl_bottom.setVisibility(View.VISIBLE);
                    tv_openvip.setText("升级会员");
                    iv_pay_more.setVisibility(View.VISIBLE);
                    iv_user_vip_level.setImageResource(R.drawable.iv_ic_vip_serial);
                    break;
                case "GOLD":
                    // Gold hides the bottom bar and shows unlimited use.
                    vipType = 2;
                    fl_bottom.setVisibility(View.GONE);
                    iv_pay_more.setVisibility(View.VISIBLE);
                    iv_user_vip_level.setImageResource(R.drawable.iv_ic_vip_glod);
                    tv_user_can_use.setText("今日可用：无限次");
                    break;
            }
        } else {
            // An empty level only resets vipType and hides the arrow; the end-date and button text
            // stay as set above or in the layout.
            vipType = 0;
            iv_pay_more.setVisibility(View.GONE);
        }
    }

    //弹出支付方式
    private void showPayPopup(AppChannel appChannel, final String orderNo) {
        // HUAWEI channel gives type 1; COMMON gives 0 on a Huawei device and 2 elsewhere; any
        // other channel keeps 0. For example, a COMMON build on a non-Huawei phone passes 2.
        int type = 0;
        switch (appChannel) {
            case HUAWEI:  //华为只能华为支付
                type = 1;
                break;
            case COMMON:
                if (SampleApplicationLike.isHuaweiDevice()) {
                    type = 0;
                } else {
                    type = 2;
                }
                break;
        }
        popupWindow = new PayPopupWindow(AccountActivity.this, type, new PositionCallback() {
            @Override
            public void onPosition(int position) {
                // Each choice closes the popup first, then asks the presenter for that method's
                // signature for this order with an empty second argument; the reply comes to
                // huaWeiSign, weiXinSign or aliPaySign. -1 only closes the popup.
                switch (position) {
                    case 1:
                        onDismiss();   //华为支付
                        presenter.requestHuaWeiSign(orderNo, "");
                        break;
                    case 2:  //微信支付
                        onDismiss();
                        presenter.requestWeiXinSign(orderNo, "");
                        break;
                    case 3:   //支付宝
                        onDismiss();
                        presenter.requestAliPaySign(orderNo, "");
                        break;
                    case -1:
                        onDismiss();   //取消支付
                        break;
                }
            }
        });
        // A transparent background together with focusable and outside-touchable lets a tap
        // outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(fl_bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the whole activity window to 60% opacity while the popup shows; the dismiss
        // listener below restores full opacity however the popup closes.
        windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.6f;
        getWindow().setAttributes(windowParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowParams = getWindow().getAttributes();
                windowParams.alpha = 1f;
                getWindow().setAttributes(windowParams);
            }
        });
    }
}
