/*
 * Opens RepeatSettingActivity with REQUEST_CODE_REPEAT_SETTING, passing the current repeatState
 * and the begin year, month and day, but not the time.
 */
package com.melravia.ouwyxass.schedule

class RepeatSettingAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RepeatSettingActivity.actionStart(
            fragment.requireActivity(),
            AddScheduleFragment.REQUEST_CODE_REPEAT_SETTING,
            fragment.repeatState,
            fragment.mBeginYear,
            fragment.mBeginMonth,
            fragment.mBeginDay
        )
    }
}
