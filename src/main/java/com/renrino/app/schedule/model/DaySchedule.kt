/*
 * Pairs a date string with the mutable list of events on it.
 */
package com.renrino.app.schedule.model

/**
 *  某一日期的所有日程事件
 */
data class DaySchedule (

    var date: String,              // 日程日期

    var tempScheduleBeanList : MutableList<ScheduleEvent>
) {
    override fun toString(): String {
        // Events print through their own toString.
        return "DaySchedule(date='$date', tempScheduleBeanList=$tempScheduleBeanList)"
    }
}
