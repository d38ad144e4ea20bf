/*
 * Grid adapter for schedule categories that highlights the row whose position equals a stored
 * categoryId.
 */
package com.renrino.app.schedule.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renrino.app.schedule.model.SelectableItem
import com.welmeno.bus.arrival.R

/**
 * 日程类别宫格，位置等于 categoryId 的一项高亮
 */
class CategoryAdapter : BaseQuickAdapter<SelectableItem, BaseViewHolder>(R.layout.item_schedule_category) {

    /**
     * -1 matches no position, so nothing is highlighted until setCategoryId is called.
     */
    private var categoryId = -1

    /**
     * Only stores the id; rows that are already bound change only after the list is refreshed.
     */
    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    override fun convert(holder: BaseViewHolder, item: SelectableItem) {
        // For example, categoryId 2 selects the third item; this flag drives both the item's
        // selected state and its name colour.
        val selected = getItemPosition(item) == categoryId
        holder.itemView.isSelected = selected
        holder.setImageResource(R.id.schedule_category_icon, item.imageString)
        holder.setText(R.id.schedule_category_name, item.data)
        holder.setTextColorRes(R.id.schedule_category_name, if (selected) R.color.xhjjfe_jelwhc else R.color.schedule_text_gray)
    }
}
