package com.melravia.ouwyxass.schedule

class RemarkAction(
    private val fragment: AddScheduleFragment,
) : () -> Unit {
    override fun invoke() {
        RemarkActivity.actionStart(fragment.requireActivity(), 10004, fragment.remarkString)
    }
}
