/*
 * Opens BusLineDetailActivity for one line id and city. It checks the header, the ordered station
 * list, that the reverse button swaps the terminals and reverses the stations, and that the star
 * collects and then uncollects the line. The intent extras are the only input. stations() reads
 * the adapter data afresh on each call, so it reflects the list after the reversal.
 */
package com.melravia.ouwyxass.location

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.app.main.location.adapter.LineStationAdapter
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
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BusLineDetailActivityTest {

    @Test
    fun showsTheLineWithItsOrderedStationsReversesAndCollects() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusLineDetailActivity::class.java)
            .putExtra("busLineId", "110100013612").putExtra("cityCode", "北京市")
        val activity = Robolectric.buildActivity(BusLineDetailActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // idleFor moves the looper clock on by a second, running delayed tasks as well as
        // immediate ones before the first assertions.
        looper.idleFor(Duration.ofSeconds(1))

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // toList copies the current data, so an earlier result is not changed by later updates to
        // the adapter.
        val stations = { (activity.findViewById<RecyclerView>(R.id.ouoq_zrhkq).adapter as LineStationAdapter).data.toList() }
        assertEquals("52路", text(R.id.vdvecjo_unckeni))
        assertEquals("北京西站", text(R.id.qrqk))
        assertEquals("光华桥东", text(R.id.ykjnzhn))
        val ordered = listOf("北京西站", "军事博物馆", "复兴门内", "西单路口东", "天安门东", "东单路口西", "建国门", "光华桥东")
        assertEquals(ordered, stations())

        // After the reverse click, the start and end labels swap and the station order is the
        // exact reverse.
        activity.findViewById<android.view.View>(R.id.zfjng_pbmrdf).performClick()
        looper.idle()
        assertEquals("光华桥东", text(R.id.qrqk))
        assertEquals("北京西站", text(R.id.ykjnzhn))
        assertEquals(ordered.reversed(), stations())

        val star = activity.findViewById<android.view.View>(R.id.bdodhc)
        // The first click collects the line under 北京市, and it is the only collected line.
        star.performClick()
        looper.idle()
        assertTrue(BusRecordStore.judgeBusIsCollect("北京市", "110100013612"))
        assertEquals("北京市", BusRecordStore.collectBusList().single().cityName)
        Thread.sleep(600) // ClickUtils.doubleClick drops a second click within 500 ms of wall time
        star.performClick()
        looper.idle()
        assertFalse(BusRecordStore.judgeBusIsCollect("北京市", "110100013612"))
    }
}
