/*
 * Hosts BriveDexFragment in a bare AppCompatActivity. It checks the city title, the station list
 * with each station's nested line list, the collect star toggling a line in BusRecordStore, and a
 * line tap opening BusLineDetailActivity with that line's id. lines() is the shared step: it
 * idles, forces a layout tall enough for the stations to bind, then finds a station's row by name
 * and returns its inner line RecyclerView. The host is destroyed at the end so the fragment is
 * torn down before the next test.
 */
package com.melravia.ouwyxass.location

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.main.location.adapter.BusStationAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BriveDexFragmentTest {

    @Test
    fun showsTheCurrentCityStationsWithLinesAndTheStarCollects() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val host = controller.get()
        val fragment = BriveDexFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val stations = fragment.requireView().findViewById<RecyclerView>(R.id.rv_station)
        fun lines(station: String): RecyclerView {
            shadowOf(Looper.getMainLooper()).idle()
            // measure(0, 0) measures unspecified. The 1080 by 20000 layout then gives every row
            // room, so findViewHolderForAdapterPosition finds a holder. If the station is missing,
            // indexOfFirst returns -1 and the !! fails.
            stations.measure(0, 0)
            stations.layout(0, 0, 1080, 20000)
            val position = (stations.adapter as BusStationAdapter).data.indexOfFirst { it.busStationName == station }
            return stations.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.cychey)
        }
        fun row(lines: RecyclerView, i: Int) = lines.getChildAt(i)
        fun name(row: View) = row.findViewById<TextView>(R.id.homq).text.toString()

        val city = fragment.requireView().findViewById<TextView>(R.id.tv_city)
        assertEquals("北京市", city.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        // the city name lies wholly in the title bar's room below its status-bar padding
        val bar = fragment.requireView().findViewById<ViewGroup>(R.id.hnvtbu)
        // getDrawingRect gives the city view's bounds in its own coordinates;
        // offsetDescendantRectToMyCoords moves them into the bar's coordinates so they can be
        // compared with the bar's padding.
        val cityRect = Rect().also { city.getDrawingRect(it); bar.offsetDescendantRectToMyCoords(city, it) }
        assertTrue("$cityRect in ${bar.paddingTop}..${bar.height - bar.paddingBottom}",
            cityRect.top >= bar.paddingTop && cityRect.bottom <= bar.height - bar.paddingBottom)
        val xidan = lines("西单路口东")
        // The lines under 西单路口东 appear in this order: 1路, 10路, 52路.
        assertEquals(listOf("1路", "10路", "52路"), (0 until xidan.childCount).map { name(row(xidan, it)) })
        assertEquals("北京西站-光华桥东", row(xidan, 2).findViewById<TextView>(R.id.jxiam_pltzzci).text.toString())

        // Tapping the star on the third line, 52路, collects it under 北京市 with its line id.
        row(xidan, 2).findViewById<View>(R.id.bdodhc).performClick()
        assertTrue(BusRecordStore.judgeBusIsCollect("北京市", "110100013612"))
        assertEquals("北京市", BusRecordStore.collectBusList().single().cityName)
        // lines() is called again so the row is read after any rebinding the first click caused;
        // the second tap uncollects the line.
        row(lines("西单路口东"), 2).findViewById<View>(R.id.bdodhc).performClick()
        assertFalse(BusRecordStore.judgeBusIsCollect("北京市", "110100013612"))

        // Tapping the row itself rather than its star starts the detail screen for the first line,
        // 1路, whose id is 110100013415.
        row(lines("西单路口东"), 0).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(BusLineDetailActivity::class.java.name, started.component!!.className)
        assertEquals("110100013415", started.getStringExtra("busLineId"))
        controller.destroy() // the fragment leaves EventBus
    }
}
