/*
 * Starts two Huawei Mobile Services features for an activity: the game services client and the
 * analytics service. Both methods are static, hold no state, and are called independently.
 */
package app.hms;

import android.app.Activity;

import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.support.account.request.AccountAuthParams;

public class HmsHelper {

    /**
     * 游戏服务SDK初始化
     */
    public static void initGameServices(Activity activity) {
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        // Initializes the game services client with the default game sign-in parameters and an
        // empty callback, so nothing runs when initialization finishes.
        appsClient.init(
                new AppParams(
                        AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME,
                        () -> {
                        }));
    }

    /***
     * 开启分析服务
     */
    public static void enableAnalytics(Activity activity) {
        HiAnalyticsTools.enableLog();
        // Analytics logging is enabled before the instance is obtained. The returned instance is
        // not kept, so this call only makes sure it is created for the activity.
        HiAnalytics.getInstance(activity);
    }
}
