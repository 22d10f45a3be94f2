/*
 * Stores and reads user and app settings in Android SharedPreferences through static setter and
 * getter pairs that share the key constants declared here. The values are spread over four
 * preference files. user_info holds most profile, consent and feature values. app_user_info holds
 * the bind-phone, protocol and article-selection flags, the device identifiers and the vip level.
 * login_user_info holds one login string, and user_vip_info holds the vip account as Gson JSON.
 * Methods reach a file either through a passed Context or through the static application field,
 * which setApplication or a lazy BaseApplication.a() call fills; each getter falls back to a fixed
 * default (null for the vip bean) when its key is absent.
 */
package com.elsaria.libframe.utils.preference;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.utils.CommonUtils;

/**
 *  Description : 用户个人偏好 SP工具类
 */
public class UserPrefs {
    /**
     * Used by every method that takes no Context. It is set by setApplication or, in most of those
     * methods, by BaseApplication.a() while it is still null. Methods that are given a Context
     * never touch it.
     */
    private static Application application;

    /**
     * Keys for app-level values: the first-launch, switch-code and authorization strings live in
     * user_info, while the bind-phone flag is a boolean in app_user_info.
     */
    private static final String FLAG_APP_IS_FIRST_LAUNCH = "app_is_first_launch";
    private static final String FLAG_APP_SWICHT_CODE = "app_switch_code";
    private static final String FLAG_USER_AUTHORIZATION = "user_authorization";
    private static final String FLAG_APP_USER_BIND_PHONE = "app_bind_phone_flag";


    // 新手引导与用户协议
    private static final String FLAG_IS_FIRST_GULIDE = "app_first_gulide";
    /**
     * Stored as a boolean in app_user_info, while the guide flag above is a "0"/"1" string in
     * user_info, so the two consent-like flags are read in different ways.
     */
    private static final String FLAG_APP_PROTOLL = "app_protoll";


    /**
     * Keys for device identifiers kept in app_user_info; their getters return "" when the key is
     * absent.
     */
    private static final String FLAG_APP_DEVICE_OAIDS = "app_device_oaids";
    private static final String FLAG_APP_DEVICE_IMEI = "app_device_ImeI";
    private static final String FLAG_APP_DEVICE_MAC = "app_device_mac";
    private static final String FLAG_APP_MY_ARTICLE_SELECT = "app_my_article_select";

    /**
     * This vip level lives in app_user_info and is separate from KEY_USER_VIP_LEVEL, which
     * clearUserProfile blanks in user_info.
     */
    private static final String FLAG_APP_USER_VIP_LEVEL = "app_user_vip_level";
    // 用户信息
    public static final String KEY_USER_NAME = "user_name";
    /**
     * These public keys, like KEY_USER_NAME above, name entries in user_info, so callers can also
     * pass them to setUserInfoValue and getUserInfo, which read and write the same file.
     */
    public static final String KEY_USER_NICKNAME = "user_nickname";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_LOGIN_TYPE = "login_type";
    public static final String KEY_USER_HEADPATH = "user_headpath";
    public static final String KEY_SESSION_ID = "user_session_id";
    public static final String KEY_USER_VIP_LEVEL = "user_vip_level";
    public static final String KEY_USER_VIP_FLAG = "user_vip_flag";



    public static final String USER_LOGIN_NAME ="user_login_name";
    /**
     * 用户邮箱
     */
    public static final String USER_EMAIL = "user_email";
    public static final String USER_PASSWORD = "user_password";
    /**
     * 用户性别
     */
    public static final String USER_GENDER = "user_gender";
    /**
     * 用户手机号
     */
    public static final String USER_PHONE = "user_phone";
    /**
     * 用户地区
     */
    public static final String USER_REGION = "user_region";
    /**
     * 写文类型
     */
    public static final String WRITE_TYPE = "write_type";
    /**
     * 图章添加快捷编辑
     */
    public static final String SHORTCUT_ETIDING_ADD = "shortcut_etiding_add";

