/*
 * Opens RemindSettingActivity with REQUEST_CODE_REMINDER_SETTING, handing it the fragment's
 * current remindList.
 */
package com.melravia.ouwyxass.schedule

class RemindListAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RemindSettingActivity.actionStart(fragment.requireActivity(), AddScheduleFragment.REQUEST_CODE_REMINDER_SETTING, fragment.remindList)
    }
}
