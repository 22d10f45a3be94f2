/*
 * Launch screen that decides where the app goes next. If the protocol has not been accepted, it
 * shows a DialogPPSAd with the agreement. Accepting stores that choice, initializes WeChat, Umeng
 * and HMS services, then navigates on. The dialog's other actions open the user agreement or
 * privacy policy in PublicWebViewActivity, and cancelling finishes the activity. If the protocol
 * was already accepted, only game services are initialized here before navigating. jumpToMain then
 * sends first-time users to BannerActivity and everyone else to MainHomeActivity after a
 * one-second delay.
 */
package com.elsaria.writing.huawei.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elsaria.common.DialogPPSAd;
import com.elsaria.common.callback.ResultCallback;
import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.libframe.base.ContentView;
import com.elsaria.libframe.mvpbase.BaseMvpActivity;
import com.elsaria.libframe.mvpbase.ProgressView;
import com.elsaria.libframe.utils.LogUtil;
import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.app.AnalyticsInitializer;
import com.elsaria.writing.huawei.app.SampleApplicationLike;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.webview.PublicWebViewActivity;

import app.hms.HmsHelper;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseMvpActivity implements ProgressView {

    /**
     * These fields are filled by SplashActivity_ViewBinding.
     */
    @BindView(R.id.fl_bottom)
    FrameLayout fl_bottom;

    @BindView(R.id.fl_ad_content)
    FrameLayout fl_ad_content;

    @BindView(R.id.fl_no_ad)
    FrameLayout fl_no_ad;
    @BindView(R.id.ll_root_view)
    RelativeLayout ll_root_view;

    @BindView(R.id.skip_view)
    TextView skip_view;

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 导航到Main
     */
    private void navigateToMain() {
        jumpToMain();
    }

    private void startMainActivity(){
        Intent intent = new Intent();
        intent.setClass(SplashActivity.this, MainHomeActivity.class);
        startActivity(intent);
        // Finishing keeps the splash screen out of the back stack.
        finish();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // initWidget checks the same flag, so the two methods split the startup work between
        // first-run and returning users.
        if (!UserPrefs.isProtocolAccepted()) {
            DialogPPSAd.Builder builder  = new DialogPPSAd.Builder(this);
            builder.content("https://docs.example/protocol/write")
                    .callback(new ResultCallback<String>() {//自定义回调
                        @Override
                        public void onResult(String data, String action) {
                            // Action codes from the dialog: "-1" accepts, "1" opens the user
                            // agreement, "2" opens the privacy policy; any other action does
                            // nothing here.
                            switch (action){
                                case "-1":
                                    UserPrefs.setProtocolAccepted(true);
                                    ((SampleApplicationLike) BaseApplication.getInstance()).initWechat();

                                    AnalyticsInitializer.initUmeng(getApplication());

                                    // Game services start on the HUAWEI channel, or on any other
                                    // channel only when running on a Huawei device; the accepted
                                    // branch below applies the same rule.
                                    if (SampleApplicationLike.getChannel() == AppChannel.HUAWEI) {
                                        HmsHelper.initGameServices(SplashActivity.this);
                                    } else {
                                        if (SampleApplicationLike.isHuaweiDevice()) {
                                            HmsHelper.initGameServices(SplashActivity.this);
                                        }
                                    }
                                    // Failure is only logged, so an analytics error cannot stop
                                    // navigation; this repeats what initWidget does for users who
                                    // had already accepted.
                                    try {
                                        if (SampleApplicationLike.isHuaweiDevice()) {
                                            HmsHelper.enableAnalytics(SplashActivity.this);
                                        }
                                    }catch ( Exception e ){
                                        LogUtil.logInfo("启动错误日志 "+e.getMessage());
                                    }

                                    // Navigation happens only after the SDK setup above has run.
                                    navigateToMain();
                                    break;
                                case "1":
                                    {
                                        Intent intent = new Intent();
                                        intent.setClass(SplashActivity.this, PublicWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("mPublicUrl","https://docs.example/protocol/app");
                                        bundle.putString("mTitle","用户协议");
                                        // Both protocol pages open with the same type value and
                                        // differ only in URL and title.
                                        bundle.putInt("m_webview_type",1);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    break;
                                case "2":
                                {
                                    Intent intent = new Intent();
                                    intent.setClass(SplashActivity.this, PublicWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("mPublicUrl","https://docs.example/protocol/write");
                                    bundle.putString("mTitle","隐私政策");
                                    bundle.putInt("m_webview_type",1);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                break;
                            }

                            if (!TextUtils.isEmpty(data)) {
                                //如果有data
                            }
                        }

                        @Override
                        public void onCancel() {
                            //取消后，关闭app
                            finish();
                        }
                    });
            DialogPPSAd ad = builder.build();

            ad.show();
        } else {
            // Returning users skip the WeChat and Umeng setup here; analytics for them is enabled
            // in initWidget.
            if (SampleApplicationLike.getChannel() == AppChannel.HUAWEI) {
                HmsHelper.initGameServices(this);
            } else {
                if (SampleApplicationLike.isHuaweiDevice()) {
                    HmsHelper.initGameServices(this);
                }
            }

            navigateToMain();
        }
    }

    @Override
    public void initWidget() {
        // Only returning users reach this; first-run users get analytics enabled inside the accept
        // callback instead.
        if (UserPrefs.isProtocolAccepted()) {

            try {
                if (SampleApplicationLike.isHuaweiDevice()) {
                    HmsHelper.enableAnalytics(this);
                }
            }catch ( Exception e ){
                LogUtil.logInfo("启动错误日志 "+e.getMessage());
            }

        }
        // Reset on every launch, whether or not the protocol has been accepted.
        UserPrefs.setBindPhoneFlag(false);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    public void jumpToMain() {

        String firstLaunch = UserPrefs.getFirstLaunch();

        // A fresh install (empty value) or "0" goes to BannerActivity; once the banner stores "1",
        // later launches take the delayed path to the home screen.
        if (TextUtils.isEmpty(firstLaunch) || "0".equals(firstLaunch)) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, BannerActivity.class);
            startActivity(intent);
            finish();

        } else {
            // The no-argument Handler posts to the current thread's looper, and the posted
            // runnable keeps a reference to this activity until it runs 1000 ms later.
            Handler handler = new Handler();
            handler.postDelayed(() -> startMainActivity(), 1000);   // 延迟 1 秒执行代码
        }


    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, so the user cannot close the splash screen with it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the ad container, hides the no-ad frame and shows the ad frame.
     */
    public void onLoadAd() {
        fl_ad_content.removeAllViews();
        fl_no_ad.setVisibility(View.GONE);
        fl_ad_content.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    /**
     * Returns this activity itself.
     */
    public Activity getActivity() {
        return this;
    }
}
