/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * A platform WebView put into the given parent, with the app's clients, its settings, its
 * JavaScript objects and a URL loader that sends the headers it is given.
 */
public class AgentWeb {
    private final Activity activity;
    private final ViewGroup parent;
    private final ViewGroup.LayoutParams layoutParams;
    private final WebView webView;

    private AgentWeb(CommonBuilder builder) {
        this.activity = builder.activity;
        this.parent = builder.parent;
        this.layoutParams = builder.layoutParams;
        this.webView = new WebView(activity);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(builder.webViewClient != null ? builder.webViewClient : new android.webkit.WebViewClient());
        if (builder.webChromeClient != null) {
            webView.setWebChromeClient(builder.webChromeClient);
        }
    }

    public static AgentBuilder with(Activity activity) {
        if (activity == null) {
            throw new NullPointerException("activity can not be null");
        }
        return new AgentBuilder(activity);
    }

    void attach() {
        if (parent != null && webView.getParent() == null) {
            if (layoutParams != null) {
                parent.addView(webView, layoutParams);
            } else {
                parent.addView(webView);
            }
        }
    }

    public WebCreator getWebCreator() {
        return () -> webView;
    }

    public IAgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // Any object is added as given. AgentWeb's holder first checks that the object has
                // a method annotated @JavascriptInterface and throws JsInterfaceObjectException if
                // it has none; this stub makes no such check.
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        // These calls run on whichever thread makes them. AgentWeb's loader instead posts them to
        // the main thread when it is called from another thread.
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void loadUrl(String url, Map<String, String> headers) {
                webView.loadUrl(url, headers == null ? new HashMap<>() : headers);
            }

            @Override
            public void reload() {
                webView.reload();
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.stopLoading();
                webView.destroy();
            }
        };
    }

    public boolean back() {
        // Only WebView history is checked here. AgentWeb's back handling first leaves a
        // full-screen video before it goes back in history.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class AgentBuilder {
        private final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new IndicatorBuilder(new CommonBuilder(activity, parent, lp));
        }
    }

    public static class IndicatorBuilder {
        private final CommonBuilder commonBuilder;

        IndicatorBuilder(CommonBuilder commonBuilder) {
            this.commonBuilder = commonBuilder;
        }

        /** The default top progress bar; the platform WebView shows none, the page loads as usual. */
        public CommonBuilder useDefaultIndicator() {
            return commonBuilder;
        }
    }

    public static class CommonBuilder {
        private final Activity activity;
        private final ViewGroup parent;
        private final ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;

        CommonBuilder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
