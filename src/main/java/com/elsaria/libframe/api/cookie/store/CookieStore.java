/*
 * Both public cookie calls go through load, which fills the in-memory list for a host from
 * preferences once, and then edit that same list. Any change is written back through save, which
 * stores the list in the map and rewrites the host's preference entry. Each public method is
 * synchronized, so the map and the lists it holds are only changed under the store's lock.
 */
package com.elsaria.libframe.api.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar for OkHttp that keeps the server's cookies, per host, in memory and in the
 * SharedPreferences file "api_cookies", so a session survives a restart. Expired cookies are
 * dropped when read.
 */
public class CookieStore implements CookieJar {

    private static final String PREFS = "api_cookies";

    /**
     * Null when built without a Context; the store then keeps cookies in memory only.
     */
    private final SharedPreferences prefs;
    /**
     * Keyed by host; each list is the live one handed out by load and edited in place.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public CookieStore(Context context) {
        prefs = context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    @Override
    public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> newCookies) {
        List<Cookie> hostCookies = load(url);
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> it = hostCookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                // A new cookie replaces any stored one with the same name, domain and path, and is
                // then appended; within one response, a later duplicate replaces an earlier one.
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            hostCookies.add(cookie);
        }
        save(url.host(), hostCookies);
    }

    @NonNull
    @Override
    public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> hostCookies = load(url);
        long now = System.currentTimeMillis();
        boolean expired = false;
        for (Iterator<Cookie> it = hostCookies.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are removed from the live list even when they would not match this
            // URL.
            if (cookie.expiresAt() < now) {
                it.remove();
                expired = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        // Preferences are rewritten only when something expired, not on every request.
        if (expired) {
            save(url.host(), hostCookies);
        }
        return result;
    }

    /** Forgets every cookie (used on logout). */
    public synchronized void clear() {
        cookies.clear();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    private List<Cookie> load(HttpUrl url) {
        String host = url.host();
        List<Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new ArrayList<>();
            // The preference key is the host; the value holds one cookie per line.
            String stored = prefs != null ? prefs.getString(host, null) : null;
            if (stored != null) {
                for (String line : stored.split("\n")) {
                    // Lines that Cookie.parse rejects (it returns null) are skipped.
                    Cookie cookie = Cookie.parse(url, line);
                    if (cookie != null) {
                        hostCookies.add(cookie);
                    }
                }
            }
            // Cached even when empty, so preferences are read at most once per host.
            cookies.put(host, hostCookies);
        }
        return hostCookies;
    }

    private void save(String host, List<Cookie> hostCookies) {
        cookies.put(host, hostCookies);
        if (prefs == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : hostCookies) {
            // Session cookies stay in memory only and are lost on restart.
            if (!cookie.persistent()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            // OkHttp's Cookie.toString gives Set-Cookie syntax, which load parses back.
            sb.append(cookie.toString());
        }
        prefs.edit().putString(host, sb.toString()).apply();
    }
}
