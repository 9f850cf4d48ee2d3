/*
 * Keeps cookies in an in-memory cache to send with requests and mirrors the persistent ones to
 * storage. The constructor seeds the cache from storage, and each response adds its cookies to
 * both. Each request lookup drops expired cookies from both, then returns those that match the
 * URL. All three operations are synchronized on the jar.
 */
package com.evmetro.lib.http.persistentcookiejar;

import com.evmetro.lib.http.persistentcookiejar.cache.SetCookieCache;
import com.evmetro.lib.http.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 保存服务器下发的 cookie 并在之后的请求中带上; 持久的 cookie 重启后仍在
 */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Loads stored cookies first so they are sent with the first request after a restart.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Session cookies go only into the cache; the loop below keeps only persistent ones for
        // storage.
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        // Iterating the cache's snapshot lets remove run inside the loop.
        for (Cookie cookie : cache) {
            // Expired cookies are removed whether or not they match this URL.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                cache.remove(cookie);
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(expired);
        return valid;
    }

    public synchronized void clear() {
        cache.clear();
        persistor.clear();
    }
}
