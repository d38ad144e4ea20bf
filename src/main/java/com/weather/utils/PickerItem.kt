/*
 * Contract for picker entries: an index key plus a display text.
 */
package com.weather.utils

/**
 * 可按索引字母排列、可显示的选择项
 */
interface PickerItem {

    fun getItemForIndex(): String

    fun getDisplayInfo(): String
}
