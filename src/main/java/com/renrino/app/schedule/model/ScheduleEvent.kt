/*
 * Holds one schedule event as mutable fields: a date string, a time also kept in minutes, a day
 * count, split begin and end year-to-minute parts, a nullable list of Reminder settings, repeat
 * and category codes, remarks and a flag. Every field except date, timeInMinutes, id and content
 * has a default, so only those four must be passed. As a data class, equality and copy cover all
 * constructor fields.
 */
package com.renrino.app.schedule.model

/**
 * 日程事件实体类
 */
data class ScheduleEvent (

    var date: String,              // 日程日期

    var timeInMinutes: Int,        // 日程时间转化为的分钟

    var days: Int = 0,             // 日程持续的时间（天）

    var id: Int,                   // 日程事件编号

    var content: String,           // 日程内容

    var beginYear: Int = 0,        // 开始事件的年

    var beginMonth: Int= 0,        // 开始事件的月

    var beginDay: Int= 0,          // 开始事件的日

    var beginHour: Int= 0,         // 开始事件的时

    var beginMinute: Int= 0,       // 开始事件的分

    var endYear: Int= 0,           // 结束事件的年

    var endMonth: Int= 0,          // 结束事件的月

    var enDay: Int= 0,             // 结束事件的日

    var endHour: Int= 0,           // 结束事件的时

    var endMinute: Int= 0,         // 结束事件的分

    var remindList: MutableList<Reminder>? = ArrayList<Reminder>(),     // 提醒设置

    var repeatSetting: Int = 0,           // 重复设置

    var categoryId: Int= 0,        // 分类的id

    var categoryString: String = "",        // 分类内容

    var remarksString: String = "",         // 事件日程的备注

    var iSign: Boolean = false             // 标记
) {
    // timeInMinutes、days 和 iSign 不出现在文本中
    override fun toString(): String {
        // A null remindList prints as the text null, so this never throws on it.
        return "ScheduleEvent(date='$date', id=$id, content='$content', beginYear=$beginYear, beginMonth=$beginMonth, beginDay=$beginDay, beginHour=$beginHour, beginMinute=$beginMinute, endYear=$endYear, endMonth=$endMonth, enDay=$enDay, endHour=$endHour, endMinute=$endMinute, remindList=$remindList, repeatSetting=$repeatSetting, categoryId=$categoryId, categoryString='$categoryString', remarksString='$remarksString')"
    }
}
