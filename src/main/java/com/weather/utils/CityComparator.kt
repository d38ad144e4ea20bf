/*
 * Orders CityItem values by plain string comparison of their pinyin.
 */
package com.weather.utils

import com.zalvelia.plsiowux.CityItem

/**
 * 城市按拼音排序
 */
class CityComparator : Comparator<CityItem> {

    override fun compare(o1: CityItem, o2: CityItem): Int = o1.pinyin.compareTo(o2.pinyin)
}
