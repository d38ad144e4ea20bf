/*
 * Covers CitySelectActivity opened from home. The first test checks the hot cities grid, the
 * pinyin-sorted city list with its letter index, and district search that changes the current city
 * and updates a live BriveDexFragment. The second checks locating by the device, both failing and
 * succeeding. screen() builds the activity with the TYPE_FROM_HOME key type, and open() returns
 * just the activity when the controller is not needed. The tests set the AMapLocationClient
 * property to choose the place located; tearDown clears it so one test's setting does not reach
 * the next.
 */
package com.melravia.ouwyxass.location

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocationClient
import com.app.feature.location.dialog.LocationStatusDialog
import com.app.main.location.adapter.RegionSearchAdapter
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore
import com.ui.adapter.CityListAdapter
import com.welmeno.bus.arrival.R
import com.widget.indexbar.LetterIndexView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CitySelectActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() {
        System.clearProperty(AMapLocationClient.PROPERTY)
    }

    private fun screen() = Robolectric.buildActivity(
        CitySelectActivity::class.java,
        Intent(app, CitySelectActivity::class.java).putExtra("keyType", CitySelectActivity.TYPE_FROM_HOME)
    ).setup()

    private fun open(): CitySelectActivity = screen().get()

    /**
     * Idles, then measures unspecified and lays out at 1080 wide by the given height so that rows
     * bind. A small height such as 150 keeps only a few rows visible, which the letter jump needs
     * in order to show scrolling.
     */
    private fun RecyclerView.laidOut(height: Int = 4000): RecyclerView {
        looper.idle()
        measure(0, 0)
        layout(0, 0, 1080, height)
        return this
    }

    @Test
    fun listsCitiesByLetterWithHotCitiesAndAFuzzyPickMovesTheBusHome() {
        // A BriveDexFragment is kept alive in another activity so that the city change made here
        // can be checked reaching it.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val home = controller.get()
        val fragment = BriveDexFragment()
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val activity = open()

        val hot = activity.findViewById<RecyclerView>(R.id.lqjxmyu).laidOut()
        val hotNames = (0 until hot.childCount).map { hot.getChildAt(it) as TextView }
        // There are nine hot cities, and only the current one, 北京市, is selected.
        assertEquals(9, hotNames.size)
        assertTrue(hotNames.single { it.isSelected }.text == "北京市")

        val list = activity.findViewById<RecyclerView>(R.id.muph).laidOut(150)
        val cities = (list.adapter as CityListAdapter).data.map { it.city }
        // The adapter data must already be in pinyin order, by the same PinyinUtils.getPinYin.
        assertEquals(cities.sortedBy { com.weather.utils.PinyinUtils.getPinYin(it) }, cities)
        val index = activity.findViewById<LetterIndexView>(R.id.aadi)
        // The index is laid out 270 px tall, so each of its 27 letters gets 10 px.
        index.layout(0, 0, 30, 270)
        val s = 18 * 10 + 5f // the 19th of the 27 letters A–Z, #
        // A down touch at x 15, y 185 falls in the 19th band, 180 to 190, which is S. The overlay
        // R.id.glscle shows S and the list scrolls.
        index.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 15f, s, 0))
        assertEquals("S", activity.findViewById<TextView>(R.id.glscle).text.toString())
        list.laidOut(150)
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Adapter positions here run one ahead of data indices, so first - 1 maps the first
        // visible row back to the data, which must be 上海市.
        assertEquals("上海市", cities[first - 1])

        // Typing 天河 shows the results list with one district, 天河区.
        activity.findViewById<EditText>(R.id.cazqxj_hshmxy).setText("天河")
        val results = activity.findViewById<RecyclerView>(R.id.fkdlc_mnjw).laidOut()
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(listOf("天河区"), (results.adapter as RegionSearchAdapter).data.map { it.district })
        // Picking that district sets the current city to 广州市 and finishes the screen. The kept
        // fragment then shows 广州市 and holds 14 stations.
        results.getChildAt(0).performClick()
        looper.idle()
        assertEquals("广州市", CurrentCityStore.currenCity)
        assertTrue(activity.isFinishing)
        assertEquals("广州市", fragment.requireView().findViewById<TextView>(R.id.tv_city).text.toString())
        val stations = fragment.requireView().findViewById<RecyclerView>(R.id.rv_station).adapter!!
        assertEquals(14, stations.itemCount)
        controller.destroy() // the fragment leaves EventBus
    }

    @Test
    fun locatingUsesTheDeviceLocationAndShowsAFailure() {
        // Granting the location permissions and enabling GPS lets the header tap attempt a
        // location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val failingScreen = screen()
        val failing = failingScreen.get()
        failing.findViewById<RecyclerView>(R.id.muph).laidOut()
        val header = failing.findViewById<TextView>(R.id.jamynb)
        // The header starts as the current city, 北京市.
        assertEquals("北京市", header.text.toString())
        header.performClick()
        looper.idle()
        // With no property set, the attempt fails and the header shows 定位失败.
        assertEquals("定位失败", header.text.toString())
        // the status dialog closes itself a second on, also when the screen has gone to the background meanwhile
        failingScreen.pause().stop()
        // Thread.sleep passes wall time, not the looper clock; idle() then runs the main-looper
        // work posted meanwhile, after which no LocationStatusDialog fragment may remain.
        Thread.sleep(1500)
        looper.idle()
        assertTrue(failing.supportFragmentManager.fragments.none { it is LocationStatusDialog })
        // Leaves the failing screen before the next one opens.
        failing.onBackPressed()

        // The next location attempt returns 上海市 from this setting.
        System.setProperty(AMapLocationClient.PROPERTY, "上海市|上海市|静安区|310106")
        val locating = open()
        locating.findViewById<RecyclerView>(R.id.muph).laidOut()
        locating.findViewById<TextView>(R.id.jamynb).performClick()
        looper.idle()
        assertEquals("上海市", locating.findViewById<TextView>(R.id.jamynb).text.toString())
        assertEquals("上海市", CurrentCityStore.currenCity)
        // A successful locate sets the current city and finishes the screen.
        assertTrue(locating.isFinishing)
    }
}
