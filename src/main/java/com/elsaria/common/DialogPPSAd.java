/*
 * Shows a consent dialog that cannot be cancelled, with its notice text built in code and two
 * bracketed link labels made clickable and recolored. Callers set the context, callback and
 * content through Builder, call build(), then show the dialog. Every user action reports through
 * the one ResultCallback. The cancel view calls onCancel. The confirm view calls onResult with
 * code "-1". The user-agreement link sends code "1" plus the builder's content, and the privacy
 * link sends code "2". Both buttons dismiss the dialog, while the links leave it open.
 */
package com.elsaria.common;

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

import com.elsaria.common.callback.ResultCallback;

public class DialogPPSAd extends Dialog {
   private Context context;
   /**
    * 回调事件
    */
   private ResultCallback<String> callback;
   /**
    * Returned only by the user-agreement link; the other callbacks send an empty string instead.
    * It stays null when Builder.content was never called.
    */
   private  String content;

   /**
    * Delegates to the one-argument constructor so the dialog gets the common dialog style, then
    * copies the builder's three values; later changes to the builder do not reach a dialog already
    * built.
    */
   public DialogPPSAd(Builder builder) {
      this(builder.context);
      this.context = builder.context;
      this.callback = builder.callback;
      this.content = builder.content;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.dialog_pps_ad);
      TextView tvMakeSure    = findViewById(R.id.tv_make_sure);
      TextView tvCancel      = findViewById(R.id.tv_cancel);
      TextView tvContent     = findViewById(R.id.tv_content);
      // Together these stop the back key and outside touches from closing the dialog, so the user
      // can close it only through the two buttons.
      setCancelable(false);
      setCanceledOnTouchOutside(false);
      tvCancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (null != callback) {
               callback.onCancel();
            }
            dismiss();
         }
      });
      tvMakeSure.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (null != callback) {
               // Confirm is reported as result code "-1" with an empty value rather than through a
               // separate callback method.
               callback.onResult("","-1");
            }
            dismiss();
         }
      });

      StringBuffer buffer = new StringBuffer();
      buffer.append("感谢您使用弈写，我们非常重视您的个人信息和隐私保护，特向您说明如下：").append("\n");
      buffer.append("1、在新使用服务前，我们会收集并使用到您的个人信息").append("\n");
      buffer.append("2、我们会严格按照政策要求保护您的个人信息").append("\n");
      buffer.append("3、未经您的允许，我们不会向任何第三方披露您的个人信息").append("\n");
      buffer.append("4、请关注隐私政策的更新").append("\n");
      buffer.append("5、点击“同意”，即表示您已阅读并同意《用户协议》 《隐私政策》");
      // The link labels below are located with indexOf in this text, so they must appear here
      // exactly as written; if either were missing, indexOf would give -1 and setSpan would reject
      // the range.
      String text = buffer.toString();

            // 创建SpannableStringBuilder
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // Used for the first link only: setting the same span object again on the same text
            // moves it rather than copying it, so the second link builds its own
            // ForegroundColorSpan.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2E8EFF"));
            String userAgreement = "《用户协议》";
            String privacyPolicy = "《隐私政策》";
            int userAgreementStart = text.indexOf(userAgreement);
            int privacyPolicyStart = text.indexOf(privacyPolicy);

            SpannableString spanna = new SpannableString(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
               @Override
               public void onClick(@NonNull View widget) {
                  // 点击事件
                  if (widget instanceof TextView) {
                     // 去除点击后的背景颜色
                     ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                  }
                  // Hands back the builder's content with code "1"; the dialog stays open, so the
                  // caller decides what to show for the agreement.
                  if (callback!=null){
                     callback.onResult(content, "1");
                  }
               }

               @Override
               public void updateDrawState(@NonNull TextPaint ds) {
                  super.updateDrawState(ds);
                  // 去除超链接的下划线
                  ds.setUnderlineText(false);
               }
            };
            // The range covers exactly the label, which is six characters long including its
            // brackets, so the span runs from start to start + 6; SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // it from growing if text is inserted at either edge.
            spanna.setSpan(clickableSpan, userAgreementStart, userAgreementStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanna.setSpan(colorSpan, userAgreementStart, userAgreementStart + userAgreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan1 = new ClickableSpan() {
               @Override
               public void onClick(@NonNull View widget) {
                  // 点击事件
                  if (widget instanceof TextView) {
                     // 去除点击后的背景颜色
                     ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                  }
                  if (callback!=null){
                     // The privacy link sends code "2" with no content, unlike the agreement link.
                     callback.onResult("", "2");
                  }
               }
               @Override
               public void updateDrawState(@NonNull TextPaint ds) {
                  super.updateDrawState(ds);
                  // 去除超链接的下划线
                  ds.setUnderlineText(false);
               }
            };
            spanna.setSpan(clickableSpan1, privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanna.setSpan(new ForegroundColorSpan(Color.parseColor("#2E8EFF")), privacyPolicyStart, privacyPolicyStart + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(spanna);
            // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans,
            // and the links would do nothing.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(ssb);
         }

    public DialogPPSAd(@NonNull Context context) {
      this(context, R.style.Common_Dialog_Style);
   }

   public DialogPPSAd(@NonNull Context context, int themeResId) {
      super(context, themeResId);
      this.context = context;
   }

   public static class Builder {
      protected Context              context;
      protected ResultCallback<String>   callback;
      protected String content;

      public Builder(Context context) {
         this.context = context;
      }

      public DialogPPSAd build() { return new DialogPPSAd(this);}

      public Builder callback(ResultCallback<String> callback) {
         this.callback = callback;
         return this;
      }

      public Builder content(String content){
         this.content = content;
         return this;
      }
   }
}
