package com.elsaria.libloading.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.callbacks.PositionCallback;

import com.elsaria.writing.huawei.R;

/**
 * Bottom sheet to choose how to pay. payTypes says which ways are offered: 1 = Huawei pay only
 * (Huawei channel), 2 = WeChat and Alipay (other phones), 0 = all three (Huawei phone outside the
 * Huawei channel). The choice goes to the callback as 1 = Huawei, 2 = WeChat, 3 = Alipay, and -1
 * for cancel; the caller closes the popup.
 */
public class PayPopup extends PopupWindow {

    public static final int PAY_HUAWEI = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_ALIPAY = 3;
    public static final int PAY_CANCEL = -1;

    public PayPopup(Activity activity, int payTypes, final PositionCallback callback) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_pay, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View root = getContentView();
        View huawei = root.findViewById(R.id.rl_pay_huawei);
        View wechat = root.findViewById(R.id.rl_pay_wechat);
        View alipay = root.findViewById(R.id.rl_pay_alipay);
        View cancel = root.findViewById(R.id.tv_pay_cancel);
        huawei.setVisibility(payTypes == 2 ? View.GONE : View.VISIBLE);
        wechat.setVisibility(payTypes == 1 ? View.GONE : View.VISIBLE);
        alipay.setVisibility(payTypes == 1 ? View.GONE : View.VISIBLE);
        bind(huawei, callback, PAY_HUAWEI);
        bind(wechat, callback, PAY_WECHAT);
        bind(alipay, callback, PAY_ALIPAY);
        bind(cancel, callback, PAY_CANCEL);
    }

    private static void bind(View view, final PositionCallback callback, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPosition(position);
                }
            }
        });
    }
}
