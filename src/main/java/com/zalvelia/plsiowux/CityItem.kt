/*
 * Serializable city entry for pickers and city lists, indexed by pinyin and labelled by city.
 */
package com.zalvelia.plsiowux

import com.weather.utils.PickerItem
import java.io.Serializable

class CityItem : PickerItem, Serializable {

    override fun getItemForIndex(): String {
        return pinyin
    }

    override fun getDisplayInfo(): String {
        // A null city yields the text "null" here, not an empty label.
        return city.toString()
    }

    /**
     * Only city and code are set here; every other field keeps its default.
     */
    constructor(city: String, code: String) {
        this.city = city
        this.code = code
    }

    var cityId = 0
    var province: String? = ""
    var city: String? = ""
    var district = ""
    var code: String? = ""
    var weatherRange: String? = ""
    var tem: String? = ""
    var weatherStatus: String? = ""
    var pinyin = ""
    var address: String? = null
    var airQuality = 0

    /**
     * 天气组件图标
     */
    var iconId = 0

    var type = 0
    var isDefault = false
    var isLocation = false

    //是否是当前显示的城市
    var isCurrentShow = false

}
