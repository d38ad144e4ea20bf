/*
 * Acts on BillEntryActivity: depending on the label of R.id.rnfxx_jtjx it either finishes a
 * pending calculation or saves the entered amount into the month bill list cached under
 * "billInfoList". A new bill (isAppend == 1) finds or creates the BillInfo for its month, passes
 * that MonthBillBean to appendMonthBillDate, stores the list and finishes. An edited bill is found
 * by chooseMonth, dailyBillId and billId. On an unchanged date it is rewritten in place; otherwise
 * its amount leaves the old totals and the record is removed before the target month is prepared.
 * The edit path then drops an emptied month, stores the list and returns a BillRecord with result
 * code 100.
 */
package com.gartavia.ledger

import android.widget.TextView
import com.gartavia.ledger.main.bean.BillInfo
import com.gartavia.ledger.main.bean.BillRecord
import com.gartavia.ledger.main.bean.MonthBillBean
import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.widget.AmountEditText
import com.weather.utils.ToastUtils
import com.welmeno.bus.arrival.R
import com.umeng.analytics.MobclickAgent
import java.math.BigDecimal

/**
 * Holds the activity only to read its views and fields and to call its helpers. Each invocation
 * rereads the views, so no state is kept between calls.
 */
internal class SaveBillAction(private val activity: BillEntryActivity) : () -> Unit {
    override fun invoke() {
        // While the label is "=", an expression is still pending. This call only evaluates it
        // through calculateNumber and relabels the view to "完成", saving nothing.
        if (activity.findViewById<TextView>(R.id.rnfxx_jtjx).text == "=") {
            activity.calculateNumber()
            activity.findViewById<TextView>(R.id.rnfxx_jtjx).text = "完成"
        } else {
            // The "appendBill" analytics event is sent on every save attempt before the amount is
            // validated, so rejected inputs are counted too.
            MobclickAgent.onEvent(activity, "appendBill")
            // Only the exact spellings "0", "0.0", "0.00" and "0." are rejected here, with the
            // message in the outer else branch; any other text goes on.
            if (activity.findViewById<TextView>(R.id.salv_bqjttnf).text != "0" && activity.findViewById<TextView>(R.id.salv_bqjttnf).text != "0.0" && activity.findViewById<TextView>(R.id.salv_bqjttnf).text != "0.00" && activity.findViewById<TextView>(R.id.salv_bqjttnf).text != "0.") {
                // Text containing a minus sign is refused with the same message, so only amounts
                // without "-" and not in the zero spellings above reach the save logic.
                if (!activity.findViewById<TextView>(R.id.salv_bqjttnf).text.toString().contains("-")) {
                    var monthBill: MonthBillBean? = null
                    // May be null when nothing has been cached yet. The append path then starts
                    // from an empty list, while the edit path below does nothing at all.
                    val billInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
                    // The month key is the first seven characters of billDate, matched against
                    // BillInfo.date. billDate must be non-null and at least seven characters long,
                    // or this line throws.
                    val date = activity.billDate!!.substring(0, 7)
                    if (activity.isAppend == 1) {
                        val monthBillList: MutableList<BillInfo> = if (billInfoList != null) billInfoList else ArrayList()
                        // There is no break here: every entry with the same month key is handed to
                        // appendMonthBillDate, and monthBill ends up as the last one found.
                        for (info in monthBillList) {
                            if (info.date == date) {
                                monthBill = info.jzHomeBillBean
                                activity.appendMonthBillDate(monthBill!!)
                            }
                        }
                        if (monthBill == null) { // 如果没有月账单，就先建立此月的账单，然后再在月账单列表里加一个日账单
                            val billInfo = BillInfo()
                            billInfo.date = date
                            val bean = MonthBillBean()
                            activity.appendMonthBillDate(bean)
                            // 把新账单放入月账单集合
                            billInfo.jzHomeBillBean = bean
                            // 把本月账单插入月账单集合
                            if (monthBillList.size > 0) {
                                // The new month goes before the first entry for which
                                // compareDate1(date, entryDate) is true, and at the end if none
                                // is. For example, with three entries where only the second
                                // returns true, index stops at 1 and the new month becomes the
                                // second entry.
                                var index = 0
                                var is1 = false
                                for (info in monthBillList) {
                                    val date1 = info.date
                                    is1 = activity.compareDate1(date, date1)
                                    if (is1) {
                                        break
                                    }
                                    index++
                                }
                                if (is1) {
                                    monthBillList.add(index, billInfo)
                                } else {
                                    monthBillList.add(billInfo)
                                }
                            } else {
                                monthBillList.add(billInfo)
                            }
                        }
                        // The whole list is written back even when only an existing month changed.
                        // The screen then closes without setResult, unlike the edit path.
                        DataCache.getInstance().setDataList("billInfoList", monthBillList)
                        activity.finish()
                        return
                    }
                    // The edit path acts only when a cached list exists; otherwise the call ends
                    // with no message and the screen stays open.
                    if (billInfoList != null) {
                        val tempBillInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
                        if (tempBillInfoList != null) {
                            // isHintName marks that the record was moved off its old date. isDone
                            // stops all three loops after the first record whose id equals billId.
                            var isHintName = false
                            var isDone = false
                            for (info in tempBillInfoList) {
                                // The record is looked up in the month held in chooseMonth, not in
                                // the month of the new billDate.
                                if (activity.chooseMonth == info.date && !isDone) {
                                    val temp = info.jzHomeBillBean
                                    val tempDailyBillDetailList = temp!!.dailyBillDetailList
                                    for (detailBean in tempDailyBillDetailList!!) {
                                        if (detailBean.id == activity.dailyBillId && !isDone) {
                                            val tempBillList = detailBean.userAccountBooks
                                            for (detailBillBean in tempBillList!!) {
                                                if (detailBillBean.id != activity.billId || isDone) {
                                                    continue
                                                }
                                                // 恢复记录的金额，并从来自哪一天删除此条记录，再添加到真实日期的记录里
                                                if (activity.billOldDate == activity.billDate) {
                                                    // 在原日期修改记录
                                                    val billMoney = BigDecimal(activity.findViewById<TextView>(R.id.salv_bqjttnf).text.toString()).toString()
                                                    // Which totals change depends on the old record's
                                                    // stored billTypeName: "收入" adjusts income, and
                                                    // anything else adjusts expenditure.
                                                    if (detailBillBean.billTypeName == "收入") {
                                                        // Example: incomeAmount "100", old billAmount "30"
                                                        // and new amount "45" give 100 - 30 + 45 = 115. The
                                                        // month total gets the same adjustment.
                                                        detailBean.incomeAmount = BigDecimal(detailBean.incomeAmount).subtract(BigDecimal(detailBillBean.billAmount)).add(BigDecimal(billMoney)).toString()
                                                        temp.totalIncomeAmount = BigDecimal(temp.totalIncomeAmount).subtract(BigDecimal(detailBillBean.billAmount)).add(BigDecimal(billMoney)).toString()
                                                    } else {
                                                        detailBean.expenditureAmount = BigDecimal(detailBean.expenditureAmount).subtract(BigDecimal(detailBillBean.billAmount)).add(BigDecimal(billMoney)).toString()
                                                        temp.totalExpenditureAmount = BigDecimal(temp.totalExpenditureAmount).subtract(BigDecimal(detailBillBean.billAmount)).add(BigDecimal(billMoney)).toString()
                                                    }
                                                    detailBillBean.billAmount = BigDecimal(activity.findViewById<TextView>(R.id.salv_bqjttnf).text.toString()).toString()
                                                    detailBillBean.billDate = activity.billDate!!
                                                    detailBillBean.billName = activity.billName.toString()
                                                    detailBillBean.billType = activity.billType
                                                    detailBillBean.remarks = activity.findViewById<AmountEditText>(R.id.jddjy).text.toString()
                                                } else {
                                                    // When the date changes, only the old amount is
                                                    // subtracted here. For example, expenditure "80"
                                                    // with an old amount "20" becomes 60, and this block
                                                    // adds the new amount to no total.
                                                    if (detailBillBean.billTypeName == "收入") {
                                                        detailBean.incomeAmount = BigDecimal(detailBean.incomeAmount).subtract(BigDecimal(detailBillBean.billAmount)).toString()
                                                        temp.totalIncomeAmount = BigDecimal(temp.totalIncomeAmount).subtract(BigDecimal(detailBillBean.billAmount)).toString()
                                                    } else {
                                                        detailBean.expenditureAmount = BigDecimal(detailBean.expenditureAmount).subtract(BigDecimal(detailBillBean.billAmount)).toString()
                                                        temp.totalExpenditureAmount = BigDecimal(temp.totalExpenditureAmount).subtract(BigDecimal(detailBillBean.billAmount)).toString()
                                                    }
                                                    // The removal is followed by a break out of this
                                                    // loop, so iteration never continues over the
                                                    // changed list.
                                                    tempBillList.remove(detailBillBean)
                                                    if (tempBillList.size == 0) { // 没账单了就直接把这一天的账单也删掉
                                                        tempDailyBillDetailList.remove(detailBean)
                                                    }
                                                    isHintName = true
                                                }
                                                isDone = true
                                                break
                                            }
                                            // After a move the day loop is left as well, because
                                            // the day may just have been removed from
                                            // tempDailyBillDetailList.
                                            if (isHintName) {
                                                isDone = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            // This block uses the same month lookup and insertion rules as the
                            // append path, but on tempBillInfoList. Nothing runs here when the
                            // date stayed the same.
                            if (isHintName) {
                                // 把记录添加到新日期所在的月账单
                                for (info in tempBillInfoList) {
                                    if (info.date == date) {
                                        monthBill = info.jzHomeBillBean
                                        activity.appendMonthBillDate(monthBill!!)
                                    }
                                }
                                if (monthBill == null) { // 如果没有月账单，就先建立此月的账单，然后再在月账单列表里加一个日账单
                                    val billInfo = BillInfo()
                                    billInfo.date = date
                                    val bean = MonthBillBean()
                                    activity.appendMonthBillDate(bean)
                                    // 把新账单放入月账单集合
                                    billInfo.jzHomeBillBean = bean
                                    // 把本月账单插入月账单集合
                                    if (tempBillInfoList.size > 0) {
                                        // The new month is inserted before the first entry for
                                        // which compareDate1 returns true; otherwise it is
                                        // appended.
                                        var index = 0
                                        var is1 = false
                                        for (info in tempBillInfoList) {
                                            val date1 = info.date
                                            is1 = activity.compareDate1(date, date1)
                                            if (is1) {
                                                break
                                            }
                                            index++
                                        }
                                        if (is1) {
                                            tempBillInfoList.add(index, billInfo)
                                        } else {
                                            tempBillInfoList.add(billInfo)
                                        }
                                    } else {
                                        tempBillInfoList.add(billInfo)
                                    }
                                }
                            }

                            // 移除没有日账单的月账单
                            for (info in tempBillInfoList) {
                                // Months whose daily list is null are kept. Only the first month
                                // with an empty non-null list is removed, and the break after
                                // removal stops the loop on the changed list.
                                if (info.jzHomeBillBean!!.dailyBillDetailList != null) {
                                    if (info.jzHomeBillBean!!.dailyBillDetailList!!.size > 0) {
                                        continue
                                    }
                                    tempBillInfoList.remove(info)
                                    break
                                }
                            }

                            // 重新把集合存入缓存
                            DataCache.getInstance().setDataList("billInfoList", tempBillInfoList)
                            // The returned BillRecord carries the amount as a BigDecimal, plus the
                            // date, name, type, remarks and the unchanged billId.
                            val billRecord = BillRecord()
                            billRecord.billAmount = BigDecimal(activity.findViewById<TextView>(R.id.salv_bqjttnf).text.toString())
                            billRecord.billDate = activity.billDate
                            billRecord.billName = activity.billName
                            billRecord.billType = activity.billType
                            billRecord.remarks = activity.findViewById<AmountEditText>(R.id.jddjy).text.toString()
                            billRecord.id = activity.billId
                            ToastUtils.showLong("修改成功")
                            // The record goes under the extra "singleBillBean" on the activity's
                            // own intent, which is then passed to setResult with code 100.
                            activity.intent.putExtra("singleBillBean", billRecord)
                            activity.setResult(100, activity.intent)
                            activity.finish()
                        }
                    }
                } else {
                    ToastUtils.showLong("输入金额必须大于0~")
                }
            } else {
                ToastUtils.showLong("输入金额必须大于0~")
            }
        }

    }

}
