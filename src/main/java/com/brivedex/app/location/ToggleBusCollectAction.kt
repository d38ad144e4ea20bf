/*
 * Toggles whether a bus line is saved in BusRecordStore, shows a short confirmation toast, then
 * refreshes the whole adapter so its rows reflect the change.
 */
package com.brivedex.app.location

import com.galrovio.main.location.model.BusLine
import com.app.main.location.adapter.BusStationAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.weather.utils.ToastUtils

internal class ToggleBusCollectAction(
    private val type: Int,
    private val bean: BusLine,
    private val adapter: BusStationAdapter
) : () -> Unit {
    override fun invoke() {
        // Only type 1 removes the line; any other value, such as 0 or 2, saves it.
        if (type == 1) {
            BusRecordStore.deleteBusCollect(bean)
            ToastUtils.showShort("已取消收藏")
            adapter.notifyDataSetChanged()
        } else {
            BusRecordStore.setBusCollect(bean)
            ToastUtils.showShort("已收藏")
            adapter.notifyDataSetChanged()
        }
    }
}
