/* Stand-in for the Umeng share SDK, not the real library: only the members this app calls. */
package com.umeng.socialize.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/** The Dropbox credentials Umeng keeps in a SharedPreferences file named after the platform. */
public class DropSharePreference {
    private static final String KEY = "access_key";
    private static final String SECRET = "access_secret";

    private final SharedPreferences preferences;
    private String mAccesskey;
    private String mAccesssecret;

    public DropSharePreference(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        mAccesskey = preferences.getString(KEY, null);
        mAccesssecret = preferences.getString(SECRET, null);
    }

    public String getmAccesskey() {
        return mAccesskey;
    }

    public DropSharePreference setmAccesskey(String accesskey) {
        mAccesskey = accesskey;
        return this;
    }

    public String getmAccesssecret() {
        return mAccesssecret;
    }

    public DropSharePreference setmAccesssecret(String accesssecret) {
        mAccesssecret = accesssecret;
        return this;
    }

    public void commit() {
        preferences.edit().putString(KEY, mAccesskey).putString(SECRET, mAccesssecret).commit();
    }

    public boolean isAuthze() {
        return !TextUtils.isEmpty(mAccesssecret);
    }

    public void delete() {
        mAccesskey = null;
        mAccesssecret = null;
        preferences.edit().clear().commit();
    }
}
