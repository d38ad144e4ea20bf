package com.gartavia.ledger

internal object RWIZKXHSYSInitDataClosure2x1 : () -> Unit {
    override fun invoke() {

    }
}
