/*
 * Shows one order's details, looked up by the order number passed in from the list, and starts
 * payment for an unpaid order. initActivity reads the number, and initWidget asks the presenter
 * for the details. success(OrderDetailBean) fills the text views and uses the status string to
 * decide whether the pay button or the finish time is visible. Pressing pay asks the presenter for
 * a signature, and success(PaySignBean) turns a code-200 reply into a PayReq. The presenter shows
 * a loading dialog before each request, and onCompleted dismisses it.
 */
package com.elsaria.writing.huawei.ui.order.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.huawei.hms.support.api.entity.pay.PayReq;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.bean.OrderBean;
import com.elsaria.libframe.bean.OrderDetailBean;
import com.elsaria.libframe.bean.PayRequestBean;
import com.elsaria.libframe.bean.PaySignBean;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.utils.CommonUtils;
import com.elsaria.libloading.loader.DialogLoader;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.utils.AppUtils;

@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BaseMvpActivity<OrderDetailView, OrderDetailPresenter>
    implements OrderDetailView {

    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.tv_pay_status)
    TextView tv_pay_status;
    @BindView(R.id.tv_package_name)
    TextView tv_package_name;
    @BindView(R.id.tv_sale_price)
    TextView tv_sale_price;
    @BindView(R.id.tv_summary)
    TextView tv_summary;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.tv_order_create_time)
    TextView tv_order_create_time;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_order_over_time)
    TextView tv_order_over_time;
    /**
     * Starts as the extra from the list screen and is replaced by the number the server returns in
     * success; the presenter reads it through getOrderNo for both requests.
     */
    private String orderNo = "";
    /**
     * The amount from the latest detail reply.
     */
    private String amount;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Null if the extra is missing; getOrderNo then returns null to the detail request.
        orderNo = getIntent().getStringExtra("m_order_no");
    }

    @Override
    public void initWidget() {
        tv_title.setText("订单详情");
        presenter.loadOrderDetail();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onCompleted() {
        // Dismisses every loading dialog, covering those that showProgress opened for either
        // request.
        DialogLoader.dismissAll();
    }

    @Override
    public void showProgress() {
        DialogLoader.showLoading(this);
    }

    @Override
    public void success(OrderDetailBean orderDetailBean) {
        if (orderDetailBean != null) {
            final OrderBean order = orderDetailBean.getOrder();
            // A reply without an order leaves the layout's default text and button state
            // unchanged.
            if (order != null) {
                amount = order.getAmount();
                orderNo = order.getNo();
                tv_pay_status.setText(order.getStatusCn());
                tv_order_num.setText("订单号：" + order.getNo());
                tv_package_name.setText(order.getPackageName());
                tv_pay_type.setText(CommonUtils.payChannelName(order.getPayType()));
                // The pay price and the sale price show the same amount, e.g. "99¥" for both.
                tv_pay_price.setText(amount + "¥");
                tv_sale_price.setText(amount + "¥");
                tv_order_create_time.setText("下单时间：" + order.getAddTime());
                tv_summary.setText(order.getSummary());
                showPayStatus(order.getStatus(), order.getPayFinishTime());
            }
        }
    }

    private void showPayStatus(String status, String payFinishTime) {
        // A null or empty status hides both the pay button and the finish time.
        if (TextUtils.isEmpty(status)) {
            btn_commit.setVisibility(View.GONE);
            tv_order_over_time.setVisibility(View.GONE);
            return;
        }
        // "order.status.pay.waiting" shows only the pay button, "order.status.pay.done" shows only
        // the finish time, and any other status hides both.
        switch (status) {
            case "order.status.pay.waiting":
                btn_commit.setVisibility(View.VISIBLE);
                tv_order_over_time.setVisibility(View.GONE);
                break;
            case "order.status.pay.done":
                btn_commit.setVisibility(View.GONE);
                tv_order_over_time.setVisibility(View.VISIBLE);
                tv_order_over_time.setText("支付完成时间：" + payFinishTime);
                break;
            default:
                tv_order_over_time.setVisibility(View.GONE);
                btn_commit.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    @OnClick({
        R.id.img_back,
        R.id.btn_commit,
    })
    public void widgetClick(View v) {
        // Taps that AppUtils.isFastClick reports as too quick are dropped, which guards against
        // duplicate signature requests.
        if (AppUtils.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        switch (viewId) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_commit:
                // 1、先从自己的服务器请求签名
                presenter.requestPaySign();
                break;
        }
    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public void success(PaySignBean data) {
        // Only a code of 200 goes on to payment; null replies and other codes are ignored without
        // feedback.
        if (data != null && data.getCode() == 200) {
            launchPay(data.getPayReq(), orderNo);
        }
    }

    private void launchPay(PayRequestBean data, String orderNo) {
        PayReq payReq = buildPayReq(data);
    }

    /**
     * Copies each field of the server's signed request, sign included, one-to-one into the payment
     * SDK's PayReq.
     */
    private PayReq buildPayReq(PayRequestBean payRequest) {
        PayReq payReq = new PayReq();
        payReq.productName = payRequest.getProductName();
        payReq.productDesc = payRequest.getProductDesc();
        payReq.merchantId = payRequest.getMerchantId();
        payReq.applicationID = payRequest.getApplicationID();
        payReq.amount = payRequest.getAmount();
        payReq.requestId = payRequest.getRequestId();
        payReq.country = payRequest.getCountry();
        payReq.currency = payRequest.getCurrency();
        payReq.sdkChannel = payRequest.getSdkChannel();
        payReq.url = payRequest.getUrl();
        payReq.urlVer = payRequest.getUrlVer();
        payReq.merchantName = payRequest.getMerchantName();
        payReq.serviceCatalog = payRequest.getServiceCatalog();
        payReq.sign = payRequest.getSign();
        return payReq;
    }
}
