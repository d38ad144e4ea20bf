/*
 * Single cookie jar shared by the app's requests, created on first use: a SetCookieCache in memory
 * backed by SharedPreferences, so cookies outlive restarts.
 */
package com.app.ext

import com.app.main.MainApplication
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.CookieJar

/**
 * App 接口共用的持久化 Cookie
 */
object CookieStore {
    /**
     * lazy delays reading MainApplication.CONTEXT until first use, after onCreate has set it.
     */
    val cookieJar: CookieJar by lazy {
        PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(MainApplication.CONTEXT))
    }
}
