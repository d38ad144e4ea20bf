/*
 * Base city record for a picker, indexed by pinyin and labelled by name.
 */
package com.zalvelia.plsiowux

import com.weather.utils.PickerItem

open class CityBase : PickerItem {

    override fun getItemForIndex(): String {
        return pinyin
    }

    override fun getDisplayInfo(): String {
        return name
    }

    var code = ""
    var name = ""
    var provinceName = ""
    var pinyin = ""
    var nickname = ""
}
