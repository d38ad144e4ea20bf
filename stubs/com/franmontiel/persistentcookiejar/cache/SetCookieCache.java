// Working replacement for PersistentCookieJar's cookie cache (not served by the registry):
// one cookie per name, domain and path; a newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) {
            cookies.put(c.name() + "|" + c.domain() + "|" + c.path() + "|" + c.secure() + "|" + c.hostOnly(), c);
        }
    }

    public void clear() {
        cookies.clear();
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
