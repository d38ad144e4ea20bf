/*
 * Returns today's date in the device time zone as a three-element array; despite the nullable
 * type, the result is never null.
 */
package com.app.main.schedule.utils

import java.util.Calendar

object CalendarUtils {

    /** 今天的 [年, 月, 日]，月从 1 起 */
    fun getCurrentDate(): IntArray? {
        val c = Calendar.getInstance()
        return intArrayOf(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
    }
}
