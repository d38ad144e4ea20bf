/*
 * Renders city search results as one styled line per region. The available parts are joined from
 * smallest to largest with "·", and each part that contains the current search text is colored.
 * setSearchText stores the query that later binds compare against.
 */
package com.app.main.location.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welmeno.bus.arrival.R
import com.zalvelia.plsiowux.CityItem
import com.weather.utils.SpanTextBuilder

class RegionSearchAdapter(private val layoutResId:Int) : BaseQuickAdapter<CityItem, BaseViewHolder>(layoutResId){

    private var searchText: String = ""

    // Highlights the parts of the region name that contain the search text
    override fun convert(holder: BaseViewHolder, item: CityItem) {
        var builder: SpannableStringBuilder = SpannableStringBuilder()
        val tvTitle: TextView = holder.getView(R.id.pviuqau)

        // An empty district and city yields only the province, an empty district yields
        // "city·province", and otherwise "district·city·province". For the query "North" with city
        // "Northfield", only the city part gets the highlight color.
        if (TextUtils.isEmpty(item.district) && TextUtils.isEmpty(item.city)) {
            // The province is dereferenced with !!, so every branch expects a non-null province,
            // and the two lower branches also expect a non-null city.
            builder = SpanTextBuilder.with(tvTitle).append(item.province!!).setForegroundColor(if (item.province!!.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK).create()
        } else if (TextUtils.isEmpty(item.district)) {
            builder = SpanTextBuilder.with(tvTitle)
                .append(item.city!!).setForegroundColor((if (item.city!!.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK)).append("·")
                .append(item.province!!).setForegroundColor((if (item.province!!.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK)).create()
        } else {
            // contains is case-sensitive, so a query that differs only in letter case leaves that
            // part black.
            builder = SpanTextBuilder.with(tvTitle).append(item.district).setForegroundColor((if (item.district.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK)).append("·")
                .append(item.city!!).setForegroundColor((if (item.city!!.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK)).append("·")
                .append(item.province!!).setForegroundColor((if (item.province!!.contains(searchText)) Color.parseColor("#FF7F31") else Color.BLACK)).create()
        }
        tvTitle.setText(builder)
    }

    fun setSearchText(searchText: String) {
        // Only stores the text; rows already drawn keep their colors until they are bound again.
        this.searchText = searchText
    }
}
