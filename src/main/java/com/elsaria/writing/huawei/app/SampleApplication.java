/*
 * Application class that, in onCreate, sets up crash handling, the WebView data directory,
 * preference stores and the third-party SDKs the app uses. initSdks runs in a fixed order:
 * LitePal, logging switches, initUmeng (which reads the install channel from manifest meta-data
 * and sets the static channel), HTTP headers, WeChat and push registration. initUmeng must run
 * before initHttpHeaders, because the ChannelValue header reads channelName. The ad SDK and Bugly
 * are initialized after initSdks returns. getChannel and isHuaweiDevice are static queries for
 * other code.
 */
package com.elsaria.writing.huawei.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.elsaria.libframe.base.AppChannel;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.libframe.utils.AppLogger;
import com.elsaria.libframe.utils.DeviceUtils;
import com.elsaria.libframe.utils.MarketUtils;
import com.elsaria.libframe.utils.prefs.UserPrefs;
import com.elsaria.writing.huawei.ad.AdSdkHelper;
import com.elsaria.writing.huawei.net.AppConfig;
import com.elsaria.writing.huawei.utils.DeviceInfoUtils;

import app.net.ApiManager;
import app.net.HeaderStore;

import org.litepal.LitePal;

public class SampleApplication extends SampleApplicationLike {
    /**
     * COMMON or HUAWEI; null until initSdks runs.
     */
    private static AppChannel channel;
    /**
     * Install channel read from meta-data; stays empty until initUmeng runs, and can become null
     * if the InstallChannel key is absent.
     */
    private static String channelName = "";
    private Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Compared exactly against Build.BRAND, so only these four spellings count.
     */
    private static final String[] huaweiBrands = {
            "HUAWEI",
            "HONOR",
            "honor",
            "huawei"
    };

    private void initSdks(Context context) {
        LitePal.initialize(context);
        //禁用友盟日志
        UMConfigure.setLogEnabled(false);
        //禁用自定义打印日志
        AppLogger.setEnabled(false);
        // Default channel, overwritten by initUmeng right after.
        channel = AppChannel.COMMON;
        //友盟初始化
        initUmeng();
        //添加公共请求头
        initHttpHeaders();
        //微信SDK初始化
        initWeChat();
        //信鸽推送初始化
        initPush();
    }

    public static AppChannel getChannel() {
        return channel;
    }

    //添加默认header
    private void initHttpHeaders() {
        // Headers are stored in the shared HeaderStore before ApiManager.init receives it with the
        // base URL; the package, version name and version code are fixed strings, and the OAID and
        // MAC headers are sent empty.
        HeaderStore params = HeaderStore.getInstance();
        params.putHeader("User-Agent", AppConfig.userAgent);
        params.putHeader("Accept", "*/*");
        params.putHeader("pkg", "com.elsaria.writing.huawei");
        params.putHeader("ver", "1.0.18");
        params.putHeader("Version-Code", "55");
        params.putHeader("X-DEVICE-NUM", DeviceInfoUtils.getDeviceNum());
        params.putHeader("X-TYPE", DeviceUtils.getDeviceType());
        params.putHeader("X-TYPE-NAME", DeviceUtils.getDeviceTypeName(getAppContext()));
        params.putHeader("X-SYSTEM", "Android");
        params.putHeader("X-SYSTEM-VERSION", DeviceUtils.getSystemVersion() + "");
        params.putHeader("X-MARKET", MarketUtils.getMarket(getAppContext().getApplicationContext()));
        params.putHeader("X-SCREEN", DeviceUtils.getScreenSize(getAppContext().getApplicationContext()));
        // Relies on initUmeng having set channelName earlier in initSdks.
        params.putHeader("ChannelValue", channelName);
        params.putHeader("X-ANDROIDID", DeviceUtils.getAndroidId(getAppContext()));
        params.putHeader("X-OAID_MD5", "");
        params.putHeader("X-MAC1", "");
        ApiManager.init(AppConfig.getBaseUrl(), params);
    }

    void initUmeng() {
        //获取渠道名称
        channelName = getInstallChannel();
        // An empty or null channel maps to COMMON; "huawei" maps to HUAWEI, and any other value,
        // "guanwang" included, falls through to COMMON.
        if (TextUtils.isEmpty(channelName)) {
            channel = AppChannel.COMMON;
        } else {
            switch (channelName) {
                case "huawei":
                    channel = AppChannel.HUAWEI;
                    break;

                default:
                case "guanwang":
                    channel = AppChannel.COMMON;
                    break;
            }
        }
        //友盟初始化
        UMConfigure.init(getAppContext().getApplicationContext(), "YOUR_UMENG_APP_KEY", channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        //设置页面统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        //开启多进程统计功能：
        UMConfigure.setProcessEvent(true);
        //umeng分享初始化
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    //华为设备信息
    public static boolean isHuaweiDevice() {
        String deviceBrand = Build.BRAND;
        // For example a BRAND of "Huawei" is not matched, since neither spelling in the array has
        // that case.
        return !TextUtils.isEmpty(deviceBrand) && (deviceBrand.equals(huaweiBrands[0]) || deviceBrand.equals(huaweiBrands[1]) || deviceBrand.equals(huaweiBrands[2]) || deviceBrand.equals(huaweiBrands[3]));
    }

    /**
     * Registers for push; on success the token object is cast to String and saved under
     * app_xg_token, and on failure only a log line is written.
     */
    private void initPush() {
        XGPushConfig.enableDebug(getAppContext().getApplicationContext(), false);
        XGPushManager.registerPush(getAppContext(), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                AppLogger.info("注册成功，设备token为：" + data + "--code--" + flag);
                if (data != null) {
                    UserPrefs.saveString(getAppContext(), "app_xg_token", (String) data);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                AppLogger.info("注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    @Override
    public void initWechat() {
        initWeChat();
    }

    private void initWeChat() {
        // wxApi is inherited from the base class and is replaced each time initWeChat runs.
        wxApi = WXAPIFactory.createWXAPI(getAppContext().getApplicationContext(), "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(getAppContext());
        //安装全局异常捕获器
        CrashHandler.getInstance().install(getAppContext());
        //处理多进程WebView问题
        setWebViewDataSuffix(getAppContext());
        //注入全局变量
        UserPrefs.setApplication(this);
        // Sets the application on the second UserPrefs class, from the libframe preference
        // package, as well as on the one imported above.
        com.elsaria.libframe.utils.preference.UserPrefs.setApplication(this);
        //初始化所有SDk
        initSdks(getAppContext());
        //初始化穿山甲SDK
        AdSdkHelper.init(getAppContext());
        //Bugly错误上报
        Bugly.init(getAppContext(), "YOUR_BUGLY_APP_ID", false);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Finds this process's name by matching its pid among running app processes; returns null for
     * a null context or when no entry matches.
     */
    public String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * On API 28 and above, each process other than the main package process gets its process name
     * as its WebView data directory suffix.
     */
    public void setWebViewDataSuffix(Context context) {
        // 安卓 9.0 处理WebView多进程问题
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = getProcessName(context);
            if (!"com.elsaria.writing.huawei".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    //获取meta-data属性渠道
    private String getInstallChannel() {
        // Falls back to "guanwang" when meta-data is absent or the lookup throws; if meta-data
        // exists without InstallChannel, Bundle.getString gives null instead.
        String InstallChannel = "guanwang";
        try {
            PackageManager manager = getAppContext().getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                InstallChannel = metaData.getString("InstallChannel");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InstallChannel;
    }
}
