/*
 * Robolectric tests that drive BasisTask, CertLoader and ad loading against the Replacement rule's
 * backend, then inspect the posts and files it records. Before each test, the served config is
 * edited to turn protocolStatus on and the full config is fetched, so later calls run with it. One
 * test covers the launch event, the first-launch flag, device activation and stored cert data. The
 * other covers interstitial show and close reports, the event with code 1000, and the click report
 * from a native ad.
 */
package app.report.tracking

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import app.sdk.basis.impl.device.CertLoader
import com.app.ext.loadInter
import com.app.ext.loadNative
import com.core.network.Replacement
import com.core.network.waitUntil
import com.lorretec.basis.BasisTask
import com.lorretec.basis.fore.linser.NetListener
import com.lorretec.utils.PlateMmkvUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportUploadTest {

    /**
     * JUnit builds a new test instance per test, so each test gets its own backend.
     */
    @get:Rule
    val backend = Replacement()

    /** 新用户取配置（先上报初始化，带回归因来源），配置的协议开关开着 */
    @Before
    fun configWithTheProtocolSwitchOn() {
        val config = backend.file("remote-config.json")
        // Plain text replacement matches only "protocolStatus": 0 written with exactly that
        // spacing; any other spacing leaves the switch off.
        config.writeText(config.readText().replace("\"protocolStatus\": 0", "\"protocolStatus\": 1"))
        // getConfAll is asynchronous; onFinish sets this flag so waitUntil can block until the
        // config has arrived.
        var finished = false
        BasisTask.getConfAll(object : NetListener() {
            override fun onFinish() {
                finished = true
            }
        })
        waitUntil { finished }
    }

    /**
     * Posts to pathEnd whose field equals value; for example, ("v1/event/et", "et", "16") keeps
     * only posts with et "16".
     */
    private fun posted(pathEnd: String, field: String, value: String) =
        with(backend) { posts(pathEnd).filter { it.field(field) == value } }

    @Test
    fun launchAndCertDataReachTheServer() {
        BasisTask.uploadLaunchAndBj()
        // Waits for both request kinds before checking either of them.
        waitUntil { posted("v1/event/et", "et", "16").isNotEmpty() && backend.posts("device/manageActive").isNotEmpty() }
        with(backend) {
            // single() also fails unless exactly one matching post was made.
            val launch = posted("v1/event/et", "et", "16").single()
            assertEquals("1", launch.field("is_first"))
            assertEquals("toutiao", launch.field("union_site"))
            assertEquals("gjssdz", launch.field("appSource"))
            assertEquals("robolectric", posts("device/manageActive").single().field("brand"))
        }
        // The second call must report is_first "0", so the first-launch state persists between
        // calls.
        BasisTask.uploadLaunchAndBj()
        waitUntil { posted("v1/event/et", "et", "16").size == 2 }
        with(backend) { assertEquals("0", posted("v1/event/et", "et", "16")[1].field("is_first")) }

        CertLoader.loadCertData()
        // Polls until the cert data is stored, then requires that stored text to be a substring of
        // the served cert.json.
        waitUntil { PlateMmkvUtils.getString("key_cert_data").isNotEmpty() }
        assertTrue(backend.file("cert.json").readText().contains(PlateMmkvUtils.getString("key_cert_data")))
        // The reqappsource value is read from the headers object recorded with the post.
        assertEquals("gjssdz", backend.posts("app-config/getCertData.json").single().getAsJsonObject("headers")["reqappsource"].asString)
    }

    @Test
    fun adShowClickCloseAndTheEcpmEventReachTheServer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var closed = false
        // The lambda runs when the ad closes; also waiting for a report_type 4 post keeps the
        // checks from racing that upload.
        activity.loadInter { closed = true }
        waitUntil { closed && posted("hlAdLog/report", "report_type", "4").isNotEmpty() }
        with(backend) {
            val show = posted("hlAdLog/report", "report_type", "1").single()
            assertEquals("947100101", show.field("bt_id"))
            // Price is compared as the text the report carries, "15.0".
            assertEquals("15.0", show.field("price"))
            assertEquals("947100101", posted("hlAdLog/report", "report_type", "4").single().field("bt_id"))
        }
        // 单价总和过了配置的门槛：1000 事件上报，成功后记下
        waitUntil { PlateMmkvUtils.getBoolean("isLoadEcpm") }
        with(backend) { assertEquals("gjssdz", posted("s.gif", "event", "1000").single().field("appSource")) }

        val container = FrameLayout(activity)
        activity.setContentView(container)
        // Idling lets the native ad view be added to the container before its first child is
        // clicked.
        activity.loadNative(container)
        shadowOf(Looper.getMainLooper()).idle()
        // The click must produce exactly one report_type 3 post with bt_id 947100103.
        container.getChildAt(0).performClick()
        waitUntil { posted("hlAdLog/report", "report_type", "3").isNotEmpty() }
        with(backend) { assertEquals("947100103", posted("hlAdLog/report", "report_type", "3").single().field("bt_id")) }
    }
}
