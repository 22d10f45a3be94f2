// Stand-in for Tencent XG push (TPNS), not the real library: the clicked notification, read from
// the push service's click broadcast.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    public static final long NOTIFACTION_CLICKED_TYPE = 0L;
    public static final long NOTIFACTION_DELETED_TYPE = 2L;

    private long msgId;
    private String title;
    private String content;
    private long actionType;
    private String customContent;

    /** The click broadcast's extras: msgId, title, content, custom_content, action. */
    static XGPushClickedResult fromIntent(Intent intent) {
        XGPushClickedResult r = new XGPushClickedResult();
        r.msgId = intent.getLongExtra("msgId", 0L);
        r.title = intent.getStringExtra("title");
        r.content = intent.getStringExtra("content");
        r.customContent = intent.getStringExtra("custom_content");
        r.actionType = intent.getLongExtra("action", NOTIFACTION_CLICKED_TYPE);
        return r;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", content=" + content
                + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
