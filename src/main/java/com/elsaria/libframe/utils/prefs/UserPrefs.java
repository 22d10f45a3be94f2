/*
 * Stores user, device and app-state values in Android SharedPreferences through static getters and
 * setters, each pairing a fixed key with a fixed preference file. Values are spread over four
 * files: "user_info" for login details, guide marks and settings, "app_user_info" for device
 * identifiers and the phone-binding flag, "user_vip_info" for the account JSON and the protocol
 * flag, and the file named by LOGIN_USER_INFO for the login key. Methods without a Context
 * parameter go through the shared static application field, and many of them fill it lazily from
 * BaseApplication. Objects such as the account and the ad flag are kept as Gson JSON strings, with
 * an empty string meaning none.
 */
package com.elsaria.libframe.utils.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsaria.libframe.base.BaseApplication;
import com.elsaria.libframe.bean.AdFlag;
import com.elsaria.libframe.bean.UserAccountBean;
import com.elsaria.libframe.utils.CommonUtils;

public class UserPrefs {
    /**
     * Shared by every method that takes no Context; it is set by setApplication or cached on first
     * use by the methods that fall back to BaseApplication.getInstance().
     */
    private static Application application;
    /**
     * app是否首次启动
     */
    private static final String APP_IS_FIRST_LAUNCH="app_is_first_launch";
    private static final String APP_SWITCH_CODE="app_switch_code";

    /**
     * Kept in "user_vip_info" rather than "user_info", so any other reader of this flag must open
     * that file.
     */
    private static final String APP_PROTOLL="app_protoll";
    private static final String APP_FIRST_GULIDE="app_first_gulide";
    private static final String APP_ASSIST_GULIDE="app_assist_gulide";
    private static final String APP_ARTICLE_GULIDE="app_article_gulide";
    private static final String APP_AD_FlAG="app_ad_flag";

    /**
     * VIP缓存
     */
    private static final String USER_VIP="user_vip";

    /**
     * Read from "user_info" through getUserInfoString, not from a file of its own.
     */
    private static final String APP_XG_TOKEN="app_xg_token";
    /**
     * OAIDS缓存
     */
    private static final String APP_DEVICE_OAIDS="app_device_oaids";
    /**
     * MAC缓存
     */
    private static final String APP_DEVICE_MAC = "app_device_mac";
    /**
     * IMEI缓存
     */
    private static final String APP_DEVICE_ImeI = "app_device_ImeI";
    /**
     *是否绑定手机
     */
    private static final String APP_BIND_PHONE_FLAG = "app_bind_phone_flag";
    /**
     * 是否同意支付协议
     */
    private static final String USER_AGREE_PAY = "user_agree_pay";
    /**
     * 写作类型
     */
    private static final String USER_WRITE_TYPE = "write_type";
    /**
     * 热搜类型
     */
    private static final String HOT_SEARCH_TYPE = "hot_search_type";
    /**
     * 会员标记
     */
    private static final String USER_VIP_FLAG = "user_vip_flag";

    /**
     * 用户本地保存的用户信息key
     */
    private static final String LOGIN_USER_INFO = "login_user_info";
    /**
     * 是否同意条款
     */
    private static final String USER_AGREE = "user_agree";
    /**
     * These profile keys are written together in one edit by saveUserInfo.
     */
    private static final String USER_NAME = "user_name";
    private static final String USER_NICK_NAME = "user_nickname";
    private static final String LOGIN_TYPE = "login_type";
    private static final String USER_ID = "user_id";
    private static final String USER_HEADPATH = "user_headpath";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_GENDER = "user_gender";
    private static final String USER_PHONE = "user_phone";
    private static final String USER_REGION = "user_region";
    private static final String USER_PASSWORD = "user_password";


    /**
     * 用户授权信息
     */
    private static final String USER_AUTHORIZATION = "user_authorization";

    public static void setApplication(Application application) {
        UserPrefs.application = application;
    }

