/*
 * Opens RemarkActivity with REQUEST_CODE_REMARKS_SETTING, passing the fragment's current
 * remarkString.
 */
package com.melravia.ouwyxass.schedule

class RemarkAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RemarkActivity.actionStart(fragment.requireActivity(), AddScheduleFragment.REQUEST_CODE_REMARKS_SETTING, fragment.remarkString)
    }
}
