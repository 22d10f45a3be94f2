/*
 * Shows a web page named in the launching intent inside an AgentWeb view, with a title bar, a back
 * button and a share button that appears only when a share link was supplied. onCreate copies the
 * intent extras into fields, then loadWebView builds the web view, exposes a JsBridge to page
 * script, loads the page with authorization and article id headers, and adds a long-press handler
 * that offers to save images. Pause, resume and destroy are forwarded to AgentWeb, and the back
 * key steps through web history before leaving. showShareDialog is reached both from the share
 * button and from page script, and reads the shared title, summary and activeType fields.
 */
package com.elsaria.writing.huawei.ui.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.elsaria.libframe.event.GulideEvent;
import com.elsaria.libframe.utils.ActivityStack;
import com.elsaria.libframe.utils.ToastUtils;
import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.libloading.widget.MessageUtils;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.utils.ImageDownloader;

import app.share.ShareData;
import app.share.ShareDialog;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ActivityWebViewActivity extends AppCompatActivity {

    @BindView(R.id.ll_webview)
    LinearLayout ll_webview;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share_url)
    ImageView iv_share_url;

    private Unbinder unbinder;
    //第三方浏览网页的组件
    private AgentWeb agentWeb;
    /**
     * URL to show. If it is still empty after onCreate, the title is not set and no web view is
     * created, so agentWeb stays null, which every lifecycle method checks for.
     */
    private String publicUrl = "";
    private String title = "";
    private String articleId = "";
    private String summary = "";
    /**
     * Link handed to the share dialog. Unlike the other extras it is read without a default, so it
     * is null when the key is absent; in that case, or when it is empty, the share button is
     * hidden and shares started by the page are ignored.
     */
    private String shareUrl = "";
    /**
     * Only the value 1 changes anything: wide viewport, overview mode and JavaScript are switched
     * on in loadWebView.
     */
    private int webviewType = 0;

    /**
     * Becomes "No" when the intent has extras but no such key, and stays "" when there are no
     * extras at all. "SHARE" adds the user code to the shared link and hides the share dialog's
     * buttons.
     */
    private String activeType = "";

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
        // Binding has to come after setContentView, because the views it looks up only exist once
        // the layout is inflated.
        unbinder = ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            publicUrl = bundle.getString("mPublicUrl", "");
            title = bundle.getString("mTitle", "");
            articleId = bundle.getString("m_article_id", "");
            webviewType = bundle.getInt("m_webview_type", 0);
            summary = bundle.getString("active_summary", "");
            shareUrl = bundle.getString("active_share_url");
            activeType = bundle.getString("active_type", "No");
        }
        // Returning early here skips both the share-button setup and loadWebView, so a missing URL
        // leaves a blank screen.
        if (TextUtils.isEmpty(publicUrl)) {
            return;
        }
        // The share button is INVISIBLE rather than GONE, so it keeps its space in the title bar.
        if (TextUtils.isEmpty(shareUrl)) {
            iv_share_url.setVisibility(View.INVISIBLE);
        } else {
            iv_share_url.setVisibility(View.VISIBLE);
        }
        tv_title.setText("" + title);
        loadWebView();
    }

    /**
     * 点击保存提示框
     * @param url 图片链接
     */
    public void onCreateDialog(final String url) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("保存图片到本地");
        //确定监听
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ImageDownloader.downloadImage(url, new ImageDownloader.DownloadCallback() {
                            @Override
                            public void onSaved(final File file) {
                                ActivityWebViewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null file gives no message at all; only onError
                                        // reports failures.
                                        if (file != null) {
                                            Uri uri = Uri.fromFile(file);
                                            //发送广播更新相册
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                                            sendBroadcast(intent);
                                            MessageUtils.show(ActivityWebViewActivity.this, "保存成功,保存路径" + file.getAbsolutePath().toString());
                                        }
                                    }
                                });
                            }
                            @Override public void onError(final String message) {
                                ActivityWebViewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MessageUtils.show(ActivityWebViewActivity.this, message);
                                    }
                                });
                            }
                        });
                    }
                }).start();
            }
        });
        //取消监听
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Cancel does nothing beyond the dismissal that the dialog button does by default.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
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
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (null != agentWeb) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @OnClick({R.id.iv_back, R.id.iv_share_url})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share_url:
                showShareDialog(shareUrl, title, summary);
                break;
        }
    }

    /**
     * The order matters. The builder must be given its clients before createAgentWeb, and ready()
     * must run before get(), because the settings, the JavaScript object and the URL loader below
     * all need the built agentWeb.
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
        if (webviewType == 1) {
            IAgentWebSettings agentWebSettings = agentWeb.getAgentWebSettings();
            agentWebSettings.getWebSettings().setUseWideViewPort(true);
            agentWebSettings.getWebSettings().setLoadWithOverviewMode(true);
            //设置支持JS
            agentWebSettings.getWebSettings().setJavaScriptEnabled(true);
        }
        //注入js
        agentWeb.getJsInterfaceHolder().addJavaObject("ytyJsApi", new JsBridge(this, new JsBridge.JsCallback() {
            @Override public void onShare() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        // A share started by the page is ignored when there is no share link.
                        if (TextUtils.isEmpty(shareUrl)) {
                            return;
                        }
                        showShareDialog(shareUrl, title, summary);
                    }
                });
            }

            @Override public void close() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override public void run() {
                        finish();
                    }
                });

            }
        }));
        //加载网页
        Map<String, String> headers = new HashMap<>();
        // These headers go only with this first request. Links followed later through
        // shouldOverrideUrlLoading are loaded without them.
        headers.put("Authorization", UserPrefs.getAuthorization());
        headers.put("myNewsId", articleId);
        agentWeb.getUrlLoader().loadUrl(publicUrl, headers);

        if (agentWeb != null) {
            final WebView webView = agentWeb.getWebCreator().getWebView();
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override public boolean onLongClick(View view) {
                    // The hit test describes what was under the finger at the moment of the long
                    // press; getExtra holds the image URL for image types.
                    final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                    //只处理图片类型
                    if (hitTestResult.getType() != WebView.HitTestResult.IMAGE_TYPE && hitTestResult.getType() != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                        return false;
                    }
                    // If both storage permissions are already held, the save dialog opens at once.
                    // Otherwise the runtime request is built and started, and the dialog opens
                    // only from onGranted.
                    String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
                    boolean flag = com.yanzhenjie.permission.AndPermission.hasPermissions(ActivityWebViewActivity.this, PERMISSIONS_STORAGE);
                    if (flag) {
                        //获取图片链接
                        String imageUrl = hitTestResult.getExtra();
                        onCreateDialog(imageUrl);
                    } else {
                        PermissionRequest request = com.yanzhenjie.permission.AndPermission.with(ActivityWebViewActivity.this).runtime().permission(PERMISSIONS_STORAGE);
                        request.onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override public void onAction(List<String> permissions) {
                                // Before opening the dialog, a GulideEvent with type -2 is posted
                                // on the default EventBus so subscribers are told that permission
                                // was granted.
                                GulideEvent gulideEvent = new GulideEvent();
                                gulideEvent.setType(-2);
                                EventBus.getDefault().post(gulideEvent);
                                onCreateDialog(hitTestResult.getExtra());
                            }
                        });
                        request.onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override public void onAction(List<String> permissions) {

                            }
                        });

                        // The rationale dialog cannot be cancelled with the back key. The user
                        // must choose: execute resumes the permission request, cancel ends it.
                        request.rationale(new com.yanzhenjie.permission.Rationale<List<String>>() {
                            @Override public void showRationale(Context context, List<String> data, final com.yanzhenjie.permission.RequestExecutor action) {
                                new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(false)//回退键不能取消对话框
                                    .setTitle(R.string.permission_title_permission_failed)
                                    .setMessage("图片保存到本地，需要获取图片存储权限")
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            action.execute();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            action.cancel();
                                        }
                                    })
                                    .show();

                            }
                        });
                        request.start();
                    }
                    // Returning true consumes the long press for images, so the default context
                    // behaviour does not also appear.
                    return true;
                }
            });
        }

    }

    /**
     * Non-http(s) links, for example "tel:123", are handed to another app through ACTION_VIEW. If
     * that throws, for example because no app handles the scheme, the exception is swallowed and
     * true still stops the web view from loading the link itself. http(s) links are loaded in the
     * same view.
     */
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
            // Returning false for an empty URL leaves it to the web view's default handling.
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
     * Calls straight through to AgentWeb's client, so the default progress indicator keeps
     * working.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    };

    private void showShareDialog(final String shareUrl, String title, String description) {
        String surl = shareUrl;
        if (activeType != null && activeType.equals("SHARE")) {
            surl = shareUrl + "?shareUserCode=" + UserPrefs.getUserInfoString("user_id");
        }
        ShareData shareData = new ShareData();
        shareData.setType("shareurl");
        shareData.setTitle(title);
        shareData.setShareUrl(surl);
        shareData.setDescription(description);

        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this);
        builder.setDimBackground(true);
        builder.setDimAmount(0.6f);
        builder.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setShareData(shareData);

        final ShareDialog popup = builder.build();
        // The popup is anchored at the bottom of the web container, with no offset.
        popup.show2(ll_webview, Gravity.BOTTOM, 0, 0);
        if (activeType.equals("SHARE")) {
            popup.hideButtons();
        }
        // Result codes: 0 builds a click-tracking map keyed by the media name; -1 shows the
        // failure message only if one was given; -2 and -3 show fixed cancel and permission-denied
        // texts. Any other code only closes the popup.
        popup.setShareListener(new ShareDialog.ShareCallback() {
            @Override public void onShareResult(SHARE_MEDIA media, int code, String message) {
                popup.dismissDialog();
                if (code == 0) {//分享成功
                    Map<String, String> params = new HashMap<>();
                    params.put("click", "click_share" + media.getName());
                } else if (code == -1) {//分享失败
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtils.showText(message);
                    }
                } else if (code == -2) {//取消分享
                    ToastUtils.showResId(R.string.share_cancel);
                } else if (code == -3) {//没有权限
                    ToastUtils.showResId(R.string.permission_denied);
                }
            }
        });
    }
}
