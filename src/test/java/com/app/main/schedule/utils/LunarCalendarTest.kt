/*
 * Checks LunarCalendar.solarToLunar against ICU's ChineseCalendar by walking one lunar month at a
 * time from a 1901 month start through 2099. For each month it compares the month name with the
 * first and last day names. A Gregorian calendar and the ICU calendar, both in UTC, advance in
 * lockstep, and after each month their instants must match.
 */
package com.app.main.schedule.utils

import com.ibm.icu.util.ChineseCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

class LunarCalendarTest {

    /**
     * Indexed by ICU's zero-based MONTH field, so index 0 names the first month and index 11 the
     * twelfth.
     */
    private val months = "正二三四五六七八九十冬腊"

    /** Every lunar month start and end from 1901 to 2099 agrees with ICU's Chinese calendar. */
    @Test
    fun everyMonthAgreesWithIcu() {
        val utc = TimeZone.getTimeZone("UTC")
        // Both calendars use UTC so their millisecond instants line up and no offset moves a day
        // boundary.
        val chinese = ChineseCalendar(com.ibm.icu.util.TimeZone.getTimeZone("UTC"))
        // Calendar months are zero-based, so 1 here is February.
        val day = GregorianCalendar(utc).apply { clear(); set(1901, 1, 19) }
        chinese.timeInMillis = day.timeInMillis
        var leaps = 0
        while (day.get(Calendar.YEAR) < 2100) {
            val leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1
            if (leap) leaps++
            val name = (if (leap) "闰" else "") + months[chinese.get(ChineseCalendar.MONTH)] + "月"
            // A lunar month has 29 or 30 days, and this length decides which last-day name is
            // expected below.
            val length = chinese.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)
            assertEquals(listOf(name, "初一"), lunar(day))
            // Adding length - 1 lands on the month's last day, for example day 30 after adding 29;
            // the next add moves to the following month's first day.
            day.add(Calendar.DATE, length - 1)
            assertEquals(listOf(name, if (length == 30) "三十" else "廿九"), lunar(day))
            day.add(Calendar.DATE, 1)
            chinese.add(ChineseCalendar.MONTH, 1)
            assertEquals(day.timeInMillis, chinese.timeInMillis)
        }
        assertEquals(73, leaps)
    }

    /**
     * The zero-based month is shifted by one for solarToLunar, and its result becomes a two-item
     * list of month name and day name.
     */
    private fun lunar(day: Calendar) =
        LunarCalendar.solarToLunar(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE)).toList()
}
