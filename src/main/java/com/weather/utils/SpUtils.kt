/*
 * Static accessors for one private preferences file, with fixed defaults: "" for strings, false
 * for booleans, 0 for ints, and a caller-given value for longs.
 */
package com.weather.utils

import android.content.Context
import android.content.SharedPreferences
import com.app.main.MainApplication

/**
 * 应用偏好存储（与 PreferenceUtils 共用同一个文件）
 */
object SpUtils {

    const val FILE_NAME = "app_sp"

    /**
     * A getter, so each access asks the context for the file by FILE_NAME instead of holding a
     * reference.
     */
    private val sp: SharedPreferences
        get() = MainApplication.CONTEXT.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun set(key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmStatic
    fun set(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun set(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun set(key: String, value: Long) = setLong(key, value)

    @JvmStatic
    fun setLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    fun getString(key: String): String = sp.getString(key, "") ?: ""

    @JvmStatic
    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    /** 未设置过时为 true */
    @JvmStatic
    fun getBooleanNew(key: String): Boolean = sp.getBoolean(key, true)

    @JvmStatic
    fun getInt(key: String): Int = sp.getInt(key, 0)

    @JvmStatic
    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)
}
