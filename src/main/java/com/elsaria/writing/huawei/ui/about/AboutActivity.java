/*
 * An about screen. onCreate sets the title, shows a version label read from the package manager,
 * and builds a line with two colored, clickable links. Each link, like the detail row, opens
 * PublicWebViewActivity with a URL, a title and a web view type in the extras. The agreement row
 * goes through openPolicyPage, and the mark row only shows a toast. Clicks on the three rows and
 * the back button arrive through the @OnClick binding.
 */
package com.elsaria.writing.huawei.ui.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsaria.libframe.base.BaseActivity;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libloading.widget.ToastUtil;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_about_version)
    TextView tv_about_version;
    @BindView(R.id.rl_about_detail)
    RelativeLayout rl_about_detail;
    @BindView(R.id.rl_about_agreement)
    RelativeLayout rl_about_agreement;
    @BindView(R.id.rl_about_mark)
    RelativeLayout rl_about_mark;
    @BindView(R.id.tv_service_content)
    TextView tv_service_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText("关于我们");
        // packageCode returns an empty string when the lookup fails, so the label then ends right
        // after the "V".
        tv_about_version.setText("版本号: V" + packageCode(this));

        tv_service_content.setText(buildAgreementText());
        // LinkMovementMethod makes the ClickableSpans react to taps. Without it the links would be
        // colored text only.
        tv_service_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the first link, a " | " separator, then the second link. Each link has a color span
     * and a click span covering its whole length.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        SpannableString spl = new SpannableString("用户协议");
        int colorS = Color.parseColor("#2E8EFF");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its edges, so
        // the separator appended later stays plain.
        spl.setSpan(new ForegroundColorSpan(colorS), 0, spl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spl.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A fully transparent highlight color hides the background the TextView draws
                // behind a tapped link.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }
                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The same URL and title as openPolicyPage(1), plus the web view type extra.
                bundle.putString("mPublicUrl", "https://app.example/protocol/app");
                bundle.putString("mTitle", "用户协议");
                bundle.putInt("m_webview_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, 0, spl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(spl);

        ssb.append(" | ");

        SpannableString pri = new SpannableString("隐私政策");
        int color = Color.parseColor("#2E8EFF");
        pri.setSpan(new ForegroundColorSpan(color), 0, pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        pri.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
                }

                Intent intent = new Intent();
                intent.setClass(AboutActivity.this, PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                // The same URL as the branch of openPolicyPage taken for any value other than 1.
                bundle.putString("mPublicUrl", "https://app.example/protocol/write");
                bundle.putString("mTitle", "隐私政策 ");
                bundle.putInt("m_webview_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint tp) {
                super.updateDrawState(tp);
            }
        }, 0, pri.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(pri);

        return ssb;
    }

    @OnClick({R.id.rl_about_detail, R.id.rl_about_agreement, R.id.rl_about_mark, R.id.ibtn_back})
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.rl_about_detail:
                Intent intent = new Intent();
                intent.setClass(this, PublicWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("mPublicUrl", "https://app.example/static/html/helpdoc/index.htm");
                bundle.putString("mTitle", "弈写说明");
                bundle.putInt("m_webview_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_about_agreement:
                // Passing 1 selects the agreement page.
                openPolicyPage(1);
                break;
            case R.id.rl_about_mark:
                ToastUtil.show(this, "暂未开通");
                break;
            case R.id.ibtn_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * When i is 1, it picks the agreement URL and title; any other value picks the privacy ones.
     * Only those two extras are put in the bundle.
     */
    private void openPolicyPage(int i) {
        Intent intent = new Intent();
        intent.setClass(this, PublicWebViewActivity.class);
        Bundle bundle = new Bundle();
        if (i == 1) {
            bundle.putString("mPublicUrl", "https://app.example/protocol/app");
            bundle.putString("mTitle", "用户协议");
        } else {
            bundle.putString("mPublicUrl", "https://app.example/protocol/write");
            bundle.putString("mTitle", "隐私政策");
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Reads versionName from this app's own package info. On NameNotFoundException it prints the
     * stack trace and returns the initial empty string.
     */
    public String packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

}
