/*
 * Binds CityItem rows, showing a first-letter header above the first city of each letter run and
 * the province beside any city whose name differs from it. initLetter maps each letter to the
 * start of its run, and getLetterPosition looks that up. convert takes row p to hold list[p-1], so
 * one row comes before the data.
 */
package com.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.bus.arrival.R
import com.zalvelia.plsiowux.CityItem
import com.weather.utils.PinyinUtils

class CityListAdapter(val list: MutableList<CityItem>) :
    BaseQuickAdapter<CityItem, BaseViewHolder>(R.layout.ljxuon_fiai) {


    private val letterIndexes: HashMap<String, Int> = hashMapOf()

    /**
     * Call before getLetterPosition; first letters B,B,C give B→0 and C→2. The map is never
     * cleared, so letters from an earlier list stay.
     */
    fun initLetter() {
        for (i in list.indices) {
            val currentLetter = PinyinUtils.getFirstLetter(list[i].pinyin)
            val previousLetter = if (i >= 1) {
                PinyinUtils.getFirstLetter(list[i - 1].pinyin)
            } else {
                ""
            }
            if (!TextUtils.equals(currentLetter, previousLetter)) {
                letterIndexes[currentLetter] = i
            }
        }
    }

    fun getLetterPosition(letter: String): Int {
        // Gives a list index, not an adapter position; -1 means no run starts with that letter.
        return letterIndexes[letter] ?: -1
    }

    override fun convert(holder: BaseViewHolder, item: CityItem) {
        // Row 1 holds list[0], which has no predecessor, so its header always shows.
        if (holder.layoutPosition == 1) {
            holder.getView<TextView>(R.id.dskpzim_doml).visibility = View.VISIBLE
            holder.getView<View>(R.id.qfpvhng).visibility = View.VISIBLE
            holder.setText(R.id.dskpzim_doml, PinyinUtils.getFirstLetter(item.pinyin))
        }
        if (holder.layoutPosition >= 2) {
            // Row p's predecessor is list[p-2]; hiding the header on a match keeps a recycled row
            // from showing a stale one.
            val preLetter = PinyinUtils.getFirstLetter(list[holder.layoutPosition - 2].pinyin)
            val currentLetter = PinyinUtils.getFirstLetter(item.pinyin)
            if (!TextUtils.equals(currentLetter, preLetter)) {
                holder.getView<TextView>(R.id.dskpzim_doml).visibility = View.VISIBLE
                holder.getView<View>(R.id.qfpvhng).visibility = View.VISIBLE
                holder.setText(
                    R.id.dskpzim_doml,
                    currentLetter)
            } else {
                holder.getView<TextView>(R.id.dskpzim_doml).visibility = View.GONE
                holder.getView<View>(R.id.qfpvhng).visibility = View.GONE
            }
        }

        // 城市或地区名称
        holder.setText(R.id.jjinqi, item.city)

        if (item.city != item.province) {
            holder.setVisible(R.id.ystmv_vomd, true)
            holder.setText(R.id.ystmv_vomd, item.province)
        } else {
            holder.setVisible(R.id.ystmv_vomd, false)
        }
    }
}
