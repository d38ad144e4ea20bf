/*
 * Binds bus lines to list rows, showing a shortened line name and the origin-terminal pair, and
 * hands the tapped line to itemClick.
 */
package com.app.main.location.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrovio.main.location.model.BusLine
import com.welmeno.bus.arrival.R

class BusLineAdapter : BaseQuickAdapter<BusLine, BaseViewHolder>(R.layout.uzhz_fcti) {
    var itemClick: ((BusLine)->Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BusLine) {
        try{
            // Keeps only the text before the first "(", so "K3(North)" shows "K3"; a name with no
            // "(" is shown whole, and a null name passes null to setText.
            holder.setText(R.id.homq, item.busLineName?.split("(")?.get(0))
        }catch (e: Exception){
            holder.setText(R.id.homq, item.busLineName)
        }
        holder.setText(R.id.jxiam_pltzzci, "${item.originatingStation}-${item.terminalStation}")
        holder.itemView.setOnClickListener {
            itemClick?.invoke(item)
        }
    }
}
