/*
 * Carries what a listener needs to open or share a campaign page: a type string, title, share and
 * page addresses, a summary and a web view mode. All six values come through the one constructor,
 * and every one but webviewType can be replaced later through a setter.
 */
package com.elsaria.libframe.event;

/**
 * An activity (campaign) to open or share.
 */
public class ShareEvent {

    private String type;
    private String title;
    private String shareUrl;
    private String activeUrl;
    private String summary;
    /**
     * Read-only after construction, since the class gives it a getter but no setter.
     */
    private int webviewType;

    public ShareEvent(String type, String title, String shareUrl, String activeUrl, String summary, int webviewType) {
        this.type = type;
        this.title = title;
        this.shareUrl = shareUrl;
        this.activeUrl = activeUrl;
        this.summary = summary;
        this.webviewType = webviewType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getActiveUrl() {
        return activeUrl;
    }

    public void setActiveUrl(String activeUrl) {
        this.activeUrl = activeUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getWebviewType() {
        return webviewType;
    }
}
