package com.core.network

import android.os.Looper
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/** 测试自己起的回环服务器，经 ApiHost 的 baseUrl 设置接到 App 上 */
fun startLoopbackServer(): MockWebServer = MockWebServer().also {
    it.start()
    baseUrl = it.url("/").toString()
}

fun MockWebServer.stopLoopback() {
    baseUrl = null
    shutdown()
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
