/*
 * Wraps either a day's bill summary or one bill entry as an item for a sectioned list adapter.
 */
package com.gartavia.ledger.main.bean

import com.chad.library.adapter.base.entity.SectionEntity

class BillListItem : SectionEntity {
    var userAccountBook: MonthBillBean.DailyBillDetail.UserAccountBook?=null

    override var isHeader = false
    var dailyBillDetail: MonthBillBean.DailyBillDetail?=null
    constructor(heaer:Boolean,dailyBillDetail: MonthBillBean.DailyBillDetail){
        this.isHeader=heaer
        this.dailyBillDetail=dailyBillDetail

    }

 /**
  * Leaves isHeader false, so these items count as rows.
  */
 constructor(userAccountBook: MonthBillBean.DailyBillDetail.UserAccountBook){
     this.userAccountBook=userAccountBook

 }


}
