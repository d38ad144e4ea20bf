/*
 * Applies the end-date dialog's result to the fragment's end fields and end label; unlike the
 * begin listener, it does not rerun reminder or repeat setup.
 */
package com.melravia.ouwyxass.schedule

import android.widget.TextView
import com.selrorio.dialog.BeginEndDateDialog
import com.welmeno.bus.arrival.R

class EndDateSelectListener(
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
        // isOpen chooses between storing the pick and clearing the end date; the picked values are
        // ignored when it is false.
        if (isOpen) {
            fragment.mEndYear = year
            fragment.mEndMonth = month
            fragment.mEnDay = day
            fragment.mEndHour = hour
            fragment.mEndMinute = minute
            fragment.view!!.findViewById<TextView>(R.id.pljtsnb).text =
                "${fragment.mEndYear}-${fragment.mEndMonth}-${fragment.mEnDay}  ${fragment.mEndHour}:${fragment.decimalFormat.format(
                    fragment.mEndMinute
                )}"
        } else {
            // Five zeros plus an empty label is the cleared state, the same one
            // BeginDateSelectListener sets when isMore is true.
            fragment.mEndYear = 0
            fragment.mEndMonth = 0
            fragment.mEnDay = 0
            fragment.mEndHour = 0
            fragment.mEndMinute = 0
            fragment.view!!.findViewById<TextView>(R.id.pljtsnb).text = ""
        }
    }
}
