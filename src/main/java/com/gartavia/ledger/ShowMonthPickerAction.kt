/*
 * Builds and shows a year-and-month picker that opens at the current chooseMonth; the picked value
 * is handled by MonthPickerListener.
 */
package com.gartavia.ledger

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.welmeno.bus.arrival.R
import java.util.Calendar

internal class ShowMonthPickerAction(private val fragment: MonthBillFragment) : () -> Unit {
    override fun invoke() {
        // chooseMonth must split on '-' into two numeric parts, or the index access or toInt
        // throws.
        val dateTime = fragment.chooseMonth.split("-")
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        endDate.set(2100, 0, 1)
        val selectedDate = Calendar.getInstance()
        // Calendar months are zero-based, so the month text is reduced by one, e.g. "03" gives
        // index 2; the day is fixed at 1.
        selectedDate.set(dateTime[0].toInt(), dateTime[1].toInt() - 1, 1)
        // The type array turns on only the year and month columns. Outside taps don't cancel the
        // picker, and choices are limited to fixed start and end years.
        val monthPickDialog = TimePickerBuilder(fragment.activity, MonthPickerListener(fragment))
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setCancelText("取消")
            .setSubmitText("确定")
            .setContentTextSize(20)
            .setTitleSize(20)
            .setTitleText("选择月份")
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setTitleBgColor(fragment.resources.getColor(R.color.apqmufo))
            .setTitleColor(fragment.resources.getColor(R.color.veqg))
            .setSubmitColor(fragment.resources.getColor(R.color.veqg))
            .setCancelColor(fragment.resources.getColor(R.color.veqg))
            .setBgColor(fragment.resources.getColor(R.color.apqmufo))
            .setDate(selectedDate)
            .setRangDate(startDate, endDate)
            .setLabel("年", "月", "", "", "", "")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
        monthPickDialog.show()
    }
}
