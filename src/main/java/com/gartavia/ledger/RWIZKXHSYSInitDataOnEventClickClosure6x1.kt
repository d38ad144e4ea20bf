package com.gartavia.ledger

internal class RWIZKXHSYSInitDataOnEventClickClosure6x1(private val activity: BillEntryActivity) : () -> Unit {
    override fun invoke() {
        activity.showChooseTime()
    }

}
