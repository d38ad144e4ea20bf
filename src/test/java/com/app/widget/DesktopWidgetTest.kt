/*
 * Checks that opening the home tab writes RAM and storage figures into the home-screen widget, and
 * that it asks to pin a widget when a saved config switch allows it. A shadow of AppWidgetManager
 * lets widget views be read back after provider-wide updates. Memory and file-system figures are
 * faked through Robolectric shadows before the home activity is built and its main looper is
 * idled.
 */
package com.app.widget

import android.app.ActivityManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Environment
import android.os.Looper
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView
import com.app.ext.getTotalRam
import com.lorretec.basis.BasisTask
import com.melravia.main.HomeTabActivity
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.R
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowStatFs

/** Robolectric's widget host leaves out updates addressed to the provider; these reach its widgets as a launcher's would */
@Implements(AppWidgetManager::class)
class ProviderUpdatingShadow : ShadowAppWidgetManager() {
    /**
     * getAppWidgetIds(provider) lists the widgets created for that provider, so one update
     * addressed to the provider reaches each of them.
     */
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProviderUpdatingShadow::class])
class DesktopWidgetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(app)
    /**
     * The provider component whose widget ids are counted after a pin request.
     */
    private val provider = ComponentName(app, WidgetProvider::class.java)

    /**
     * setup() runs the activity to resumed, and idling the main looper then finishes posted work
     * before anything is asserted.
     */
    private fun openHome() {
        Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeWritesRamAndStorageIntoTheWidget() {
        SpUtils.set("isCreateWg", true)
        // Creates one widget instance with this layout and returns its id, which is used to read
        // the views back.
        val id = shadowOf(manager).createWidget(WidgetProvider::class.java, R.layout.jkve_vhdvq)
        shadowOf(app.getSystemService(ActivityManager::class.java))
            .setMemoryInfo(ActivityManager.MemoryInfo().apply { availMem = 2L shl 30 })
        // The number of blocks per GiB at the shadow's block size, so the block counts below read
        // directly as GiB.
        val gib = (1 shl 30) / ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100 * gib, 0, 0)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100 * gib, 28 * gib, 28 * gib)
        openHome()

        val widget = shadowOf(manager).getViewFor(id)
        // The total RAM text ends in GB, which is stripped below to get the number.
        val ram = getTotalRam()
        assertEquals(ram, widget.findViewById<TextView>(R.id.acll_tyfkol).text.toString())
        // both bars show what is used: the RAM all but 2 GB of the total, the storage 100 of 128 GB
        val total = ram.removeSuffix("GB").toDouble()
        // With 2 GB free the used share is 100 - 200/total percent, for example 75 for an 8GB
        // total; one point of slack covers rounding.
        assertTrue(abs(widget.findViewById<ProgressBar>(R.id.ojzgci).progress - (100 - 200 / total)) <= 1)
        assertEquals("128GB", widget.findViewById<TextView>(R.id.nvuwdc_pxcdkhd).text.toString())
        // 100 GB used of 128 is 78.125 percent, which shows as 78.
        assertEquals(78, widget.findViewById<ProgressBar>(R.id.ahlgud).progress)
    }

    @Test
    fun homeAsksToPinTheWidgetWhenTheSwitchIsOn() {
        // Makes the shadow report pin requests as supported for both home openings below.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        // With protocolStatus alone saved as the config, home must not record a widget as created.
        BasisTask.saveConfig("""{"channelSwitch":{"protocolStatus":1}}""")
        openHome()
        assertFalse(SpUtils.getBoolean("isCreateWg"))

        // Adding noTagDesktop:1 to the config makes home request a pin; afterwards one widget id
        // exists for the provider and the flag is set.
        BasisTask.saveConfig("""{"channelSwitch":{"protocolStatus":1,"noTagDesktop":1}}""")
        openHome()
        assertEquals(1, manager.getAppWidgetIds(provider).size)
        assertTrue(SpUtils.getBoolean("isCreateWg"))
    }
}
