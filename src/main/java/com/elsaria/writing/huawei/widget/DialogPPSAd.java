/*
 * A privacy consent dialog that cannot be cancelled, built with a Builder that holds an optional
 * callback and an extra string. onCreate inflates dialog_pps_ad and wires cancel to onCancel and
 * confirm to onConfirm with an empty string; both buttons then dismiss. It fills the content view
 * with a fixed notice whose closing agreement title is blue and tappable. Tapping that title calls
 * onConfirm with extra but leaves the dialog open.
 */
package com.elsaria.writing.huawei.widget;

import com.elsaria.writing.huawei.R;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class DialogPPSAd extends Dialog {

    private DialogCallback<String> callback;
    private String extra;

    /**
     * Collects context, extra and callback; build passes the Builder to the DialogPPSAd(Builder)
     * constructor, and fields left unset stay null.
     */
    public static class Builder {

        protected Context context;
        protected String extra;
        protected DialogCallback<String> callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }


        public Builder setCallback(DialogCallback<String> callback) {
            this.callback = callback;
            return this;
        }

        public DialogPPSAd build() {
            return new DialogPPSAd(this);
        }
    }


    /**
     * Chains to the themed constructor first, so the dialog uses Common_Dialog_Style, then copies
     * callback and extra, either of which may be null.
     */
    public DialogPPSAd(Builder builder) {
        this(builder.context);
        this.callback = builder.callback;
        this.extra = builder.extra;
    }

    public DialogPPSAd(@NonNull Context context) {
        this(context, R.style.Common_Dialog_Style);
    }

    public DialogPPSAd(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pps_ad);

        // 找出控件

        final TextView btn_ok = (TextView) findViewById(R.id.tv_make_sure);
        final TextView btn_cancel = (TextView) findViewById(R.id.tv_cancel);

        final TextView content = (TextView) findViewById(R.id.tv_content);
        // With back-key cancel and outside touches both off, the dialog closes only through the
        // two buttons within this class.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler checks for a null callback, so a dialog built without one still
                // dismisses.
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Confirm sends an empty string; only the agreement link sends the extra
                    // value.
                    callback.onConfirm("");
                }
                dismiss();
            }
        });


        StringBuffer sb = new StringBuffer();
        sb.append("感谢您使用弈写，我们非常重视您的个人信息和隐私保护，特向您说明如下：").append("\n");
        sb.append("1、在新使用服务前，我们会收集并使用到您的个人信息").append("\n");
        sb.append("2、我们会严格按照政策要求保护您的个人信息").append("\n");
        sb.append("3、未经您的允许，我们不会向任何第三方披露您的个人信息").append("\n");
        sb.append("4、请关注隐私政策的更新").append("\n");
        // The text must end with the 12-character title 《用户协议及其隐私政策》, because the span offsets
        // below count back from msg.length().
        sb.append("5、点击“同意”，即表示您已阅读并同意《用户协议及其隐私政策》");
        String msg= sb.toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        ForegroundColorSpan colorspan = new ForegroundColorSpan(Color.parseColor("#2E8EFF"));


        SpannableString spannableString = new SpannableString(msg);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // A fully transparent highlight hides the background LinkMovementMethod paints on
                // the tapped span.
                if (view instanceof TextView) {
                    ((TextView) view).setHighlightColor(Color.parseColor("#00000000"));
                }

                // Unlike the buttons, this path does not dismiss, so confirm can fire again with a
                // different argument.
                if (callback != null) {
                    callback.onConfirm(extra);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removing the underline leaves colour as the only sign that the title is a link.
                ds.setUnderlineText(false);
            }
        }, msg.length() - 12, msg.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour span runs to msg.length(), one character past the clickable span, so the
        // closing 》 is blue but not tappable; both spans start at 《, 12 characters from the end.
        spannableString.setSpan(colorspan, msg.length() - 12, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 让包含的超链接有响应事件
        spannableStringBuilder.append(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(spannableStringBuilder);

    }
}
