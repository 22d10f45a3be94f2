/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

import java.util.Map;

public interface IUrlLoader {
    void loadUrl(String url);

    /** Loads the page sending the given extra HTTP headers with the request. */
    void loadUrl(String url, Map<String, String> headers);

    void reload();
}
