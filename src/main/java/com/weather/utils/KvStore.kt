/*
 * Each instance names one SharedPreferences file. getInstance builds a new wrapper on every call,
 * and sp looks the file up again on every access.
 */
package com.weather.utils

import android.content.Context
import com.app.main.MainApplication

/**
 * 按名称分文件的键值存储
 */
class KvStore private constructor(private val name: String) {

    private val sp get() = MainApplication.CONTEXT.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)

    companion object {
        fun getInstance(name: String) = KvStore(name)
    }
}
