/*
 * Modal dialog that asks the user to bind a phone number, built only through its Builder. Each
 * control reports to the optional IndexedCallback with a string tag and a fixed index: close 1,
 * the rights link 2, bind 3 and unbind 4. Close, bind and unbind then dismiss the dialog, while
 * the link leaves it open. Back and outside taps are disabled, so those three buttons are the only
 * ways out.
 */
package com.elsaria.writing.huawei.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.listener.IndexedCallback;

//绑定手机号码对话框
public class BindPhoneDialog extends Dialog {

    private ImageView ivClose;
    private TextView tvPrivacy;
    private TextView tvBind;
    private TextView tvUnbind;
    /**
     * Set once from the Builder and may be null, so every click handler checks it before calling.
     */
    private IndexedCallback<String> listener;

    /**
     * Chains through the context constructor to apply the App_Dialog theme, then copies the
     * listener.
     */
    private BindPhoneDialog(Builder builder) {
        this(builder.context);
        this.listener = builder.listener;
    }

    private BindPhoneDialog(@NonNull Context context) {
        this(context, R.style.App_Dialog);
    }

    private BindPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bind_phone_dialog);

        ivClose = findViewById(R.id.iv_close_dialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect("iv_close_dialog", 1);
                }
                dismiss();
            }
        });

        tvPrivacy = findViewById(R.id.tv_get_quanyi);
        // The span offsets below count from the end of this string, so any edit to its tail must
        // keep the clickable part as the last 8 characters.
        SpannableString ss = new SpannableString("您现在还没有绑定手机号码，根据国 家法律要求，内容创作必须绑定手机 号码,了解《用户使用权益》");
        // The span covers the final 8 characters, which are the bracketed title at the end of the
        // message.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onSelect("get_quanyi", 2);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setColor(Color.parseColor("#2E8EFF"));
                ds.bgColor = Color.WHITE;
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        },ss.length()-8,ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPrivacy.setText(ss);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps; without it the link
        // text does not respond.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        tvBind = findViewById(R.id.tv_bind_phone);
        tvBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect("tv_bind_phone", 3);
                }
                dismiss();
            }
        });

        tvUnbind = findViewById(R.id.tv_unbind_phone);
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect("tv_unbind_phone", 4);
                }
                dismiss();
            }
        });

        // With both flags off, neither outside taps nor the back key dismiss the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }


    /**
     * Collects the context and the optional listener; build() creates the dialog but does not show
     * it.
     */
    public static class Builder {
        Context context;

        IndexedCallback<String> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public BindPhoneDialog build() {
            return new BindPhoneDialog(this);
        }

        public Builder setListener(IndexedCallback<String> listener) {
            this.listener = listener;
            return this;
        }
    }
}
