package com.ny.key

import android.util.Base64
import com.core.network.jsonResponse
import com.core.network.LoopbackServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyInfroTest {

    @get:Rule
    val loopback = LoopbackServer()
    private val server get() = loopback.server

    /** 像启动页那样只接火山引擎的 key 和失败 */
    private class Keys : AccountCallBack {
        val done = CountDownLatch(1)
        var zijie: Pair<String, String>? = null
        var failed = false
        override fun zijieInfro(ak: String, sk: String) {
            zijie = ak to sk
            done.countDown()
        }

        override fun error() {
            failed = true
            done.countDown()
        }
    }

    @Test
    fun decodesTheKeysAndHandsOverTheVolcanoOnes() {
        val list = """[{"atype":"2","ak":"bd","sk":"bds"},{"atype":"3","appKey":"cs"},{"atype":"1","ak":"AK1","sk":"SK1"}]"""
        val data = Base64.encodeToString(list.toByteArray(), Base64.DEFAULT).replace("\n", "")
        server.enqueue(jsonResponse("""{"code":200,"data":"$data"}"""))
        val keys = Keys()
        KeyInfro.getAcccount("gjssdz", false, "samplehost", keys)
        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertEquals("AK1" to "SK1", keys.zijie)
        val req = server.takeRequest()
        assertEquals("/account/acc/as", req.path)
        assertEquals("""{"appSource":"gjssdz"}""", req.body.readUtf8())
    }

    @Test
    fun aFailedCallReachesError() {
        server.shutdown()
        val keys = Keys()
        KeyInfro.getAcccount("gjssdz", false, callBack = keys)
        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertTrue(keys.failed)
    }
}
