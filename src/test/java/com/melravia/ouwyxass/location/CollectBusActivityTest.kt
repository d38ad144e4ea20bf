/*
 * Seeds BusRecordStore with three collected lines in two cities and opens CollectBusActivity. It
 * checks that the list groups lines under city headers in the order they were collected, and that
 * deleting one line removes it from both the list and the store. rows() idles and lays out the
 * list. For each position it reads the city header text when that view is visible and the line
 * name otherwise, so headers and lines read as one flat list.
 */
package com.melravia.ouwyxass.location

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrovio.main.location.model.BusLine
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectBusActivityTest {

    @Test
    fun listsCollectedLinesByCityAndDeletesOne() {
        BusRecordStore.setBusCollect(BusLine("1路(老山公交场站--四惠枢纽站)", "110100013415", "老山公交场站", "四惠枢纽站", "北京市", "北京市"))
        BusRecordStore.setBusCollect(BusLine("20路(中山公园--九江路外滩)", "310100012027", "中山公园", "九江路外滩", "上海市", "上海市"))
        BusRecordStore.setBusCollect(BusLine("52路(北京西站--光华桥东)", "110100013612", "北京西站", "光华桥东", "北京市", "北京市"))
        val activity = Robolectric.buildActivity(CollectBusActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.uswfep_rdci)
        fun rows(): List<String> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            // Every position must have a holder; the 4000 px layout gives all five rows room.
            return (0 until list.adapter!!.itemCount).map { i ->
                val row = list.findViewHolderForAdapterPosition(i)!!.itemView
                val id = if (row.findViewById<View>(R.id.rokww).visibility == View.VISIBLE) R.id.rokww else R.id.homq
                row.findViewById<TextView>(id).text.toString()
            }
        }

        // Cities appear in order of their first collection, 北京市 before 上海市, and 52路 follows 1路 in
        // 北京市's group.
        assertEquals(listOf("北京市", "1路", "52路", "上海市", "20路"), rows())

        // Position 4 is 20路, the only 上海市 line. Deleting it also drops the now empty 上海市 header.
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.eopb).performClick()
        assertEquals(listOf("北京市", "1路", "52路"), rows())
        // The store keeps the two 北京市 lines in the same order.
        assertEquals(listOf("110100013415", "110100013612"), BusRecordStore.collectBusList().flatMap { it.busList }.map { it.busLineId })
    }
}
