/*
 * Records what was shown for one push notification: message id, title, text, action type, the
 * target activity name and the time it was shown. All fields start at their Java defaults (0,
 * null) until set.
 */
package com.elsaria.writing.huawei.message;

/**
 * What was known of a push notification when it was shown.
 */
public class NotificationRecord {

    /**
     * A long id; it reads 0 until set.
     */
    private long msgId;
    private String title;
    private String content;
    /**
     * An int code; this class gives no meaning to its values.
     */
    private int notificationActionType;
    /**
     * Kept as plain text; nothing here resolves it to a class.
     */
    private String activity;
    private String showTime;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNotificationActionType() {
        return notificationActionType;
    }

    public void setNotificationActionType(int notificationActionType) {
        this.notificationActionType = notificationActionType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }
}
