/*
 * Null-safe emptiness check; a string of spaces counts as not empty.
 */
package com.weather.utils

object StringUtils {

    fun isEmpty(s: String?): Boolean = s == null || s.isEmpty()
}
