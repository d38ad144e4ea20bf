/*
 * Forwards each typed get and set to SpUtils under the same key, so values written here and
 * through SpUtils are interchangeable.
 */
package com.common.utils

import com.weather.utils.SpUtils

/**
 * 偏好存储，与 SpUtils 同一个文件
 */
object PreferenceUtils {

    fun set(key: String, value: String?) = SpUtils.set(key, value)

    fun set(key: String, value: Boolean) = SpUtils.set(key, value)

    fun set(key: String, value: Int) = SpUtils.set(key, value)

    fun getString(key: String): String = SpUtils.getString(key)

    fun getInt(key: String): Int = SpUtils.getInt(key)
}
