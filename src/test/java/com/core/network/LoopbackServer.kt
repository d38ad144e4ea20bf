package com.core.network

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** 测试自己起的回环服务器，经 ApiHost 的 baseUrl 设置接到 App 上 */
class LoopbackServer : ExternalResource() {
    val server = MockWebServer()

    override fun before() {
        server.start()
        baseUrl = server.url("/").toString()
    }

    override fun after() {
        baseUrl = null
        server.shutdown()
    }
}

fun jsonResponse(body: String): MockResponse = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

/** 一边跑主线程消息，一边等网络回来 */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
