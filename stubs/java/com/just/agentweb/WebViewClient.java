/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

/** AgentWeb's WebViewClient is the platform one: the app overrides the page callbacks. */
public class WebViewClient extends android.webkit.WebViewClient {
}
