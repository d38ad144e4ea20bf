/*
 * Serializable month of bills nested three levels: the month holds daily details, each holding its
 * bill entries, with all totals kept as strings.
 */
package com.gartavia.ledger.main.bean

import java.io.Serializable

class MonthBillBean :Serializable{
    class DailyBillDetail:Serializable{
        class UserAccountBook:Serializable{
            var billType=0
            var dailyBillId=0L
            var id=0L
            val userId=0
            val appSource=""
            /**
             * Amounts are strings defaulting to "0", so they need parsing before any arithmetic.
             */
            var billAmount="0"
            var billDate=""
            var billName=""
            var billTypeName=""
            val createTime=""
            var remarks=""
            val updateTime=""

        }

        var id=0L
        /**
         * Stays null until assigned, which is distinct from an empty list.
         */
        var userAccountBooks: MutableList<UserAccountBook>?=null
        val userId=0
        val appSource=""
        var billDate=""
        val createTime=""
        var expenditureAmount="0"
        var incomeAmount="0"
        val updateTime=""
        var weekFlag=""

    }
    var dailyBillDetailList:MutableList<DailyBillDetail>?=null
    var totalExpenditureAmount="0"
    var totalIncomeAmount="0"
    var lastMonth=""
    var nextMonth=""

}
