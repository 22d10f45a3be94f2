/*
 * Modal dialog, not dismissed by touches outside it, whose one wired control is the buy-silver
 * view; tapping it forwards to an optional OnYesClickListener. The layout is inflated in onCreate,
 * so the views exist only from the first show onward.
 */
package com.elsaria.writing.huawei.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elsaria.writing.huawei.R;

public class GoldVipBuysilverDialog extends Dialog {

    private OnYesClickListener yesOnClickListener;

    private TextView buySilverButton;

    public GoldVipBuysilverDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initViews() {
        buySilverButton = findViewById(R.id.buy_silver);
        buySilverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each tap, so it may be set after the dialog is shown;
                // while it is null, taps do nothing.
                if (yesOnClickListener != null) {
                    yesOnClickListener.onYesClick();
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gold_vip_buy_silver);
        setCanceledOnTouchOutside(false);
        // initViews must follow setContentView, since findViewById finds views only in the
        // inflated layout.
        initViews();
        initData();
        initListeners();
    }


    public void setYesOnclickListener(OnYesClickListener listener) {
        yesOnClickListener = listener;

    }
    private void initListeners() {

    }

    private void initData() {

    }

    public interface OnYesClickListener {
        void onYesClick();
    }

}
