/*
 * Adapter with one item per day. It fills a LinearLayout with one row per event showing time,
 * content and category, and a tap on a row opens ScheduleDetailActivity.
 */
package com.app.main.schedule.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melravia.ouwyxass.schedule.ScheduleDetailActivity
import com.renrino.app.schedule.model.DaySchedule
import com.welmeno.bus.arrival.R
import java.text.DecimalFormat

/**
 * 日程列表：每天一项，列出当天的日程，点日程进详情
 */
class ScheduleAdapter : BaseQuickAdapter<DaySchedule, BaseViewHolder>(R.layout.item_schedule_day) {

    /**
     * Pads minutes to two digits, e.g. 5 becomes "05"; hours are not padded, so 9 and 5 show as
     * "9:05".
     */
    private val decimalFormat = DecimalFormat("00")

    override fun convert(holder: BaseViewHolder, item: DaySchedule) {
        holder.setText(R.id.schedule_day_date, item.date)
        val events = holder.getView<LinearLayout>(R.id.schedule_day_events)
        // Recycled holders still contain the rows of the previous day, so they are cleared before
        // refilling.
        events.removeAllViews()
        for (event in item.tempScheduleBeanList) {
            // Rows are inflated fresh on each bind, so no strike-through carries over from an
            // earlier event; attachToRoot is false because addView attaches the row.
            val row = LayoutInflater.from(context).inflate(R.layout.item_schedule_event, events, false)
            row.findViewById<TextView>(R.id.schedule_event_time).text =
                "${event.beginHour}:${decimalFormat.format(event.beginMinute)}"
            val content = row.findViewById<TextView>(R.id.schedule_event_content)
            content.text = event.content
            // 已标记完成的日程划掉
            if (event.iSign) content.paintFlags = content.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            row.findViewById<TextView>(R.id.schedule_event_category).text = event.categoryString
            row.setOnClickListener { ScheduleDetailActivity.actionStart(context, event) }
            events.addView(row)
        }
    }
}
