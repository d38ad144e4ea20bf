/*
 * Serializable single bill record with a BigDecimal amount; amount and type start null.
 */
package com.gartavia.ledger.main.bean

import java.io.Serializable
import java.math.BigDecimal

class BillRecord : Serializable{
    var billAmount: BigDecimal?=null
    var billType:Int?=null
    var id=0L
    var billDate:String?=""
    var billName:String?=""
    var billTypeName:String?=""
    var remarks:String?=""

}
