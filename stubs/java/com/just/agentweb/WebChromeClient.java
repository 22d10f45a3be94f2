/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
