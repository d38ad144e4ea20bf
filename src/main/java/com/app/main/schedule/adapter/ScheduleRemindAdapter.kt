/*
 * Adapter that labels each reminder from its type and shows when it fires, found by subtracting
 * its lead time from beginDate. setBeginDate must be called before binding, since
 * DateUtils.addTime cannot parse the initial empty string.
 */
package com.app.main.schedule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.bus.realtime.ui.rc.utils.DateUtils
import com.renrino.app.schedule.model.Reminder
import com.welmeno.bus.arrival.R
import java.text.DecimalFormat
import java.util.Calendar

/**
 * 添加日程页的多个提醒：每个提醒的名称和提醒时间
 */
class ScheduleRemindAdapter : BaseQuickAdapter<Reminder, BaseViewHolder>(R.layout.item_schedule_remind) {

    /**
     * Indexed by type - 1, so types 1 to 8 take a fixed label here.
     */
    private val labels = arrayOf("不提醒", "正点提醒", "5分钟前提醒", "10分钟前提醒", "30分钟前提醒", "1小时前提醒", "1天前提醒", "3天前提醒")
    private val customUnits = arrayOf("分钟", "小时", "天")
    /**
     * Minutes per custom unit, indexed by customType - 1: minute, hour, day.
     */
    private val customMinutes = intArrayOf(1, 60, 24 * 60)
    private val decimalFormat = DecimalFormat("00")
    private var beginDate = ""

    fun setBeginDate(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // Built unpadded in the y-M-d H:m form DateUtils parses, with month counted from 1, e.g.
        // 2024-3-5 9:7.
        beginDate = "$year-$month-$day $hour:$minute"
    }

    override fun convert(holder: BaseViewHolder, item: Reminder) {
        // 自定义提醒（9）的 data 以 customType 为单位，其余为分钟
        val minutes = if (item.type == 9) {
            holder.setText(R.id.schedule_remind_label, "${item.data}${customUnits[item.customType - 1]}前提醒")
            // E.g. data 2 with customType 2 gives 2 × 60 = 120 minutes.
            item.data * customMinutes[item.customType - 1]
        } else {
            holder.setText(R.id.schedule_remind_label, labels[item.type - 1])
            item.data
        }
        val c = Calendar.getInstance()
        // Minutes become negative seconds: 120 minutes gives -7200, so 2024-3-5 9:0 yields
        // 2024-3-5 7:00.
        c.time = DateUtils.addTime(beginDate, -minutes * 60)
        holder.setText(
            R.id.schedule_remind_time,
            "${c.get(Calendar.YEAR)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.DAY_OF_MONTH)}  ${c.get(Calendar.HOUR_OF_DAY)}:" +
                decimalFormat.format(c.get(Calendar.MINUTE).toLong())
        )
    }
}