    public static final String HOT_SEARCH_TYPE = "hot_search_type";

    /**
     * 是否同意用户协议
     */
    public static final String USER_AGREE = "user_agree";
    public static final String USER_AGREE_PAY = "user_agree_pay";
    /**
     * 广告开通状态
     */
    public static final String AD_STATUS = "ad_status";
    /**
     * 推送 token
     */
    public static final String APP_XG_TOKEN = "app_xg_token";
    /**
     * Name of the main preference file. It is shared by most profile, consent and flag keys and by
     * the generic key-value methods setUserInfoValue, getUserInfo and getUserInfoByKey.
     */
    private static final String USER = "user_info";
    /**
     * app 用户设置
     */
    private static final String APP_USER_INFO = "app_user_info";
    /**
     * 登陆信息
     */
    private static final String APP_LOGIN_USER_INFO = "login_user_info";
    /**
     * The only key in the login_user_info file. clearLoginUserInfo sets it to "" instead of
     * removing it, so a read after clearing and a read on a fresh install both return "".
     */
    private static final String APP_LOGIN_USER_INFO_KEY = "login_user_info_key";
    /**
     * user vip信息
     */
    private static final String USER_VIP_INFO = "user_vip_info";
    /**
     * The only key in user_vip_info. It holds the Gson JSON of a UserAccountBean, or "" once
     * setUserVip(null) has cleared it.
     */
    private static final String USER_VIP = "user_vip";

    public static void setApplication(Application app) {
        // Overwrites any value set earlier, including one that was filled lazily by
        // BaseApplication.a().
        application = app;
    }


    /**
     * 把登录信息存到sp中
     *
     * @param loginUserData 登录信息
     */
    public static void setLoginUserInfoKey(Context context, String loginUserData) {
        // Uses the given context as is; preferences are looked up per app and file name, so any
        // context of the app reaches the same login_user_info file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_LOGIN_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(APP_LOGIN_USER_INFO_KEY, loginUserData);
        // apply() updates the in-memory copy at once and writes to disk in the background, so
        // getLoginUserInfoKey sees the new value right away.
        editor.apply();
    }

    /**
     * 保存版本首次进入APP标记
     *
     * @param isFirstInstall
     */
    public static void setAppFirstLaunch(String isFirstInstall) {
        // Reads the static application with no null fallback, so setApplication or an earlier
        // method that fills the field must have run first.
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(FLAG_APP_IS_FIRST_LAUNCH, isFirstInstall);
        editor.apply();
    }

    /**
     * 保存app开关码
     *
     * @param switchCode
     */
    public static void setAppSwitchCode(String switchCode) {

        // This lazy fallback is shared by most methods here. It fills the static field once, after
        // which every method without a Context can use it.
        if (application == null) {
            application = BaseApplication.a();
        }

        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString(FLAG_APP_SWICHT_CODE, switchCode)
                .apply();
    }

