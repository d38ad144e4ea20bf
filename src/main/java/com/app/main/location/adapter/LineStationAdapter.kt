/*
 * Draws a bus line as a vertical chain of station names. Each row gets start, middle or end
 * styling from its position, and a bus icon if its position is in randomIndexList. setRandomIndex
 * fills that list from RandomIndexSelector.getRandomIndices for a given size.
 */
package com.app.main.location.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.bus.arrival.R

class LineStationAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.thfjr_pnajele_xcvrdcc){

    // 存储和管理随机选择的索引
    var randomIndexList: List<Int> = arrayListOf()

    var itemClick: ((String)->Unit)? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.homq, item)
        val top_line: AppCompatTextView = holder.getView(R.id.tv_start)
        val bottom_line: AppCompatTextView = holder.getView(R.id.tv_end)
        val iv_icon: AppCompatImageView = holder.getView(R.id.kned_emnsu)
        val iv_bus: AppCompatImageView = holder.getView(R.id.ckynor)
        // Membership is checked against the holder's adapter position, so the list holds row
        // positions, not station names.
        if(randomIndexList.contains(holder.adapterPosition)){
            iv_bus.visibility = View.VISIBLE
        }else{
            iv_bus.visibility = View.INVISIBLE
        }
        // With 5 stations, position 0 hides the upper connector, position 4 hides the lower one,
        // and positions 1 to 3 show both; a single station takes this first branch.
        if(holder.adapterPosition == 0){
            top_line.visibility = View.INVISIBLE;
            bottom_line.visibility = View.VISIBLE;
            iv_icon.setImageResource(R.mipmap.vwzfl_efzyshy)
        }else if(holder.adapterPosition == data.size-1){
            top_line.visibility = View.VISIBLE;
            bottom_line.visibility = View.INVISIBLE;
            iv_icon.setImageResource(R.mipmap.lael_jtcvaz)
        }else{
            top_line.visibility = View.VISIBLE;
            bottom_line.visibility = View.VISIBLE;
            iv_icon.setImageResource(R.mipmap.rvjx_zdrnxz)
        }
    }

    /**
     * Only replaces the list; rows already bound keep their bus icons until they are bound again
     * or the adapter is notified.
     */
    fun setRandomIndex(size: Int){
        this.randomIndexList = RandomIndexSelector.getRandomIndices(size).toMutableList()
    }
}
