/*
 * Drives BasisTask's remote config fetch against the Replacement backend rule. It checks that the
 * switches, the ad slot ids, the device init post, the stored token and native ad loading all
 * follow what the server returned. fetchConfig is how each test pulls config: it calls getConfAll
 * and blocks until the listener's onFinish fires, so the assertions after it see the parsed
 * result. The first test edits the served remote-config.json between two fetches to show that
 * values are read again. The second takes the backend down and expects the switches off and the
 * interstitial to hand straight on.
 */
package com.lorretec.basis

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.app.ext.loadInter
import com.app.ext.loadNative
import com.core.network.Replacement
import com.core.network.waitUntil
import com.lorretec.basis.fore.linser.NetListener
import com.lorretec.utils.PlateMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @get:Rule
    val backend = Replacement()

    private fun fetchConfig() {
        var finished = false
        BasisTask.getConfAll(object : NetListener() {
            override fun onFinish() {
                finished = true
            }
        })
        // waitUntil returns only once onFinish has set the flag; without it the assertions would
        // race the network callback.
        waitUntil { finished }
    }

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Sets a fresh container as the content view, asks for a native ad in it, then idles the main
     * looper so posted work lands. childCount then tells whether an ad view was added: 1 while the
     * channel switch is on, 0 after the config turns it off.
     */
    private fun nativeAd(): FrameLayout = FrameLayout(activity).also {
        activity.setContentView(it)
        activity.loadNative(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchesAndAdSlotsFollowTheServersConfig() {
        fetchConfig()
        assertTrue(BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff())
        assertEquals(1, BasisTask.getPreKaiPSwitch())
        assertEquals("947100103", BasisTask.getBasisEntryByPID("3").luckId)
        // The init request to v1/device/init must have been posted exactly once, with its et field
        // set to 4.
        with(backend) { assertEquals("4", posts("v1/device/init").single().field("et")) }
        assertEquals("replacement-session-token", PlateMmkvUtils.getString("token"))
        assertEquals(1, nativeAd().childCount)

        val config = backend.file("remote-config.json")
        // Rewrites the served config in place: channelSwitchStatus goes from 1 to 0 and slot 3's
        // luckId from 947100103 to 947100999, so the second fetch must pick up both changes.
        config.writeText(config.readText().replace("\"channelSwitchStatus\": 1", "\"channelSwitchStatus\": 0")
            .replace("947100103", "947100999"))
        fetchConfig()
        assertFalse(BasisTask.isTotalWOnoff())
        assertEquals("947100999", BasisTask.getBasisEntryByPID("3").luckId)
        assertEquals(0, nativeAd().childCount)
    }

    @Test
    fun withTheServerDownTheSwitchesStayOffAndTheAdsStepAside() {
        backend.down()
        fetchConfig()
        assertFalse(BasisTask.isTotalWOnoff())
        var next = false
        // next is asserted straight after this call without idling the looper, so with the switch
        // off loadInter must skip the ad and call the continuation synchronously.
        activity.loadInter { next = true }
        assertTrue(next)
    }
}
