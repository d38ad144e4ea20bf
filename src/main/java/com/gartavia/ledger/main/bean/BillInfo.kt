/*
 * Serializable pairing of a date string with one month's bills.
 */
package com.gartavia.ledger.main.bean

import java.io.Serializable

class BillInfo : Serializable{
    var date=""
    var jzHomeBillBean: MonthBillBean?=null

}
