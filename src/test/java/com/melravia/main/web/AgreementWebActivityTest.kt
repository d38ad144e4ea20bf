/*
 * Checks how AgreementWebActivity picks what to load when it is opened through WebPageLauncher, in
 * three cases: a key with a cached URL, a key without one that makes it fetch the protocol list,
 * and a plain URL. show() launches the page the way the app does, builds the activity from the
 * recorded intent, and returns a lambda that reads the WebView's last loaded URL on demand.
 * fetched() counts POSTs to the protocol config endpoint, which tells whether the list was
 * requested.
 */
package com.melravia.main.web

import android.webkit.WebView
import com.core.network.Replacement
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
    val backend = Replacement()

    private fun fetched() = backend.posts("protocol/config/getConfig.json").size

    /** 像设置页和启动页那样经 WebPageLauncher 打开，返回网页最后加载的地址 */
    private fun show(url: String, type: Int): () -> String? {
        val app = RuntimeEnvironment.getApplication()
        WebPageLauncher.showWeb(app, url, "协议", type)
        val intent = shadowOf(app).nextStartedActivity
        val page = Robolectric.buildActivity(AgreementWebActivity::class.java, intent).setup().get()
        val web = page.findViewById<WebView>(R.id.zsyurcr_xhbod)
        // Returning a reader instead of the value lets a test poll with waitUntil when the URL
        // only arrives after a network fetch.
        return { shadowOf(web).lastLoadedUrl }
    }

    @Test
    fun aKeyWithACachedUrlLoadsIt() {
        SpUtils.set("user_agreement", "https://docs.example/user.html")
        val loaded = show("user_agreement", 1)
        assertEquals("https://docs.example/user.html", loaded())
        // Opening an agreement with type 1 also sets agreementDialogIsClick.
        assertTrue(PlateMmkvUtils.getBoolean("agreementDialogIsClick"))
        // The cached URL is used without any request to the protocol endpoint.
        assertEquals(0, fetched())
    }

    @Test
    fun theProtocolListIsFetchedCachedAndItsUrlsLoaded() {
        // 没缓存的协议先取列表
        val sdk = show("sdk_list_agreement", 1)
        waitUntil { sdk() != null }
        assertEquals("https://docs.app.example/agreement/sdk-list-v2.html", sdk())
        // Fetching the list also caches the other agreements' URLs, here the privacy one.
        assertEquals("https://docs.app.example/agreement/privacy-v2.html", SpUtils.getString("privacy_agreement"))
        // 设置页的入口（type 0）每次都取，跟着列表变
        val list = backend.file("agreements.json")
        // Changes user-v2 to user-v3 in the served list. Type 0 fetches again, so the new URL
        // loads and the request count reaches 2.
        list.writeText(list.readText().replace("user-v2", "user-v3"))
        val user = show("user_agreement", 0)
        waitUntil { user() != null }
        assertEquals("https://docs.app.example/agreement/user-v3.html", user())
        assertEquals(2, fetched())
        // 服务器不在时用缓存的地址
        backend.down()
        // With the backend down the type 0 fetch fails, and the URL cached from the first fetch is
        // loaded instead.
        val detailed = show("detailed_list_agreement", 0)
        waitUntil { detailed() != null }
        assertEquals("https://docs.app.example/agreement/detailed-list-v2.html", detailed())
    }

    @Test
    fun aPlainUrlLoadsAsIs() {
        val url = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        // A value that is already a URL is loaded unchanged, and no list is fetched.
        assertEquals(url, show(url, 1)())
        assertEquals(0, fetched())
    }
}
