/*
 * Commands to the page are built as javascript: strings and pass through exec. Until
 * onPageFinished sees the editor page, exec holds them in pending, and once the page has loaded
 * they run in call order. Content comes back only when shouldOverrideUrlLoading intercepts the
 * callback scheme, which updates mContents. mContents therefore holds whichever was last: the HTML
 * set from Java or the HTML reported by the page.
 */
package com.elsaria.librichtextweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The project's WebView rich-text editor. It loads assets/richeditor/editor.html, whose script
 * (window.RE) keeps a contenteditable body. Every change is sent back through a
 * "re-callback://" navigation; the decoded HTML becomes the cached content returned by getHtml()
 * and is reported to the OnTextChangeListener. Calls made before the page has loaded are queued
 * and run once it has.
 */
public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private static final String SETUP_HTML = "file:///android_asset/richeditor/editor.html";
    private static final String CALLBACK_SCHEME = "re-callback://";

    /**
     * False until the editor page finishes loading; while it is false, exec queues commands
     * instead of running them.
     */
    private boolean isReady = false;
    private String mContents;
    private OnTextChangeListener mTextChangeListener;
    /**
     * Commands that are waiting for the page, kept in the order they were made.
     */
    private final List<String> pending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new EditorWebViewClient());
        // Loading only starts here, so any setter called right after construction lands in
        // pending.
        loadUrl(SETUP_HTML);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /**
     * A "re-callback://" navigation carries the URL-encoded HTML of the editor body.
     */
    private void callback(String text) {
        String encoded = text.substring(CALLBACK_SCHEME.length());
        try {
            mContents = URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            mContents = encoded;
        }
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        try {
            // URLEncoder writes spaces as '+', and replacing them with %20 gives standard
            // percent-encoding. Encoding also turns quotes and backslashes into escapes, so the
            // HTML cannot end the single-quoted JavaScript argument.
            exec("javascript:RE.setHtml('" + URLEncoder.encode(contents, "UTF-8").replace("+", "%20") + "');");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
        }
        // The cache is updated at once, so getHtml returns the new text even while the call is
        // still queued.
        mContents = contents;
    }

    public String getHtml() {
        // Null until setHtml is called or the page reports a change.
        return mContents;
    }

    public void setEditorFontColor(int color) {
        exec("javascript:RE.setBaseTextColor('" + convertHexColorString(color) + "');");
    }

    /**
     * The base text colour of the editor body.
     */
    public void setTextColor(int color) {
        setEditorFontColor(color);
    }

    public void setEditorFontSize(int px) {
        // The size is sent as a CSS length, so 16 becomes '16px'.
        exec("javascript:RE.setBaseFontSize('" + px + "px');");
    }

    /**
     * HTML font size 1..7 for the text typed next (document.execCommand fontSize).
     */
    public void setFontSize(int fontSize) {
        // Values outside 1..7 are dropped without any call; for example, 0 or 8 sends nothing to
        // the page.
        if (fontSize > 7 || fontSize < 1) {
            return;
        }
        exec("javascript:RE.setFontSize('" + fontSize + "');");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // The same padding is also sent to the page script as px values, after the view's own
        // padding is set.
        exec("javascript:RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom
                + "px');");
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setEditorWidth(int px) {
        exec("javascript:RE.setWidth('" + px + "px');");
    }

    public void setEditorHeight(int px) {
        exec("javascript:RE.setHeight('" + px + "px');");
    }

    public void setPlaceholder(String placeholder) {
        exec("javascript:RE.setPlaceholder('" + escape(placeholder) + "');");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        exec("javascript:RE.setInputEnabled(" + inputEnabled + ")");
    }

    private static String escape(String text) {
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, O'Neil becomes O\'Neil.
        return text == null ? "" : text.replace("\\", "\\\\").replace("'", "\\'");
    }

    private static String convertHexColorString(int color) {
        // Masks off the alpha byte and prints six upper-case hex digits, so 0xFF3366CC gives
        // "#3366CC".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    protected void exec(final String trigger) {
        if (isReady) {
            load(trigger);
        } else {
            pending.add(trigger);
        }
    }

    private void load(String trigger) {
        // evaluateJavascript exists only from KitKat on; older versions run the javascript: URL
        // through loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(trigger, null);
        } else {
            loadUrl(trigger);
        }
    }

    protected class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The flag is set only for the editor page itself, and any other page finishing clears
            // it, so later calls queue again.
            isReady = url != null && url.equalsIgnoreCase(SETUP_HTML);
            if (isReady) {
                // Queued calls run once each, in the order they were made; emptying the list keeps
                // a later reload of the editor page from replaying them.
                List<String> calls = new ArrayList<>(pending);
                pending.clear();
                for (String call : calls) {
                    load(call);
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith(CALLBACK_SCHEME)) {
                callback(url);
                // Returning true stops the WebView from navigating to the callback URL, so the
                // editor page stays loaded.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