    public static String getAppFirstLaunch() {
        // Lazy fallback repeated across the class: when setApplication has not run, the
        // BaseApplication instance is cached in the static field so later calls, including ones
        // without this check, find it set.
        if(application==null){
            application= BaseApplication.getInstance();
        }
        // Returns "0" until setFirstLaunch stores something else; the string's meaning is left to
        // the caller.
        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_IS_FIRST_LAUNCH, "0");
    }

    public static void setAppSwitchCode(String switchCode) {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        sp.edit().putString(APP_SWITCH_CODE, switchCode).apply();
    }

    public static String getArticleGuide() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_ARTICLE_GULIDE, "0");
    }

    public static String getAssistGuide() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_ASSIST_GULIDE, "0");
    }

    /**
     * Goes through getApplicationContext, so any Context gives the same file; an unset value reads
     * as "deep".
     */
    public static String getWriteType(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString(USER_WRITE_TYPE, "deep");
    }

    public static void setDeviceOaids(String appDeviceOaids) {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        // Device identifiers live in "app_user_info", so reading this key from "user_info" would
        // give the default instead.
        SharedPreferences sp = application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE);
        sp.edit().putString(APP_DEVICE_OAIDS, appDeviceOaids).apply();
    }

    public static String getFirstGuide() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_FIRST_GULIDE, "0");
    }

    /**
     * Reads the application field without the fallback, so setApplication or an earlier method
     * that fills the field must have run first.
     */
    public static void setVipFlag(String userVipFlag) {
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_VIP_FLAG, userVipFlag);
        editor.apply();
    }

    public static String getDeviceOaids() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE).getString(APP_DEVICE_OAIDS, "");
    }

    public static String getDeviceImei() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE).getString(APP_DEVICE_ImeI, "");
    }

    public static String getDeviceMac() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE).getString(APP_DEVICE_MAC, "");
    }

    public static String getNickname() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(USER_NICK_NAME, "");
    }

    public static String getAgreePay() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString(USER_AGREE_PAY, "0");
    }

    /**
     * Returns null both when nothing was ever stored and after setUserAccount(null), because both
     * leave an empty string. Unlike getAdFlag, a Gson parse error here is not caught and reaches
     * the caller.
     */
    public static UserAccountBean getUserAccount() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        SharedPreferences sp = application.getSharedPreferences("user_vip_info", Context.MODE_PRIVATE);
        String userJson = sp.getString(USER_VIP, "");
        UserAccountBean userAccount = null;
        if (!TextUtils.isEmpty(userJson)) {
            userAccount = new Gson().fromJson(userJson, UserAccountBean.class);
        }
        return userAccount;
    }

    public static String getVipFlag() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(USER_VIP_FLAG, "");
    }

    /**
     * The fallback is needed here because getUserInfoString reads the application field without
     * one.
     */
    public static String getXgToken() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return getUserInfoString(APP_XG_TOKEN);
    }

    /**
     * Like the other mark methods, writes "1" so the matching getter moves from its default "0" to
     * "1"; no method in this class writes "0" back. Needs the application field already set.
     */
    public static void markArticleGuide() {
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_ARTICLE_GULIDE, "1");
        editor.apply();
    }

    public static void markAssistGuide() {
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_ASSIST_GULIDE, "1");
        editor.apply();
    }

    public static void markFirstGuide() {
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_FIRST_GULIDE, "1");
        editor.apply();
    }

    /**
     * A null flag is stored as "", which getAdFlag reads back as null; for example setAdFlag(null)
     * followed by getAdFlag() returns null.
     */
    public static void setAdFlag(AdFlag adFlag) {
        String userJson = "";
        if (adFlag != null) {
            userJson = new Gson().toJson(adFlag);
        }
        if(application==null){
            application= BaseApplication.getInstance();
        }
        application.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit()
                .putString(APP_AD_FlAG, userJson).apply();
    }

    public static String getAuthorization() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(USER_AUTHORIZATION, "");
    }

    /**
     * Writes through the application field without the fallback, so it depends on the field having
     * been set earlier.
     */
    public static void setFirstLaunch(String value) {
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(APP_IS_FIRST_LAUNCH, value);
        editor.apply();
    }

    public static String getSwitchCode() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_SWITCH_CODE, "0");
    }

    public static void setUserPassword(Context context, String password) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only a digest is kept, never the password itself.
        editor.putString(USER_PASSWORD, CommonUtils.md5(password));
        editor.apply();
    }
    /**
     * 用户登录保存的用户信息key
     */
    public static String getLoginInfoKey(Context context) {
        // Uses the given Context directly, not its application context, on the LOGIN_USER_INFO
        // file; returns "" when never set or after clearLoginInfo.
        return context.getSharedPreferences(LOGIN_USER_INFO, Context.MODE_PRIVATE)
                .getString("login_user_info_key", "");
    }

    /**
     * Stored as a boolean in "app_user_info" and false until setBindPhoneFlag writes it.
     */
    public static boolean isBindPhoneFlag() {
        if(application==null){
            application= BaseApplication.getInstance();
        }        return application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE).getBoolean(APP_BIND_PHONE_FLAG, false);
    }

    public static void setAgreePay(String agreePay) {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_AGREE_PAY, agreePay);
        editor.apply();
    }

    public static boolean isProtocolAccepted() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        return application.getSharedPreferences("user_vip_info", Context.MODE_PRIVATE)
                .getBoolean(APP_PROTOLL, false);
    }

    public static AdFlag getAdFlag() {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        String userJson = application.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString(APP_AD_FlAG, "");
        AdFlag adFlag = null;
        if (!TextUtils.isEmpty(userJson)) {
            // A malformed stored string is swallowed here, so the caller gets null just as it
            // would for an empty value.
            try {
                adFlag = new Gson().fromJson(userJson, AdFlag.class);
            } catch (Exception e) {
            }
        }
        return adFlag;
    }

    /**
     * The value is free text; getWriteType falls back to "deep" only while the key is absent, not
     * when an empty string was saved.
     */
    public static void setWriteType(Context context,String value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_WRITE_TYPE, value);
        editor.apply();
    }

    public static void setDeviceMac(String deviceMac) {
        if(application==null){
            application= BaseApplication.getInstance();
        }        application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE)
                .edit().putString(APP_DEVICE_MAC, deviceMac).apply();
    }

    /**
     * Pairs with getLoginInfoKey and clearLoginInfo, which all use the same literal key inside the
     * LOGIN_USER_INFO file.
     */
    public static void setLoginInfoKey(Context context, String loginInfoKey) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_user_info_key", loginInfoKey);
        editor.apply();
    }

    public static void setHotSearchType(Context context,String value) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(HOT_SEARCH_TYPE, value);
        editor.apply();
    }

    public static boolean isUserAgree(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getBoolean(USER_AGREE, false);
    }

    public static void setDeviceImei(String deviceImei) {
        if(application==null){
            application= BaseApplication.getInstance();
        }        application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE)
                .edit().putString(APP_DEVICE_ImeI, deviceImei).apply();
    }

    /**
     * Empty or null nickname and head path are stored as "", while the other fields are written
     * exactly as passed, including null. All nine keys go in one editor, so they are applied
     * together.
     */
    public static void saveUserInfo(Context context, String userName, String nickName, String headpath,
                             String userId, String smLoginType, String email, String gender, String phoneNum, String region) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_NAME, userName);
        editor.putString(USER_NICK_NAME, TextUtils.isEmpty(nickName) ? "" : nickName);
        editor.putString(USER_ID, userId);
        editor.putString(USER_HEADPATH, TextUtils.isEmpty(headpath) ? "" : headpath);
        editor.putString(LOGIN_TYPE, smLoginType);
        editor.putString(USER_EMAIL, email);
        editor.putString(USER_GENDER, gender);
        editor.putString(USER_PHONE, phoneNum);
        editor.putString(USER_REGION, region);
        editor.apply();
    }

    public static void clearUserInfo(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Values are blanked with "" rather than removed, which matches the "" defaults of the
        // getters. Only these keys are reset. User name, email, gender, phone, region, login type,
        // authorization and the VIP flag stay stored. The session, VIP level and login name keys
        // are literals that have no constant in this class.
        editor.putString(USER_NICK_NAME, "");
        editor.putString(USER_HEADPATH, "");
        editor.putString(USER_ID, "");
        editor.putString("user_session_id", "");
        editor.putString("user_vip_level", "");
        editor.putString("user_login_name", "");
        editor.putString(USER_PASSWORD, "");
        editor.apply();
    }

    public static void setAuthorization(String authorization) {
        if(application == null) {

            application = BaseApplication.getInstance();
        }
        SharedPreferences sp = application.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_AUTHORIZATION, authorization);
        editor.apply();
    }

    /**
     * An unset key reads as "sortHot"; setHotSearchType overwrites it with whatever string is
     * passed.
     */
    public static String getHotSearchType(Context context) {
        return context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .getString(HOT_SEARCH_TYPE, "sortHot");
    }

    /**
     * Written to "user_vip_info" as a boolean, matching where isProtocolAccepted reads it.
     */
    public static void setProtocolAccepted(boolean  value) {
        if(application==null){
            application= BaseApplication.getInstance();
        }
        application.getSharedPreferences("user_vip_info", Context.MODE_PRIVATE)
                .edit().putBoolean(APP_PROTOLL, value).apply();
    }

    /**
     * Blanks the key with "" instead of removing it, so getLoginInfoKey returns "" in both the
     * cleared and never-set cases.
     */
    public static void clearLoginInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(LOGIN_USER_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("login_user_info_key", "");
        editor.apply();
    }

    /**
     * 保存字符串型数据，
     *
     * @param context
     * @param key     字符串参数
     * @param value   字符串参数
     */
    public static void saveString(Context context, String key, String value) {
        // The key is caller-supplied and the file is "user_info", so this can overwrite any key
        // the typed setters use, such as the user id written by saveUserInfo.
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes to disk before returning, unlike the apply calls used elsewhere in this
        // class.
        editor.commit();
    }

    /**
     * 根据字符串键值key获取保存的数据
     *
     * @param context
     * @param key     字符串参数键值
     * @return 返回数据值
     */
    public static String getString2(Context context, String key) {
        String value = "";
        // A null or empty key returns "" without opening the preference file.
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        value = sharedPreferences.getString(key, value);
        return value;
    }

    /**
     * 根据字符串键值key获取保存的数据
     *
     * @param key 字符串参数键值
     * @return 返回数据值
     */
    public static String getUserInfoString(String key) {
        String value = "";
        if (TextUtils.isEmpty(key)) {
            return value;
        }
        // Reads the application field without the fallback; getXgToken fills the field before
        // calling this.
        SharedPreferences sharedPreferences = application.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        value = sharedPreferences.getString(key, value);
        return value;
    }

    public static void setUserAgree(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(USER_AGREE, value);
        // Uses commit like saveString, so the agreement flag is on disk before the method returns.
        editor.commit();
    }

    /**
     * A null account is saved as "", which makes getUserAccount return null afterwards.
     */
    public static void setUserAccount(UserAccountBean userAccount) {
        String userJson = "";
        if (userAccount != null) {
            userJson = new Gson().toJson(userAccount);
        }
        if(application==null){
            application= BaseApplication.getInstance();
        }
        SharedPreferences sp = application.getSharedPreferences("user_vip_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_VIP, userJson);
        editor.apply();
    }

    /**
     * Stored as a boolean in "app_user_info", the same file isBindPhoneFlag reads.
     */
    public static void setBindPhoneFlag(boolean bindPhoneFlag) {
        if(application==null){
            application= BaseApplication.getInstance();
        }        application.getSharedPreferences("app_user_info", Context.MODE_PRIVATE).edit()
                .putBoolean(APP_BIND_PHONE_FLAG, bindPhoneFlag).apply();
    }
}
