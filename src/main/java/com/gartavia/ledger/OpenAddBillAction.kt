/*
 * Opens BillEntryActivity for a result with request code 100, the same code that
 * OpenBillDetailAction uses.
 */
package com.gartavia.ledger

import android.content.Intent

internal class OpenAddBillAction(private val fragment: MonthBillFragment) : () -> Unit {
    override fun invoke() {
        fragment.startActivityForResult(Intent(fragment.activity, BillEntryActivity::class.java), 100)
    }
}