    /**
     * 保存用户授权信息
     */
    public static void setUserAuthorization(String Authorization) {
        if (application == null) {
            application = BaseApplication.a();
        }

        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FLAG_USER_AUTHORIZATION, Authorization);
        editor.apply();
    }



    /**
     * 保存app用户是否绑定手机
     *
     * @param userBingPhoneFlag
     */
    public static void setBindPhoneFlag(boolean userBingPhoneFlag) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        // Boolean stored in app_user_info; isBindPhoneFlagSet returns false when it was never
        // written.
        sharedPreferences.edit().putBoolean(FLAG_APP_USER_BIND_PHONE, userBingPhoneFlag).apply();
    }



    /**
     * 标记新手引导已显示
     */
    public static void  setFirstGuideShown() {
        // Like setAppFirstLaunch, this needs application to be filled already. It writes the
        // string "1", and getFirstGuide returns "0" until this runs, so callers compare strings,
        // not booleans.
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(FLAG_IS_FIRST_GULIDE, "1");
        editor.apply();
    }

    /**
     *  app协议
     */
    public static void setProtocolAccepted(boolean hasShown) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        // The parameter is stored as given, so passing false resets the flag that
        // isProtocolAccepted and shouldShowAd read.
        sharedPreferences.edit().putBoolean(FLAG_APP_PROTOLL, hasShown).apply();
    }






    /**
     * 保存热搜类型
     *
     * @param type
     */
    public static void setHotSearchType(Context context, String type) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(HOT_SEARCH_TYPE, type);
        editor.apply();
    }



    /**
     * 保存app是否选择 我的文章资料
     *
     * @param select
     */
    public static void setMyArticleSelected(boolean select) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean(FLAG_APP_MY_ARTICLE_SELECT, select).apply();
    }






    /**
     * 保存用户密码。只存它的摘要，不存明文
     *
     * @param password
     */
    public static void setUserPassword(Context context, String password) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_PASSWORD, CommonUtils.md5(password));
        editor.apply();
    }

    /**
     * 图章添加快捷编辑
     *
     * @param isAdd 是否添加
     */
    public static void setShortcutEditingAdded(Context context, boolean isAdd) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        //图章添加快捷编辑
        editor.putBoolean(SHORTCUT_ETIDING_ADD, isAdd);
        // commit() writes synchronously on the calling thread and returns a success flag that is
        // ignored here, unlike the apply() calls used by most other setters.
        editor.commit();
    }

    /**
     * 保存广告的开通状态
     *
     * @param status
     */
    public static void setAdStatus(boolean status) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(AD_STATUS, status);
        // Synchronous commit; isAdEnabled reads this key with a default of false.
        editor.commit();
    }

    /**
     * 保存app用户vip类级别
     *  level
     */
    public static void setUserVipLevel(String level) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(FLAG_APP_USER_VIP_LEVEL, level).apply();
    }

    /**
     * 保存用户vip信息, 为空时清空
     *
     * @param userAccountBean
     */
    public static void setUserVip(UserAccountBean userAccountBean) {
        // Starts as "" so that a null bean clears the stored vip info; getUserVip turns that ""
        // back into null.
        String userInfo = "";
        if (userAccountBean != null) {
            Gson gson = new Gson();
            // Serializes the bean's fields to JSON; getUserVip parses the string back into the
            // same class.
            userInfo = gson.toJson(userAccountBean);
        }
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER_VIP_INFO, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(USER_VIP, userInfo).apply();
    }
    /**
     * 保存是否同意《用户协议》
     */
    public static void setUserAgree(Context context, boolean isAgree) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_AGREE, isAgree);
        editor.commit();
    }

    /**
     * Stores the pay-agreement value as a string in user_info; getUserAgreePay returns "0" until
     * this is called.
     */
    public static void setUserAgreePay(String isAgreePay) {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_AGREE_PAY, isAgreePay);
        editor.apply();
    }

    /**
     * 保存key-value
     *
     * @param key
     * @param value
     */
    public static void setUserInfoValue(Context context, String key, String value) {
        // Writes any key into user_info, including the public constants above, with a synchronous
        // commit. A null value removes the key, so getUserInfo then returns "".
        SharedPreferences sharedPreferences = context.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * 写入用户的基本信息
     *
     * @param name         用户名
     * @param nickname     昵称
     * @param headpath     头像路径
     * @param id           用户id
     * @param loginType    登录类型
     * @param email        邮箱
     * @param gender       性别
     * @param phone        手机号
     * @param region       地区
     */
    public static void setUserBasicInfo(Context context, String name, String nickname, String headpath, String id, String loginType, String email, String gender, String phone, String region) {
        // All nine fields go into one editor and are applied together, so readers see either the
        // old set or the new one.
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        //更新用户资料
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //保存用户名
        editor.putString(KEY_USER_NAME, name);
        //保存用户昵称
        editor.putString(KEY_USER_NICKNAME, TextUtils.isEmpty(nickname) ? "" : nickname);
        //保存用户id
        editor.putString(KEY_USER_ID, id);
        //保存用户头像路径
        editor.putString(KEY_USER_HEADPATH, TextUtils.isEmpty(headpath) ? "" : headpath);
        //保存登录类型
        editor.putString(KEY_LOGIN_TYPE, loginType);
        // Unlike the nickname and head path above, these are stored as given; SharedPreferences
        // treats a null value as a removal, so a later read returns its "" default.
        editor.putString(USER_EMAIL, email);
        editor.putString(USER_GENDER, gender);
        editor.putString(USER_PHONE, phone);
        editor.putString(USER_REGION, region);
        editor.apply();

    }


    /**
     * @param userVipFlag
     */
    public static void setUserVipFlag( String userVipFlag) {
        // Reads application without the null fallback, so it must already be filled;
        // getUserVipFlag reads the same key with a "" default.
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_USER_VIP_FLAG, userVipFlag);
        editor.apply();
    }


    /**
     * @param writeType
     */
    public static void setWriteType(Context context, String writeType) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(WRITE_TYPE, writeType);
        editor.apply();
    }

    /**
     * 删除登陆信息
     *
     * @param context 上下文
     */
    public static void clearLoginUserInfo(Context context) {
        // Uses the given context directly, like setLoginUserInfoKey, so both reach the same
        // login_user_info file.
        SharedPreferences sharedPreferences1 = context.getSharedPreferences(APP_LOGIN_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences1.edit();
        editor.putString(APP_LOGIN_USER_INFO_KEY, "");
        editor.apply();
    }



    /**
     * 清除用户资料
     */
    public static void clearUserProfile(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Blanks keys with "" instead of removing them; getters that default to "" read the same
        // either way. The name, login type, email, gender, phone, region, vip flag and the other
        // three files are left unchanged.
        editor.putString(KEY_USER_NICKNAME, "");
        editor.putString(KEY_USER_HEADPATH, "");
        editor.putString(KEY_USER_ID, "");
        editor.putString(KEY_SESSION_ID, "");
        editor.putString(KEY_USER_VIP_LEVEL, "");
        editor.putString(USER_LOGIN_NAME,"");
        editor.putString(USER_PASSWORD, "");
        editor.apply();
    }




    /**
     * 获得版本首次进入APP标记
     *
     * @return
     */
    public static String getFirstLaunch() {

        if (application == null) {
            application = BaseApplication.a();
        }

        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns "0" when setAppFirstLaunch never ran; any other value is whatever string the
        // caller stored.
        return sharedPreferences.getString(FLAG_APP_IS_FIRST_LAUNCH, "0");
    }


    /**
     * 获得用户授权信息
     *
     * @return
     */
    public static  String getUserAuthorization() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FLAG_USER_AUTHORIZATION, "");
    }



    /**
     * 获取app用户是否绑定手机
     *
     * @return
     */
    public static boolean isBindPhoneFlagSet() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FLAG_APP_USER_BIND_PHONE, false);
    }





    /**
     * 获得新手引导
     *
     * @return
     */
    public static String getFirstGuide() {

        if (application == null) {
            application = BaseApplication.a();
        }

        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FLAG_IS_FIRST_GULIDE, "0");
    }


    /**
     * 获取协议
     *
     * @return
     */
    public static boolean isProtocolAccepted() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FLAG_APP_PROTOLL, false);

    }



    /**
     * 获取热搜类型
     *
     * @return
     */
    public static String getHotSearchType(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Falls back to "sortHot" when setHotSearchType never ran.
        return sharedPreferences.getString(HOT_SEARCH_TYPE, "sortHot");
    }

    /**
     * 设备oaids
     *
     * @return
     */
    public static String getDeviceOaids() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FLAG_APP_DEVICE_OAIDS, "");
    }


    /**
     * 获取设备imei
     *
     * @return 设备imei
     */
    public static String getDeviceImei() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FLAG_APP_DEVICE_IMEI, "");



    }
    /**
     * 获取设备mac
     *
     * @return
     */
    public static  String getDeviceMac() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getString(FLAG_APP_DEVICE_MAC, "");

    }
    /**
     * 获取app是否选择 我的文章资料
     *
     * @return
     */
    public static boolean isMyArticleSelected() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(APP_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(FLAG_APP_MY_ARTICLE_SELECT, false);
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public static  String getUserNickname() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // setUserBasicInfo stores a null or empty nickname as "", and an absent key also defaults
        // to "", so every such case comes back as "".
        return   sharedPreferences.getString(KEY_USER_NICKNAME, "");
    }

    /**
     * 返回是否添加快捷编辑
     *
     * @return 是否添加
     */
    public static boolean isShortcutEditingAdded(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHORTCUT_ETIDING_ADD, false);
    }




    /**
     * 获得广告的开通状态
     *
     * @return
     */
    public static boolean isAdEnabled() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(AD_STATUS, false);
    }

    /**
     * 获得是否显示广告
     *
     * @return
     */
    public static boolean shouldShowAd() {

        // True only when both flags are set: the ad status from user_info and the protocol flag
        // from app_user_info, and a missing flag counts as false. For example, an ad status of
        // true with the protocol never accepted returns false.
        return isAdEnabled() && isProtocolAccepted();
    }

    /**
     * 是否同意《用户协议》
     *
     * @return
     */
    public static boolean isUserAgree(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(USER_AGREE, false);
    }


    public static  String getUserAgreePay() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(USER_AGREE_PAY, "0");
    }


    /**
     * 获取登录信息
     *
     * @param context
     * @return
     */
    public static String getLoginUserInfoKey(Context context) {
        SharedPreferences sharedPreferences1 = context.getSharedPreferences(APP_LOGIN_USER_INFO, Context.MODE_PRIVATE);
        return sharedPreferences1.getString(APP_LOGIN_USER_INFO_KEY, "");
    }

    /**
     * 获取用户id
     *
     * @return
     */
    public static String getUserId(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Returns "" both before any profile is saved and after clearUserProfile, which blanks
        // this key.
        return sharedPreferences.getString(KEY_USER_ID, "");
    }

    /**
     * 获取key value
     *
     * @param key
     * @return
     */
    public static String getUserInfo(Context context, String key) {
        // An empty or null key returns "" before any context or file is touched.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }


    /**
     * 获取key value
     *
     * @param key
     * @return
     */
    public static String getUserInfoByKey(String key) {
        // Uses the static application without the null fallback, which is why getXgToken fills the
        // field before calling this.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    /**
     * 获取 VipAccontBean
     *
     * @return
     */
    public static UserAccountBean getUserVip() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences1 = application.getSharedPreferences(USER_VIP_INFO, Context.MODE_PRIVATE);
        String userInfo = sharedPreferences1.getString(USER_VIP, "");
        // Covers both a vip that was never saved and one cleared by setUserVip(null).
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        // Gson builds a UserAccountBean from the stored JSON; a string it cannot parse makes
        // fromJson throw instead of returning null.
        return new Gson().fromJson(userInfo, UserAccountBean.class);
    }


    /**
     * @return
     */
    public static String getUserVipFlag() {
        if (application == null) {
            application = BaseApplication.a();
        }
        SharedPreferences sharedPreferences = application.getSharedPreferences(USER, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_VIP_FLAG, "");
    }




    /**
     * @return
     */
    public static String getWriteType(Context context) {
        Context applicationContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences(USER, Context.MODE_PRIVATE);
        // Falls back to "deep" when setWriteType never ran.
        return sharedPreferences.getString(WRITE_TYPE, "deep");
    }

    /**
     * 获取推送token
     *
     * @return
     */
    public static String getXgToken() {
        // Fills application here because getUserInfoByKey reads it without that fallback. The
        // token is then read from user_info under APP_XG_TOKEN, with "" when it is absent.
        if (application == null) {
            application = BaseApplication.a();
        }
        return getUserInfoByKey(APP_XG_TOKEN);
    }









}
