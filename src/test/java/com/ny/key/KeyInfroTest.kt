/*
 * Tests KeyInfro.getAcccount against the Replacement server rule. One case expects the Volcano key
 * pair at zijieInfro and checks the request that was posted. The other takes the server down and
 * expects error(). Keys counts down a latch from either callback, so each test waits at most ten
 * seconds for one answer.
 */
package com.ny.key

import com.core.network.Replacement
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
    val backend = Replacement()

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
        val keys = Keys()
        KeyInfro.getAcccount("gjssdz", false, "samplehost", keys)
        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertEquals("AKLTreplacementVolcano01" to "SKreplacementVolcanoSecret01", keys.zijie)
        // single() fails unless exactly one post reached account/acc/as, and that post's JSON body
        // must carry the first argument as appSource.
        assertEquals("gjssdz", backend.posts("account/acc/as").single().getAsJsonObject("body")["appSource"].asString)
    }

    @Test
    fun aFailedCallReachesError() {
        // With the replacement down, the call must end in error().
        backend.down()
        val keys = Keys()
        KeyInfro.getAcccount("gjssdz", false, callBack = keys)
        assertTrue(keys.done.await(10, TimeUnit.SECONDS))
        assertTrue(keys.failed)
    }
}
