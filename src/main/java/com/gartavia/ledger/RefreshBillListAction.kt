/*
 * Moves the list to another cached month when the user pulls to refresh. isRefresh is set first
 * and stays true through the reload. If the cache holds no month that passes fragment.compareDate,
 * only the refresh indicators are stopped. If the cache is absent, both totals are zeroed and the
 * empty view replaces the list.
 */
package com.gartavia.ledger

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.gartavia.ledger.cache.DataCache
import com.gartavia.ledger.main.bean.BillInfo
import com.welmeno.bus.arrival.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.yanzhenjie.recyclerview.SwipeRecyclerView

internal class RefreshBillListAction(private val fragment: MonthBillFragment) : () -> Unit {
    override fun invoke() {
        fragment.isRefresh = true
        fragment.isLoadMore = false
        val billInfoObjects = DataCache.getInstance().getDataList<BillInfo>("billInfoList")
        if (billInfoObjects != null) {
            var chooseMonth = ""
            // flag keeps only the first cached BillInfo whose date differs from chooseMonth and
            // passes compareDate(chooseMonth, date); the loop still runs over every entry.
            var flag = false
            for (billInfo in billInfoObjects) {
                if (!flag && fragment.chooseMonth != billInfo.date) {
                    if (fragment.compareDate(fragment.chooseMonth, billInfo.date)) {
                        chooseMonth = billInfo.date
                        flag = true
                    }
                }
            }
            // When the scan found a month, it becomes chooseMonth, the year and month labels are
            // updated, and the list is reloaded.
            if (chooseMonth.isNotEmpty()) {
                fragment.chooseMonth = chooseMonth
                val dates = fragment.chooseMonth.split("-")
                fragment.view!!.findViewById<TextView>(R.id.oihz).text = dates[0]
                fragment.view!!.findViewById<TextView>(R.id.bwtp).text = dates[1]
                fragment.refreshLocalData()
            } else {
                // No candidate month: the list stays as shown and the layout's load-more and
                // refresh states are ended.
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.rgiv).finishLoadMore()
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.rgiv).finishRefresh()
            }
        } else {
            // With nothing cached, both total views read 0 and the list is hidden behind the empty
            // view.
            fragment.view!!.findViewById<TextView>(R.id.gtvprzv_hsnad).text = "0"
            fragment.view!!.findViewById<TextView>(R.id.pbrgw).text = "0"
            fragment.view!!.findViewById<SwipeRecyclerView>(R.id.dcruqph_zjbv).visibility = View.GONE
            fragment.view!!.findViewById<RelativeLayout>(R.id.hjibddj).visibility = View.VISIBLE
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.rgiv).finishLoadMore()
            fragment.view!!.findViewById<SmartRefreshLayout>(R.id.rgiv).finishRefresh()
        }
    }
}
