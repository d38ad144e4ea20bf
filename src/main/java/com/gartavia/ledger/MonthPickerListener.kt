/*
 * Receives the month chosen in the picker built by ShowMonthPickerAction and stores it in
 * chooseMonth as yyyy-MM. It shows the year and month parts in two text views, then reloads the
 * list with both fragment flags cleared.
 */
package com.gartavia.ledger

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.welmeno.bus.arrival.R
import java.text.SimpleDateFormat
import java.util.Date

class MonthPickerListener internal constructor(private val fragment: MonthBillFragment) : OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        val sdf = SimpleDateFormat("yyyy-MM")
        fragment.chooseMonth = sdf.format(date)
        val dateTime = fragment.chooseMonth.split("-")
        fragment.view!!.findViewById<TextView>(R.id.oihz).text = dateTime[0]
        fragment.view!!.findViewById<TextView>(R.id.bwtp).text = dateTime[1]
        fragment.isRefresh = false
        fragment.isLoadMore = false
        fragment.refreshLocalData()
    }
}
