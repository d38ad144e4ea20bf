/*
 * Tests CityUtils: the asset city list is in pinyin order, name lookups find cities and districts,
 * and saved cities keep one default and stop at ten.
 */
package com.weather.utils

import com.zalvelia.plsiowux.CityItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CityUtilsTest {

    @Test
    fun cityListFromAssetIsSortedByPinyin() {
        val names = CityUtils.citys.map { it.city }
        assertEquals("北京市", names.first())
        assertEquals("武汉市", names.last())
        // Sorting by pinyin leaves the list unchanged only if it was already in that order.
        assertEquals(names.sortedBy { PinyinUtils.getPinYin(it) }, names)
        assertEquals("B", PinyinUtils.getFirstLetter(CityUtils.citys.first().pinyin))
    }

    @Test
    fun findsCitiesAndDistrictsByName() {
        val hot = CityUtils.getHotCites().map { it.city!! }
        hot.forEach { assertTrue(it, CityUtils.getCitesByName(it).isNotEmpty()) }
        // A district name gives exactly one match, carrying the city and province it belongs to.
        val district = CityUtils.getCitesByName("天河").single()
        assertEquals("广州市", district.city)
        assertEquals("广东省", district.province)
        assertTrue(CityUtils.getCitesByName("不存在").isEmpty())
    }

    @Test
    fun savedCitiesKeepOneDefaultAndStopAtTen() {
        assertTrue(CityUtils.insertCity(CityItem("广州市", "440100")))
        assertTrue(CityUtils.insertCity(CityItem("深圳市", "440300")))
        val saved = CityUtils.selectCitys
        assertEquals(listOf(true, false), saved.map { it.isDefault })
        repeat(8) { CityUtils.insertCity(CityItem("杭州市", "330100")) }
        // Two inserts plus eight repeats of 杭州市 fill ten places, so the eleventh is refused;
        // deleting one then leaves nine, which shows the repeats were all kept.
        assertFalse(CityUtils.insertCity(CityItem("成都市", "510100")))
        assertTrue(CityUtils.deleteCity(saved[0]))
        assertEquals(9, CityUtils.selectCitys.size)
    }
}
