package com.melravia.ouwyxass.schedule

class RemindListAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RemindSettingActivity.actionStart(fragment.requireActivity(), 10001, fragment.remindList)
    }
}
