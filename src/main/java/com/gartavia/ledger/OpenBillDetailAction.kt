/*
 * Opens BillDetailActivity for one bill row and passes the row's fields and the current
 * chooseMonth as extras, using request code 100.
 */
package com.gartavia.ledger

import android.content.Intent
import com.gartavia.ledger.main.bean.BillListItem

internal class OpenBillDetailAction(private val homeSection: BillListItem, private val fragment: MonthBillFragment) : () -> Unit {
    override fun invoke() {
        // Only rows that carry a userAccountBook work here; for any other row the !! throws.
        val homeDetail = homeSection.userAccountBook!!
        val intent = Intent(fragment.context, BillDetailActivity::class.java)
        intent.putExtra("billId", homeDetail.id)
        intent.putExtra("dailyBillId", homeDetail.dailyBillId)
        intent.putExtra("billTypeName", homeDetail.billTypeName)
        intent.putExtra("billName", homeDetail.billName)
        // billAmount is sent as a string, so the receiving activity has to read it as a String
        // extra.
        intent.putExtra("billAmount", homeDetail.billAmount.toString())
        intent.putExtra("billDate", homeDetail.billDate)
        intent.putExtra("remarks", homeDetail.remarks)
        intent.putExtra("chooseMonth", fragment.chooseMonth)
        fragment.startActivityForResult(intent, 100)
    }
}
