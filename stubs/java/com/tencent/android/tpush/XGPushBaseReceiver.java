// Stand-in for Tencent XG push (TPNS), not the real library: there is no push service, so no
// message arrives from a server. A notification click broadcast (the FEEDBACK action, as the push
// service sends it) is handed to onNotifactionClickedResult like the real receiver does.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /** The broadcast the push service sends when a notification is clicked or cleared. */
    public static final String ACTION_FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_FEEDBACK.equals(intent.getAction())) {
            onNotifactionClickedResult(context, XGPushClickedResult.fromIntent(intent));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
