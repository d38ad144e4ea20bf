package com.melravia.ouwyxass.schedule

class RepeatSettingAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RepeatSettingActivity.actionStart(
            fragment.requireActivity(),
            10002,
            fragment.repeatState,
            fragment.mBeginYear,
            fragment.mBeginMonth,
            fragment.mBeginDay
        )
    }
}
