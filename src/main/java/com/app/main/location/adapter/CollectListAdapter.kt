/*
 * Shows a saved-lines list that mixes city header rows and bus line rows in one adapter, telling
 * them apart by whether busLineId is null or empty. Tapping a line row goes to itemClick, and
 * tapping its delete icon goes to deleteCollect.
 */
package com.app.main.location.adapter

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrovio.main.location.model.BusLine
import com.welmeno.bus.arrival.R

class CollectListAdapter : BaseQuickAdapter<BusLine, BaseViewHolder>(R.layout.idme_wfqchka_piuys) {

    var deleteCollect: ((BusLine)->Unit)? = null

    var itemClick: ((BusLine)->Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BusLine) {
       val tv_city = holder.getView<AppCompatTextView>(R.id.rokww)
        val rl_bus = holder.getView<RelativeLayout>(R.id.xaihqd)
        // Entries without a line id are city headers
        if(item.busLineId.isNullOrEmpty()){
            // Both visibilities are set on every bind because the same row can be reused for a
            // header and then for a line entry.
            tv_city.visibility = View.VISIBLE
            rl_bus.visibility = View.GONE
            tv_city.text = item.cityName
            return
        }
        tv_city.visibility = View.GONE
        rl_bus.visibility = View.VISIBLE
        try{
            // Keeps the name before the first "(", as the other line adapter does.
            holder.setText(R.id.homq, item.busLineName?.split("(")?.get(0))
        }catch (e: Exception){
            holder.setText(R.id.homq, item.busLineName)
        }
        holder.setText(R.id.tv_start, item.originatingStation)
        holder.setText(R.id.tv_end, item.terminalStation)

        val iv_delete =  holder.getView<AppCompatImageView>(R.id.eopb)

        // Listeners are set only on line rows; a header row hides rl_bus, so a listener left from
        // an earlier bind cannot be tapped.
        rl_bus.setOnClickListener {
            itemClick?.invoke(item)
        }
        iv_delete.setOnClickListener {
            deleteCollect?.invoke(item)
        }
    }
}
