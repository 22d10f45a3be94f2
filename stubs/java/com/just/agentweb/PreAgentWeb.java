/* Stand-in for AgentWeb (com.just.agentweb), not the real library: the calls this app makes, over the platform WebView. */
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Puts the WebView into its parent. */
    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.attach();
            ready = true;
        }
        return this;
    }

    public AgentWeb get() {
        ready();
        return agentWeb;
    }

    public AgentWeb go(String url) {
        AgentWeb web = get();
        web.getUrlLoader().loadUrl(url);
        return web;
    }
}
