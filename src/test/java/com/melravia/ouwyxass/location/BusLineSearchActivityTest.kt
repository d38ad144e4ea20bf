/*
 * Drives BusLineSearchActivity for one city through a sequence of states. It starts from empty
 * history, runs a query with results, taps a result to open the line detail, runs a query with
 * none, shows history for an empty query, and clears that history through a confirm dialog. type()
 * sets the search text, moves the looper clock on a second so delayed work from the change runs,
 * and lays out the list so its rows have holders. shown() compares line names only up to their
 * bracket, so a name like 1路(…) reads as 1路.
 */
package com.melravia.ouwyxass.location

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.main.location.adapter.BusLineAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.BusRecordStore
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BusLineSearchActivityTest {

    @Test
    fun searchesLinesOfTheCityKeepsHistoryAndClearsIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BusLineSearchActivity::class.java).putExtra("cityCode", "北京市")
        val activity = Robolectric.buildActivity(BusLineSearchActivity::class.java, intent).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        val list = activity.findViewById<RecyclerView>(R.id.ybvo)
        val emptyView = activity.findViewById<View>(R.id.cgsibrFoqzpv)
        val emptyText = activity.findViewById<TextView>(R.id.hltykjcWigwd)
        fun type(text: String) {
            activity.findViewById<EditText>(R.id.dzgbx).setText(text)
            looper.idleFor(Duration.ofSeconds(1))
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
        }
        // substringBefore returns the whole name when there is no bracket.
        fun shown() = (list.adapter as BusLineAdapter).data.map { it.busLineName!!.substringBefore("(") }

        // Before any search, the empty view says there is no search history.
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals("暂无搜索记录", emptyText.text.toString())

        type("1")
        // Query 1 matches 1路 and 10路, in that order.
        assertEquals(listOf("1路", "10路"), shown())
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("老山公交场站-四惠枢纽站", first.findViewById<TextView>(R.id.jxiam_pltzzci).text.toString())
        // Tapping the first result starts the detail screen with the line id and the city code. As
        // the empty-query check below shows, it also records the line in the search history.
        first.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BusLineDetailActivity::class.java.name, started.component!!.className)
        assertEquals("110100013415", started.getStringExtra("busLineId"))
        assertEquals("北京市", started.getStringExtra("cityCode"))

        type("999")
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals("暂无相关结果,或关键词有误", emptyText.text.toString())

        type("")
        assertEquals(View.GONE, emptyView.visibility)
        // An empty query shows the history instead of results. The history holds only 1路, from the
        // tap above, and the empty view is gone.
        assertEquals(listOf("1路"), shown())
        activity.findViewById<View>(R.id.pacpwj).performClick()
        // The latest dialog is the one just opened by the clear button; R.id.jplfxo is clicked to
        // confirm.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.jplfxo).performClick()
        looper.idle()
        // Clearing empties busSerchList and brings back the no-history text.
        assertEquals(0, BusRecordStore.busSerchList.size)
        assertEquals(View.VISIBLE, emptyView.visibility)
        assertEquals("暂无搜索记录", emptyText.text.toString())
    }
}
