/*
 * Robolectric tests for the ad jobs. giveConfig saves a remote config through
 * BasisTask.saveConfig, and entry() turns a BASIS_* constant into a slot entry. Ads are then
 * requested through LuckWork or the loadInter, loadFull, loadNative and loadReward helpers, and
 * the main looper is run. Results are read from ResourceCallback events, container children, the
 * shared AdCache adMap, and log lines tagged "Core::". reports() and gjEvents() parse those log
 * lines into maps and strings.
 */
package com.lorretec

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.ads.sdk.cache.AdCache
import com.app.dialog.NativeAdDialog
import com.app.ext.loadFull
import com.app.ext.loadInter
import com.app.ext.loadNative
import com.app.ext.loadReward
import app.ads.preload.PreloadUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.lorretec.basis.BasisTask
import com.lorretec.provider.callback.ResourceCallback
import com.lorretec.provider.luck.LuckWork
import com.lorretec.provider.tools.LuckResult
import com.lorretec.utils.PlateMmkvUtils
import com.welmeno.bus.arrival.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** The ad jobs, driven through the app's helpers and AdLoader over the blank-ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {

    /**
     * A new blank activity per test hosts the ads and gives them a context.
     */
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        // adMap lives in a singleton holder, so ads preloaded in one test would otherwise be shown
        // in the next.
        AdCache.Holder.INSTANCE.adMap.clear()
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    /** The remote config as the app receives it: ad slots 0 splash, 1 interstitial, 2 full, 3 feed, 4 reward. */
    private fun giveConfig(price: String = "", arpu: String = "", fullLuckId: String = "102", interType: Int = 2) {
        // Each slot gets luckId "10" plus its position id, for example "3" gives "103". Slot 2
        // instead takes fullLuckId, and slot 1's luckTypeId comes from interType.
        val slots = listOf("0" to 3, "1" to interType, "2" to 8, "3" to 5, "4" to 7).joinToString(",") { (pid, type) ->
            val luckId = if (pid == "2") fullLuckId else "10$pid"
            """{"positionId":"$pid","positionName":"pos$pid","luckId":"$luckId","luckTypeId":$type}"""
        }
        // price and arpu go through JSONObject.quote, so a JSON object passed in arrives as a
        // string value under jhsbyqpz and ttArpu.
        BasisTask.saveConfig(
            """{"channelSwitch":{"channelSwitchStatus":1,"protocolStatus":1},"scene":[{"tab":"insideL","onoff":"1"}],
               "appLuck":[$slots],"appConfig":{"jhsbyqpz":${JSONObject.quote(price)},"ttArpu":${JSONObject.quote(arpu)}}}"""
        )
    }

    /**
     * The BASIS_* value is passed through decryption before the slot lookup.
     */
    private fun entry(basis: String) = BasisTask.getBasisEntryByPID(BasisTask.decryption(basis))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A line such as "uploadProgree {bt_id=103, report_type=1}" becomes the map {bt_id=103,
     * report_type=1}, in log order.
     */
    private fun reports(): List<Map<String, String>> = ShadowLog.getLogsForTag("Core::").map { it.msg }
        .filter { it.startsWith("uploadProgree ") }
        .map { msg ->
            msg.removePrefix("uploadProgree {").removeSuffix("}").split(", ")
                .associate { it.substringBefore("=") to it.substringAfter("=") }
        }

    /**
     * Keeps only what follows "uploadGjEvent ", in log order.
     */
    private fun gjEvents() = ShadowLog.getLogsForTag("Core::").map { it.msg }
        .filter { it.startsWith("uploadGjEvent ") }.map { it.removePrefix("uploadGjEvent ") }

    @Test
    fun splashAdIsShownInTheContainerThenClosed() {
        giveConfig()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val events = mutableListOf<String>()
        LuckWork.loadS(activity, entry(BasisTask.BASIS_ZERO), container, true, object : ResourceCallback {
            override fun onShow() {
                events += "show with ${container.childCount} view"
            }

            override fun onClose() {
                events += "close"
            }
        })
        idle()
        // onShow fires while the container holds one ad view. After onClose the container is empty
        // again.
        assertEquals(listOf("show with 1 view", "close"), events)
        assertEquals(0, container.childCount)
    }

    @Test
    fun interstitialAndFullRunThenAfterCloseOrAtOnceWithAdsOff() {
        var ran = 0
        // With no config saved yet, the callback runs inside the call.
        activity.loadInter { ran++ }
        assertEquals(1, ran)

        giveConfig()
        activity.loadInter { ran++ }
        // Once a config exists, the callback waits until the looper runs the ad's close.
        assertEquals(1, ran)
        idle()
        assertEquals(2, ran)
        loadFull(activity) { ran++ }
        idle()
        assertEquals(3, ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // 11 s of looper time pass with no second run of the callbacks.
        assertEquals(3, ran)

        // a slot of a type no loader serves closes inside the call: the timeout after it leads on no second time
        giveConfig(interType = 99)
        activity.loadInter { ran++ }
        // The count rises during the call itself, without any idle.
        assertEquals(4, ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(4, ran)
    }

    @Test
    fun rewardReachesTheCaller() {
        giveConfig()
        var reward = ""
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, object : ResourceCallback {
            override fun rewardGet(barClicked: Int, price: String) {
                reward = "$barClicked $price"
            }
        })
        idle()
        // barClicked is 0 and the price is 15.0.
        assertEquals("0 15.0", reward)

        var closed = false
        loadReward(activity) { closed = true }
        idle()
        assertTrue(closed)

        // an ad whose mediation gives no show eCPM still pays the reward out on close
        PreloadUtils.preloadRewardVideo(activity, entry(BasisTask.BASIS_FOUR), null)
        idle()
        val manager = (AdCache.Holder.INSTANCE.adMap["104"] as TTRewardVideoAd).mediationManager
        // Reflection sets the manager's private showEcpm field to null. With no show eCPM the
        // reward price below comes out as "0".
        MediationBaseManager::class.java.getDeclaredField("showEcpm").apply { isAccessible = true }.set(manager, null)
        LuckWork.loadV(activity, entry(BasisTask.BASIS_FOUR), true, object : ResourceCallback {
            override fun rewardGet(barClicked: Int, price: String) {
                reward = "$barClicked $price"
            }
        })
        idle()
        assertEquals("0 0", reward)
    }

    @Test
    fun nativeAdFillsTheDialogContainer() {
        giveConfig()
        val dialog = NativeAdDialog(activity)
        dialog.show()
        idle()
        val container = dialog.findViewById<FrameLayout>(R.id.lbmnxe_qhyw)
        assertEquals(1, container.childCount)
    }

    @Test
    fun showClickCloseAndErrorAreReportedWithTheSlotFields() {
        // An empty luckId for slot 2 makes loadFull report an error, yet its callback still runs.
        giveConfig(fullLuckId = "")
        val container = FrameLayout(activity)
        loadNative(activity, container)
        idle()
        container.getChildAt(0).performClick()
        var ran = false
        activity.loadFull { ran = true }
        idle()
        assertTrue(ran)

        // Only the feed slot's reports, whose bt_id is 103.
        val feed = reports().filter { it["bt_id"] == "103" }
        // start, show, the next ad preloaded, click
        assertEquals(listOf("0", "1", "0", "3"), feed.map { it["report_type"] })
        // feed[1] is the show report, carrying the slot's name, id, source, network, price and pig
        // fields.
        val show = feed[1]
        assertEquals("pos3", show["bt_pname"])
        assertEquals("3", show["bt_pid"])
        assertEquals("csj", show["source"])
        assertEquals("pangle", show["m_ktnetwork_name"])
        assertEquals("103", show["m_ktnetwork_slot_id"])
        assertEquals("15.0", show["price"])
        assertEquals("1", show["pig"])
        assertEquals("background", shadowOf(activity.application).broadcastIntents.last().action)

        // Exactly one error report exists: the full-screen request with its empty id.
        val error = reports().single { it["report_type"] == "2" }
        assertEquals("", error["bt_id"])
        assertEquals("VideoError code id is empty", error["msg"])
    }

    @Test
    fun ecpmThresholdsUploadEvents1004And1000() {
        // Both values are nested JSON passed as strings; their fields are what the 1004 and 1000
        // events depend on.
        giveConfig(
            price = """{"bid":"60","advInterval":"10","sumPrice":"30"}""",
            arpu = """{"bid":"60","advInterval":"10","type":"0","qppricenew":"10-5","frequency":"1"}"""
        )
        activity.loadInter()
        idle()
        assertEquals(listOf("1004"), gjEvents())
        activity.loadInter()
        idle()
        // The second interstitial adds 1000 after 1004. After it, the MMKV flag isLoadEcpmLocal is
        // true.
        assertEquals(listOf("1004", "1000"), gjEvents())
        assertTrue(PlateMmkvUtils.getBoolean("isLoadEcpmLocal"))
    }

    @Test
    fun aPreloadedAdIsWhatTheNextLoadShows() {
        giveConfig()
        // Init fills adMap with a feed ad under "103" before any request.
        LuckResult.init(activity.applicationContext, null)
        idle()
        val preloaded = AdCache.Holder.INSTANCE.adMap["103"] as TTFeedAd
        val container = FrameLayout(activity)
        loadNative(activity, container)
        idle()
        // The container shows the preloaded ad's own view. The cache is then refilled with a
        // different ad under the same key.
        assertSame(preloaded.adView, container.getChildAt(0))
        assertNotNull(AdCache.Holder.INSTANCE.adMap["103"])
        assertNotSame(preloaded, AdCache.Holder.INSTANCE.adMap["103"])
    }

    @Test
    fun withoutConfigTheSwitchesAreOffAndARequestClosesAtOnce() {
        // No config has been saved in this test, so every switch reads as off and no price entry
        // exists.
        assertFalse(BasisTask.isTotalWOnoff())
        assertFalse(BasisTask.isInsideLOnoff())
        assertFalse(BasisTask.exeTaskEventResultBoolen(null, 5))
        assertNull(BasisTask.getPriceEntry(0))
        val events = mutableListOf<String>()
        LuckWork.loadV(activity, entry(BasisTask.BASIS_ONE), true, object : ResourceCallback {
            override fun onClose() {
                events += "close"
            }

            override fun onError() {
                events += "error"
            }
        })
        // Both events arrive inside the call, close before error, with no looper run.
        assertEquals(listOf("close", "error"), events)
    }

    @Test
    fun channelSwitchesFollowTheAttributionTagAndTheProtocolSwitch() {
        // Channel status 0 with the desktop and wallpaper tag flags: the total switch is off and
        // event 1 starts false.
        BasisTask.saveConfig("""{"channelSwitch":{"channelSwitchStatus":0,"hasTagDesktop":1,"noTagWallpaper":1}}""")
        assertFalse(BasisTask.isTotalWOnoff())
        assertFalse(BasisTask.exeTaskEventResultBoolen(activity, 1))
        assertTrue(BasisTask.isInOpen(activity))
        // Storing "csj" under key_union_site turns event 1 on and isInOpen off.
        PlateMmkvUtils.set(activity.getString(com.lorretec.basis.R.string.key_union_site), "csj")
        assertTrue(BasisTask.exeTaskEventResultBoolen(activity, 1))
        assertFalse(BasisTask.isInOpen(activity))
        assertFalse(BasisTask.exeTaskEventResultBoolen(null, 5))
        // The new config replaces the earlier one, and protocolStatus 1 alone turns event 5 on
        // even with a null context.
        BasisTask.saveConfig("""{"channelSwitch":{"protocolStatus":1}}""")
        assertTrue(BasisTask.exeTaskEventResultBoolen(null, 5))
    }
}
