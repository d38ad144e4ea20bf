/*
 * Parses strings with the pattern y-M-d H:m in the default locale and time zone, and builds
 * comparisons, offsets and day counts on that parse.
 */
package com.cs.bus.realtime.ui.rc.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日程用的日期工具，时间串形如 "2024-3-5 9:07"（年-月-日 时:分，月从 1 起）
 */
object DateUtils {

    private val WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    /**
     * Unpadded fields parse, e.g. "2024-3-5 9:07"; unparseable text throws ParseException. A new
     * formatter is created on each call.
     */
    private fun parse(date: String): Date = SimpleDateFormat("y-M-d H:m", Locale.getDefault()).parse(date)!!

    /** date 加上 seconds 秒（可为负） */
    fun addTime(date: String, seconds: Int): Date = Date(parse(date).time + seconds * 1000L)

    /** 某天是周几："周一".."周日" */
    fun getWeek(year: Int, month: Int, day: Int): String {
        val c = Calendar.getInstance()
        c.clear()
        // clear() drops the current time of day first; Calendar months are 0-based, hence month -
        // 1.
        c.set(year, month - 1, day)
        // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes WEEK from 周日.
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** date 不早于现在 */
    fun isAfterAndEqual(date: String): Boolean = parse(date).time >= System.currentTimeMillis()

    /** 现在不晚于 date */
    fun isBeforeAndEqual(date: String): Boolean = isAfterAndEqual(date)

    /** first 不晚于 second */
    fun isBeforeAndEqual(first: String, second: String): Boolean = !parse(first).after(parse(second))

    /** first 早于 second */
    fun isBefore(first: String, second: String): Boolean = parse(first).before(parse(second))

    /** 从 from 那天到 to 那天相差的天数 */
    fun differentDays(from: Date, to: Date): Int = (epochDay(to) - epochDay(from)).toInt()

    private fun epochDay(date: Date): Long {
        val local = Calendar.getInstance()
        local.time = date
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        utc.clear()
        // Copies the local year, month and day onto midnight UTC, so dividing by a day's
        // milliseconds gives a whole day number unaffected by daylight saving.
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        // E.g. 23:50 on Mar 5 to 00:10 on Mar 6 differ by 1 day, though only 20 minutes apart.
        return utc.timeInMillis / 86_400_000L
    }
}
