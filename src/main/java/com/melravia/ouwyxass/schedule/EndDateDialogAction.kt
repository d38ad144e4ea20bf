/*
 * Opens the end-date picker: builds a BeginEndDateDialog from the fragment's begin and end fields,
 * stores it on the fragment, attaches EndDateSelectListener and shows it.
 */
package com.melravia.ouwyxass.schedule

import com.selrorio.dialog.BeginEndDateDialog

class EndDateDialogAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        // Passes 2 where BeginDateDialogAction passes 1; the begin fields are handed over too,
        // alongside the end ones.
        fragment.beginEndSettingDateDialog = BeginEndDateDialog(
            fragment.requireContext(),
            2,
            fragment.mBeginYear,
            fragment.mBeginMonth,
            fragment.mBeginDay,
            fragment.mBeginHour,
            fragment.mBeginMinute,
            fragment.mEndYear,
            fragment.mEndMonth,
            fragment.mEnDay,
            fragment.mEndHour,
            fragment.mEndMinute
        )
        fragment.beginEndSettingDateDialog?.setOnSelectButtonListener(EndDateSelectListener(fragment))
        fragment.beginEndSettingDateDialog?.show()
    }
}
