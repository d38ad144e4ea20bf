/*
 * Each row binds the line name, endpoints and star, and routes taps to the two host callbacks.
 * Both callbacks are optional and do nothing until set.
 */
package com.app.main.location.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrovio.main.location.model.BusLine
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.welmeno.bus.arrival.R

/**
 * 站点下经过的线路：线路名、起终点、收藏星标（回调的 Int：1 已收藏，0 未收藏）
 */
class StationLineAdapter : BaseQuickAdapter<BusLine, BaseViewHolder>(R.layout.vtsoq_lwnfe_stnln) {

    private var itemClick: ((BusLine) -> Unit)? = null

    private var collectTodo: ((BusLine, Int) -> Unit)? = null

    fun setItemClick(itemClick: (BusLine) -> Unit) {
        this.itemClick = itemClick
    }

    fun setCollectTodo(collectTodo: (BusLine, Int) -> Unit) {
        this.collectTodo = collectTodo
    }

    override fun convert(holder: BaseViewHolder, item: BusLine) {
        holder.setText(R.id.homq, item.busLineName?.split("(")?.get(0))
        holder.setText(R.id.jxiam_pltzzci, "${item.originatingStation}-${item.terminalStation}")
        // A null city code or line id falls back to an empty string for the lookup.
        val isCollect = BusRecordStore.judgeBusIsCollect(item.cityCode ?: "", item.busLineId ?: "")
        val star = holder.getView<AppCompatImageView>(R.id.bdodhc)
        star.setImageResource(if (isCollect) R.mipmap.rfdflaw_xmzbr else R.mipmap.jonokix_wvvnra)
        // Passes the state captured at bind time. The star image changes only when the row is
        // bound again, e.g. after notifyItemChanged.
        star.setOnClickListener { collectTodo?.invoke(item, if (isCollect) 1 else 0) }
        holder.itemView.setOnClickListener { itemClick?.invoke(item) }
    }
}
