/*
 * Receives Tencent XG push callbacks and turns notification clicks into screens. Registration and
 * tag results are ignored, and pass-through text and unregistration results are only logged. A
 * shown notification is copied into a NotificationRecord along with its display time. On a click,
 * the notification's custom content, a JSON object, is read for msgType. WEB and ACTIVE open
 * ActivityWebViewActivity with a URL and title taken from its data. Any other type, or no custom
 * content at all, opens MainHomeActivity.
 */
package com.elsaria.writing.huawei.message;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.elsaria.libframe.bean.ActiveBean;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.elsaria.writing.huawei.ui.webview.ActivityWebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {


    public MessageReceiver() {
        new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
    }


    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
    }


    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Pass-through messages are only logged. Nothing is shown or opened for them.
        AppLogger.debug("应用内部消息--->" + message.toString());
    }


    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {

    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {

    }


    @Override
    public void onUnregisterResult(Context context, int i) {
        // Without a context the callback ends silently.
        if (context == null) {
            return;
        }
        // Code 0 means success. Any other code is appended to the failure text, so 3 logs that
        // text followed by 3.
        String text = i == 0 ? "反注册成功" : "反注册失败" + i;
        Log.d("TPushReceiver", text);
    }


    /**
     * 通知展示时记录通知信息
     * @param context
     * @param message
     */
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        // Either argument being null skips recording entirely.
        if (context == null || message == null) {
            return;
        }
        // Copies the shown notification's id, title, content, action type and activity into one
        // record.
        NotificationRecord record = new NotificationRecord();
        record.setMsgId(message.getMsgId());
        record.setTitle(message.getTitle());
        record.setContent(message.getContent());
        record.setNotificationActionType(message.getNotificationActionType());
        record.setActivity(message.getActivity());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Stamps the moment this callback runs in the device's local time, formatted as yyyy-MM-dd
        // HH:mm:ss.
        record.setShowTime(formatter.format(Calendar.getInstance().getTime()));
    }

    /**
     * 点击通知后根据 msgType 打开对应页面
     * @param context
     * @param message
     */
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        //清空通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app currently shows, not just the clicked one.
        notificationManager.cancelAll();
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Clicked and deleted actions get a label. Any other action type leaves text empty, so an
        // empty string is logged.
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            text = "通知被清除 :" + message;
        }
        AppLogger.info("" + text);
        AppLogger.info("获取到的消息--->" + message.toString());
        //获取自定义key-value
        String customContent = message.getCustomContent();
        // Null or empty custom content skips parsing and goes to the else branch, which opens the
        // home screen.
        if (!TextUtils.isEmpty(customContent)) {
            try {
                //解析获取到的字符串
                JSONObject customContentJson = new JSONObject(customContent);
                //msgType 推送消息的分类(WEB:网页 ACTIVE:活动页面)
                String msgType;
                // A missing or empty msgType opens nothing from this block. Only a present,
                // non-empty value reaches the switch.
                if (customContentJson.has("msgType")) {
                    msgType = customContentJson.getString("msgType");
                    if (!TextUtils.isEmpty(msgType)) {
                        switch (msgType) {
                            case "WEB":
                                //打开网页
                                if (customContentJson.has("data")) {
                                    // For example,
                                    // {"msgType":"WEB","data":{"url":"u","title":"t"}} opens the
                                    // web view on u titled t. If data is not an object,
                                    // getJSONObject throws into the catch and nothing opens.
                                    JSONObject data = customContentJson.getJSONObject("data");
                                    String url = "";
                                    String title = "";
                                    // A missing url or title stays an empty string instead of
                                    // failing.
                                    if (data.has("url")) {
                                        url = data.getString("url");
                                    }
                                    if (data.has("title")) {
                                        title = data.getString("title");
                                    }
                                    Intent activeDetailIntent = new Intent();
                                    Bundle bundle5 = new Bundle();
                                    bundle5.putString("mPublicUrl", url);
                                    bundle5.putString("mTitle", title);
                                    bundle5.putInt("m_webview_type", 1);
                                    // The WEB case has no summary or share link, so both are
                                    // passed as empty strings.
                                    bundle5.putString("active_summary", "");
                                    bundle5.putString("active_share_url", "");
                                    activeDetailIntent.setClass(context,ActivityWebViewActivity.class);
                                    activeDetailIntent.putExtras(bundle5);
                                    // Starting an activity from a non-Activity context such as
                                    // this receiver's requires FLAG_ACTIVITY_NEW_TASK.
                                    activeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(activeDetailIntent);
                                }
                                break;
                            case "ACTIVE":
                                //打开活动界面
                                if (customContentJson.has("data")) {
                                    // getString returns the text of data whether it arrived as a
                                    // JSON string or as a nested object. Gson then parses that
                                    // text.
                                    String data = customContentJson.getString("data");
                                    ActiveBean activeBean = new Gson().fromJson(data, ActiveBean.class);
                                    // Gson returns null for empty data text, and then no screen
                                    // opens.
                                    if (activeBean != null) {
                                        Intent activeDetailIntent = new Intent();
                                        Bundle bundle5 = new Bundle();
                                        // The active page's URL, name, summary and share URL all
                                        // come from the bean. The web view type is 1, as in the
                                        // WEB case.
                                        bundle5.putString("mPublicUrl", activeBean.getActiveUrl());
                                        bundle5.putString("mTitle", activeBean.getName());
                                        bundle5.putInt("m_webview_type", 1);
                                        bundle5.putString("active_summary", activeBean.getSummary());
                                        bundle5.putString("active_share_url", activeBean.getShareUrl());
                                        activeDetailIntent.setClass(context,ActivityWebViewActivity.class);
                                        activeDetailIntent.putExtras(bundle5);
                                        activeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(activeDetailIntent);
                                    }
                                }
                                break;
                            default:
                                // Any unrecognised msgType, for example "NEWS", falls back to the
                                // home screen.
                                Intent openAppIntent = new Intent(context, MainHomeActivity.class);
                                openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(openAppIntent);
                                break;
                        }
                    }

                }
            } catch (Exception e) {
                // Malformed JSON or a Gson failure is printed, and nothing from the switch is
                // opened.
                e.printStackTrace();
            }
        }else {
            // No custom key-value data at all, so the home screen opens.
            Intent openAppIntent = new Intent(context, MainHomeActivity.class);
            openAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(openAppIntent);
        }
       Intent ideaIntent = new Intent(context, ActivityWebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("mPublicUrl", "http://www.baidu.com");
        bundle.putString("mTitle", "百度");
        bundle.putString("active_summary", "这是一个活动");
        bundle.putString("active_share_url", "http://www.baidu.com");
        bundle.putInt("m_webview_type", 1);
        ideaIntent.putExtras(bundle);
        ideaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(ideaIntent);

    }
}
