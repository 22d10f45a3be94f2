/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
