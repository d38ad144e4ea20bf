package com.gartavia.ledger

internal object RWIZKXHSYSInitDataClosure3x1 : () -> Unit {
    override fun invoke() {

    }
}
