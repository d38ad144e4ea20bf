package com.renrino.app.schedule.model

import com.welmeno.bus.arrival.R

import java.io.Serializable

/**
 *  可选项
 */
class SelectableItem (
    var id: Int = 0,

    var imageString: Int =  R.mipmap.fkqes_wbawu_qxvth,           // 图标资源，默认为自定义

    var data: String = "自定义",     // 显示的文字，默认为自定义

    var isChecked: Boolean = false,         // 是否选中

    ): Serializable
