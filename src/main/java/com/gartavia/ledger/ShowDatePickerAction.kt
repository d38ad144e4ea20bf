package com.gartavia.ledger

internal class ShowDatePickerAction(private val activity: BillEntryActivity) : () -> Unit {
    override fun invoke() {
        activity.showChooseTime()
    }

}
