package com.melravia.main.web

import android.webkit.WebView
import com.core.network.jsonResponse
import com.core.network.LoopbackServer
import com.core.network.waitUntil
import com.lorretec.utils.PlateMmkvUtils
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementWebActivityTest {

    @get:Rule
    val loopback = LoopbackServer()
    private val server get() = loopback.server

    /** 像设置页和启动页那样经 WebPageLauncher 打开，返回网页最后加载的地址 */
    private fun show(url: String, type: Int): () -> String? {
        val app = RuntimeEnvironment.getApplication()
        WebPageLauncher.showWeb1(app, url, "协议", type)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(AgreementWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.zsyurcr_xhbod)
        return { shadowOf(web).lastLoadedUrl }
    }

    @Test
    fun aKeyWithACachedUrlLoadsIt() {
        SpUtils.set("user_agreement", "https://docs.example/user.html")
        val loaded = show("user_agreement", 1)
        assertEquals("https://docs.example/user.html", loaded())
        assertTrue(PlateMmkvUtils.getBoolean("agreementDialogIsClick"))
        assertEquals(0, server.requestCount)
    }

    @Test
    fun aKeyWithoutOneFetchesTheProtocolListThenLoads() {
        server.enqueue(jsonResponse("""{"code":200,"message":"ok","data":[
            {"protocolType":1,"protocolUrl":"https://docs.example/privacy.html"},
            {"protocolType":2,"protocolUrl":"https://docs.example/user.html"},
            {"protocolType":7,"protocolUrl":"https://docs.example/sdk.html"},
            {"protocolType":8,"protocolUrl":"https://docs.example/list.html"}]}"""))
        val loaded = show("sdk_list_agreement", 1)
        waitUntil { loaded() != null }
        assertEquals("https://docs.example/sdk.html", loaded())
        assertEquals("/ntyyap/agmbrv/protocol/config/getConfig.json", server.takeRequest().path)
        assertEquals("https://docs.example/privacy.html", SpUtils.getString("privacy_agreement"))
        assertEquals("https://docs.example/list.html", SpUtils.getString("detailed_list_agreement"))
    }

    @Test
    fun aPlainUrlLoadsAsIs() {
        val url = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        assertEquals(url, show(url, 1)())
        assertEquals(0, server.requestCount)
    }
}
