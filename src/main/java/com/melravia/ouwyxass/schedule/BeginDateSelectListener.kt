/*
 * Takes the begin-date dialog's choice into the fragment's begin fields and label, may clear the
 * end date, then redoes reminder and repeat setup.
 */
package com.melravia.ouwyxass.schedule

import android.widget.TextView
import com.selrorio.dialog.BeginEndDateDialog
import com.welmeno.bus.arrival.R

class BeginDateSelectListener(
    private val fragment: AddScheduleFragment,
) : BeginEndDateDialog.OnSelectButtonListener {
    override fun sure(
        isOpen: Boolean,
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minute: Int,
        isMore: Boolean,
    ) {
        fragment.mBeginYear = year
        fragment.mBeginMonth = month
        fragment.mBeginDay = day
        fragment.mBeginHour = hour
        fragment.mBeginMinute = minute
        // Only the minute goes through decimalFormat; year, month, day and hour print as raw
        // integers.
        fragment.view!!.findViewById<TextView>(R.id.nzarbsz_hwsm).text =
            "${fragment.mBeginYear}-${fragment.mBeginMonth}-${fragment.mBeginDay}  ${fragment.mBeginHour}:${fragment.decimalFormat.format(
                fragment.mBeginMinute
            )}"
        // With isMore set, the end date is reset to the cleared state of five zeros and an empty
        // label.
        if (isMore) {
            fragment.mEndYear = 0
            fragment.mEndMonth = 0
            fragment.mEnDay = 0
            fragment.mEndHour = 0
            fragment.mEndMinute = 0
            fragment.view!!.findViewById<TextView>(R.id.pljtsnb).text = ""
        }
        // Runs after the begin fields change, so both calls see the new start.
        fragment.initScheduleRemind()
        fragment.initRepeatState(fragment.repeatState)
    }
}
