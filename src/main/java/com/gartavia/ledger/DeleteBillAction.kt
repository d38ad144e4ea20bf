/*
 * Removes one bill entry or one whole day from the cached month data and keeps the day and month
 * totals in step. It then reloads the fragment's list. The row at adapterPosition decides which of
 * the two modes runs. The matching BillInfo, day and entry are found by chooseMonth and id and
 * changed in place, and the list is stored back under "billInfoList".
 */
package com.gartavia.ledger

import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.main.bean.BillInfo
import com.gartavia.ledger.main.bean.BillListItem
import java.math.BigDecimal

/**
 * The row is read from fragment.dataList only when invoke runs, so adapterPosition must still
 * point at the row to delete at that moment.
 */
internal class DeleteBillAction(private val fragment: MonthBillFragment, private val adapterPosition: Int) : () -> Unit {
    override fun invoke() {
        val homeSection = fragment.dataList[adapterPosition] as BillListItem
        // A row with dailyBillDetail deletes its whole day; any other row must carry a
        // userAccountBook, or the !! in the else branch throws.
        if (homeSection.dailyBillDetail != null) {
            val dailyResp = homeSection.dailyBillDetail!!
            val dailyBillId = dailyResp.id
            val billInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
            if (billInfoList != null) {
                // flag stops all matching after the first hit, so only the first BillInfo dated
                // chooseMonth and its first day with the id are changed; if nothing matches, the
                // cache is still rewritten and the list reloaded.
                var flag = false
                for (billInfo in billInfoList) {
                    if (fragment.chooseMonth == billInfo.date && !flag) {
                        val jzHomeBillResp = billInfo.jzHomeBillBean!!
                        val detailList = jzHomeBillResp.dailyBillDetailList!!
                        val incomeAmount = jzHomeBillResp.totalIncomeAmount
                        val expenditureAmount = jzHomeBillResp.totalExpenditureAmount
                        for (dailyInfo in detailList) {
                            if (dailyInfo.id == dailyBillId && !flag) {
                                val dailyIncomeAmount = dailyInfo.incomeAmount
                                val dailyExpenditureAmount = dailyInfo.expenditureAmount
                                // The day's totals come off the month's totals, e.g. month income
                                // 500.00 minus day income 120.50 stores "379.50"; results go back
                                // as strings via toString.
                                jzHomeBillResp.totalIncomeAmount = BigDecimal(incomeAmount).subtract(BigDecimal(dailyIncomeAmount)).toString()
                                jzHomeBillResp.totalExpenditureAmount = BigDecimal(expenditureAmount).subtract(BigDecimal(dailyExpenditureAmount)).toString()
                                // break follows the removal at once, so the for-each never
                                // advances over the list it just changed.
                                detailList.remove(dailyInfo)
                                flag = true
                                break
                            }
                        }
                    }
                }
                // The edited list is written back under the same key before the fragment flags are
                // reset and refreshLocalData runs.
                DataCache.getInstance().setDataList("billInfoList", billInfoList)
                fragment.isRefresh = false
                fragment.isLoadMore = false
                fragment.refreshLocalData()
            }
        } else {
            val homeDetail = homeSection.userAccountBook!!
            val billId = homeDetail.id
            val dailyBillId = homeDetail.dailyBillId
            val billAmount = homeDetail.billAmount
            val billTypeName = homeDetail.billTypeName
            val billInfoList = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
            if (billInfoList != null) {
                var flag = false
                for (billInfo in billInfoList) {
                    if (fragment.chooseMonth == billInfo.date && !flag) {
                        val jzHomeBillResp = billInfo.jzHomeBillBean!!
                        val detailList = jzHomeBillResp.dailyBillDetailList!!
                        for (dailyInfo in detailList) {
                            if (dailyInfo.id == dailyBillId && !flag) {
                                val userAccountBookList = dailyInfo.userAccountBooks!!
                                for (homeDetail in userAccountBookList) {
                                    if (homeDetail.id == billId && !flag) {
                                        // Only a type name of exactly 收入 is treated as income;
                                        // every other name is taken off expenditure. The amount
                                        // comes off both the day figure and the month total so the
                                        // two stay consistent.
                                        if (billTypeName == "收入") {
                                            dailyInfo.incomeAmount = BigDecimal(dailyInfo.incomeAmount).subtract(BigDecimal(billAmount)).toString()
                                            jzHomeBillResp.totalIncomeAmount = BigDecimal(jzHomeBillResp.totalIncomeAmount).subtract(BigDecimal(billAmount)).toString()
                                        } else {
                                            dailyInfo.expenditureAmount = BigDecimal(dailyInfo.expenditureAmount).subtract(BigDecimal(billAmount)).toString()
                                            jzHomeBillResp.totalExpenditureAmount = BigDecimal(jzHomeBillResp.totalExpenditureAmount).subtract(BigDecimal(billAmount)).toString()
                                        }
                                        userAccountBookList.remove(homeDetail)
                                        flag = true
                                        break
                                    }
                                }
                                // 用户账本数量为0时，移除该账本对应日期数据
                                if (userAccountBookList.size == 0) {
                                    detailList.remove(dailyInfo)
                                    // detailList was just changed inside its own for-each, so the
                                    // loop must end here.
                                    break
                                }
                            }
                        }
                    }
                }
                DataCache.getInstance().setDataList("billInfoList", billInfoList)
                fragment.isRefresh = false
                fragment.isLoadMore = false
                fragment.refreshLocalData()
            }
        }
    }
}
