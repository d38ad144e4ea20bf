package com.gartavia.ledger.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * 账单分类选择：RadioButton 可以嵌套在多行布局里，同一时间只选中一个
 */
class BillTypeRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** 当前选中的 RadioButton id，-1 为未选 */
    var mCheckedId = -1
    private var listener: OnCheckedChangeListener? = null

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: BillTypeRadioGroup, checkedId: Int)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        bind(this)
    }

    private fun bind(view: View) {
        if (view is RadioButton) {
            if (view.isChecked) mCheckedId = view.id
            view.setOnCheckedChangeListener { button, isChecked -> onChildChecked(button.id, isChecked) }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) bind(view.getChildAt(i))
        }
    }

    // 只在选中时通知；取消选中（包括代码里取消）只清掉记录
    private fun onChildChecked(id: Int, isChecked: Boolean) {
        if (!isChecked) {
            if (id == mCheckedId) mCheckedId = -1
            return
        }
        val previous = mCheckedId
        mCheckedId = id
        if (previous != -1 && previous != id) findViewById<RadioButton>(previous)?.isChecked = false
        listener?.onCheckedChanged(this, id)
    }
}
