package com.melravia.main.web

import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.core.network.Replacement
import com.core.network.waitUntil
import com.melravia.ouwyxass.settings.SettingsActivity
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AgreementListTest {

    private val backend = Replacement()

    @After
    fun stop() = backend.stop()

    /** 设置页的协议入口打开的页面，等它加载出网址 */
    private fun openFromSettings(entry: Int): String {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(entry).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(AgreementWebActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        val web = shadowOf(page.findViewById<WebView>(R.id.zsyurcr_xhbod))
        waitUntil { web.lastLoadedUrl != null }
        return web.lastLoadedUrl
    }

    @Test
    fun theListIsCachedAndTheConsentLinksLoadItsUrls() {
        assertEquals("https://docs.app.example/agreement/privacy-v2.html", openFromSettings(R.id.nkmrq))
        assertEquals("https://docs.app.example/agreement/sdk-list-v2.html", SpUtils.getString("sdk_list_agreement"))
        assertEquals(1, backend.posts("protocol/config/getConfig.json").size)

        val list = backend.file("agreements.json")
        list.writeText(list.readText().replace("user-v2", "user-v3"))
        assertEquals("https://docs.app.example/agreement/user-v3.html", openFromSettings(R.id.csxwl_nrhb))

        backend.down()
        assertEquals("https://docs.app.example/agreement/detailed-list-v2.html", openFromSettings(R.id.iphp_ahrv))
    }
}
