/*
 * Checks BusRecordStore on its own. Search history keeps one entry per line, newest last, and can
 * be cleared. Collections are grouped by city, and each line is looked up, named and deleted by
 * its city plus line id. line() builds a BusLine whose name is the id followed by 路, with fixed
 * start and end stops and the given city in both city fields.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import com.galrovio.main.location.model.BusLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusRecordStoreTest {

    private fun line(id: String, city: String) = BusLine("${id}路", id, "甲", "乙", city, city)

    @Test
    fun searchHistoryKeepsOneEntryPerLineNewestLast() {
        BusRecordStore.insertBusSerch(line("1", "北京市"))
        BusRecordStore.insertBusSerch(line("52", "北京市"))
        BusRecordStore.insertBusSerch(line("1", "北京市"))
        assertEquals(listOf("52", "1"), BusRecordStore.busSerchList.map { it.busLineId })
        BusRecordStore.cleanBusSerchList()
        assertTrue(BusRecordStore.busSerchList.isEmpty())
    }

    @Test
    fun collectionsAreGroupedByCityAndKeyedByCityAndLine() {
        BusRecordStore.setBusCollect(line("1", "北京市"))
        BusRecordStore.setBusCollect(line("20", "上海市"))
        BusRecordStore.setBusCollect(line("52", "北京市"))
        BusRecordStore.setBusCollect(line("1", "北京市"))
        val groups = BusRecordStore.collectBusList()
        assertEquals(listOf("北京市", "上海市"), groups.map { it.cityName })
        assertEquals(listOf("52", "1"), groups[0].busList.map { it.busLineId })
        assertTrue(BusRecordStore.judgeBusIsCollect("北京市", "1"))
        assertFalse(BusRecordStore.judgeBusIsCollect("上海市", "1"))
        assertEquals("上海市", BusRecordStore.getBusCityName("上海市", "20"))

        BusRecordStore.deleteBusCollect(BusLine(busLineId = "1", cityCode = "上海市"))
        assertTrue(BusRecordStore.judgeBusIsCollect("北京市", "1"))
        BusRecordStore.deleteBusCollect(BusLine(busLineId = "1", cityCode = "北京市"))
        assertFalse(BusRecordStore.judgeBusIsCollect("北京市", "1"))
        assertEquals(listOf("52"), BusRecordStore.collectBusList()[0].busList.map { it.busLineId })
    }
}
