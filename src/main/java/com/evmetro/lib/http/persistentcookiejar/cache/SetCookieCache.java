/*
 * Holds cookies in insertion order, keyed by scheme (from the secure flag), domain, path and name,
 * so adding a cookie with the same key replaces the old one.
 */
package com.evmetro.lib.http.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * 内存中的 cookie: 同名、同域名、同路径的 cookie 只留最新的一个
 */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized Iterator<Cookie> iterator() {
        // Returns an iterator over a snapshot, so callers can add or remove while iterating
        // without affecting it.
        List<Cookie> copy = new ArrayList<>(cookies.values());
        return copy.iterator();
    }

    public synchronized void remove(Cookie cookie) {
        cookies.remove(key(cookie));
    }
}
