/*
 * Loads a URL given in the launching intent into an AgentWeb view, with a title and a back button,
 * sending the stored authorization and article id as request headers. onCreate reads the extras
 * and calls loadWebView, and the lifecycle methods forward pause, resume and destroy to AgentWeb.
 * The back key steps through web history before closing. No script bridge, share action or image
 * saving is set up here, and JavaScript is not switched on explicitly.
 */
package com.elsaria.writing.huawei.ui.webview;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PreAgentWeb;
import com.just.agentweb.WebViewClient;
import com.elsaria.libframe.utils.ActivityStack;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.writing.huawei.R;

import java.util.HashMap;
import java.util.Map;

public class PublicWebViewActivity extends AppCompatActivity {

    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    private Unbinder unbinder;
    //第三方浏览网页的组件
    private AgentWeb agentWeb;
    /**
     * If it is empty after onCreate, no web view is created and agentWeb stays null, which the
     * lifecycle methods check for.
     */
    private String publicUrl = "";
    private String title = "";
    private String articleId = "";
    /**
     * Only the value 1 changes anything: the page is fitted to the screen width.
     */
    private int webviewType = 0;
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 旋转强制刷新
        if (agentWeb != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (webView != null)
                webView.reload();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        unbinder = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publicUrl = bundle.getString("mPublicUrl", "");
            title = bundle.getString("mTitle", "");
            articleId = bundle.getString("m_article_id", "");
            webviewType = bundle.getInt("m_webview_type", 0);
        }
        // The URL and article id are logged before the empty check, so an empty URL still shows up
        // in the log.
        AppLogger.log("mPublicUrl-->"+publicUrl);
        AppLogger.log("mMyArticleId-->"+articleId);
        if (TextUtils.isEmpty(publicUrl)) {
            return;
        }
        tv_title.setText("" + title);
        loadWebView();
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is destroyed before super.onDestroy, and the bindings are released afterwards.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
        ActivityStack.remove(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The builder must be given its clients before createAgentWeb, and ready() must run before
     * get(). Settings and loadUrl depend on the built agentWeb.
     */
    private void loadWebView() {
        if (TextUtils.isEmpty(publicUrl)) {
            return;
        }
        //创建webview
        AgentWeb.CommonBuilder c = AgentWeb.with(this)
                .setAgentWebParent(ll_webview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb的父控件。
                .useDefaultIndicator();
        c.setWebViewClient(webViewClient);
        c.setWebChromeClient(chromeClient);

        //创建agentWeb
        PreAgentWeb f = c.createAgentWeb();
        f.ready();
        agentWeb = f.get();

        //让webview适应屏幕
        if(webviewType == 1)
        {
            IAgentWebSettings agentWebSettings = agentWeb.getAgentWebSettings();
            agentWebSettings.getWebSettings().setUseWideViewPort(true);
            agentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
        }

        //加载网页
        Map<String, String> headers = new HashMap<>();
        // These headers go only with this first request; links followed later are loaded without
        // them.
        headers.put("Authorization", UserPrefs.getAuthorization());
        headers.put("myNewsId", articleId);
        agentWeb.getUrlLoader().loadUrl(publicUrl, headers);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView voidWebView, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            try {
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return true;
            }
            voidWebView.loadUrl(url);
            return true;
        }
    };

    /**
     * Calls straight through to AgentWeb's client, so its default progress indicator keeps
     * working.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };
}
