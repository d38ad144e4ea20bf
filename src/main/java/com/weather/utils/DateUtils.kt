/*
 * Date helpers that build a new SimpleDateFormat in the default locale on each call. getWeekDay
 * parses only the first ten characters and maps the result to a WEEK label.
 */
package com.weather.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {

    private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /** 按格式解析时间，解析不了时为当前时间 */
    fun strToDate(str: String?, pattern: String): Date =
        try {
            // A null string becomes "", whose parse throws, so it also lands on the current time.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(str ?: "") ?: Date()
        } catch (e: Exception) {
            Date()
        }

    fun dateToStr(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** "yyyy-MM-dd..." 开头的时间是周几 */
    fun getWeekDay(str: String?): String {
        val c = Calendar.getInstance()
        c.time = strToDate(str?.take(10), "yyyy-MM-dd")
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEK from its Sunday
        // entry.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]
    }
}
