/*
 * Reformats the date part of a timestamp; an unparsable date prints as today, and null or empty
 * prints as "".
 */
package com.weather.utils

object WeatherDateUtils {

    /** "yyyy-MM-dd..." 开头的时间按 pattern 输出，如 "MM月dd日" */
    fun getWeatherDate(str: String?, pattern: String): String {
        if (str.isNullOrEmpty()) return ""
        return DateUtils.dateToStr(DateUtils.strToDate(str.take(10), "yyyy-MM-dd"), pattern)
    }
}
