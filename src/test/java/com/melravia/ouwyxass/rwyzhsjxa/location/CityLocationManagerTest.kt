/*
 * Checks CityLocationManager.startLocation through an Observer that records the city state on each
 * notification. locate() sets or clears the AMapLocationClient property to choose the place
 * located, then idles so the result is delivered. tearDown removes the observer and clears the
 * property, because the manager is a shared instance.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import android.os.Looper
import com.amap.api.location.AMapLocationClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Observer

@RunWith(RobolectricTestRunner::class)
class CityLocationManagerTest {

    private val states = ArrayList<Int>()
    /**
     * The observer reads the state from the manager it is handed, so states holds one entry per
     * notification.
     */
    private val observer = Observer { o, _ -> states.add((o as CityLocationManager).city.state) }

    @After
    fun tearDown() {
        CityLocationManager.instance.deleteObserver(observer)
        System.clearProperty(AMapLocationClient.PROPERTY)
    }

    private fun locate(setting: String?) {
        // A null setting clears the property, so that attempt has no place to return.
        if (setting == null) System.clearProperty(AMapLocationClient.PROPERTY) else System.setProperty(AMapLocationClient.PROPERTY, setting)
        CityLocationManager.instance.startLocation()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun locatedCityBecomesCurrentWithItsCodeAndHongKongGetsItsOwn() {
        CityLocationManager.instance.setObserver(observer)
        locate("广东省|广州市|天河区|440106")
        assertEquals("广州市", CurrentCityStore.currenCity)
        assertEquals("440106", CityLocationManager.instance.city.code)
        locate("香港特别行政区|香港特别行政区|中西区|810001")
        // Hong Kong's located code 810001 is stored as 810000, while the Guangzhou district code
        // 440106 above is kept as given.
        assertEquals("810000", CityLocationManager.instance.city.code)
        locate(null)
        // Three notifications: two located ones with state 1, then the failed one with state 0.
        assertEquals(listOf(1, 1, 0), states)
    }
}
