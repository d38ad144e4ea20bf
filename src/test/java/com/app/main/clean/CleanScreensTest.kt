/*
 * Drives the cleaning screen's megabyte count to its end and then follows the intents it starts.
 * The count leads to the done page, and the done page's back control leads to the home tab with
 * the task cleared. Each screen is built from the intent the previous one started, so the whole
 * chain is checked in one pass.
 */
package com.app.main.clean

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.melravia.main.HomeTabActivity
import com.welmeno.bus.arrival.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class CleanScreensTest {

    @Test
    fun countRunsDownToZeroThenDonePageWhoseBackReturnsHome() {
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the count takes its 3.5 s
        val cleaning = Robolectric.buildActivity(CleaningActivity::class.java).setup().get()
        val count = cleaning.findViewById<TextView>(R.id.cemmj)
        // After 100 ms the count must read a whole number of MB within 300..600; the assertion
        // message shows the actual text on failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(count.text.toString(), count.text.removeSuffix("MB").toString().toInt() in 300..600)
        // A further 3.5 s runs the count to its end, where it must read exactly 0MB and the done
        // page must already have been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500))
        assertEquals("0MB", count.text.toString())

        val done = shadowOf(cleaning).nextStartedActivity
        assertEquals(CleanDoneActivity::class.java.name, done.component!!.className)
        assertTrue(cleaning.isFinishing)

        // Building from the started intent hands the done page whatever extras the cleaning screen
        // put on it.
        val page = Robolectric.buildActivity(CleanDoneActivity::class.java, done).setup().get()
        assertEquals("清理完成", page.findViewById<TextView>(R.id.djxjd_sdrt).text.toString())
        page.findViewById<View>(R.id.oeiq_wotrmo).performClick()
        val home = shadowOf(page).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, home.component!!.className)
        // Together these flags start the home tab in a new task and clear the existing one, so
        // back cannot return to the done page.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, home.flags)
        assertTrue(page.isFinishing)
    }
}
