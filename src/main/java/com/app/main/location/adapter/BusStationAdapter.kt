/*
 * Binds each bus station to a row holding its name and a nested vertical list of its lines. Taps
 * and collect actions from that inner list are relayed to this adapter's two callbacks, with the
 * line and its index passed through unchanged.
 */
package com.app.main.location.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrovio.main.location.model.BusLine
import com.galrovio.main.location.model.BusStation
import com.welmeno.bus.arrival.R

class BusStationAdapter : BaseQuickAdapter<BusStation, BaseViewHolder>(R.layout.kjfjrn_hrizwwc_weism) {
    var busStationItemClick: ((BusLine)->Unit)? = null

    var busStationCollectTodo: ((BusLine, Int)->Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BusStation) {
        holder.setText(R.id.homq, item.busStationName)
        val recyclerView: RecyclerView = holder.getView(R.id.cychey)
        // A new inner adapter is built on every bind, so a recycled row never keeps the previous
        // station's lines. Its callbacks read the outer properties only when fired, so those
        // properties can be assigned after binding.
        val stationLineAdapter = StationLineAdapter().apply {
            setItemClick {
                busStationItemClick?.invoke(it)
            }
            setCollectTodo { busLine, index ->
                busStationCollectTodo?.invoke(busLine, index)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = stationLineAdapter
        stationLineAdapter.setNewInstance(item.busLines)
    }
}
