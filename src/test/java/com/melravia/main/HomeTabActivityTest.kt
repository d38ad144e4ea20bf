/*
 * Exercises HomeTabActivity under Robolectric in three ways: tab switching between the three
 * fragments, the double-back exit with its toast, and a start dialog that a saved config turns on.
 * shown() is the shared check. It idles the main looper, then reads which fragment is visible in
 * the R.id.upgur_sjd container and which tab button is selected, so each step is verified on the
 * fragment and the tab bar together. Each test opens a fresh activity with open(); the dialog test
 * opens a second time to check that the first answer is remembered.
 */
package com.melravia.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.feature.location.dialog.QuitConfirmDialog
import com.gartavia.ledger.MonthBillFragment
import com.lorretec.basis.BasisTask
import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.schedule.ScheduleFragment
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTabActivityTest {

    private fun open(): HomeTabActivity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

    /** the one tab fragment shown, and which tab button is selected (with the selected colour) */
    private fun HomeTabActivity.shown(): Pair<Class<*>, Int> {
        // Fragment transactions and click handlers post to the main looper; idling first makes the
        // check see the state after the last click.
        shadowOf(Looper.getMainLooper()).idle()
        // Only fragments in the tab container that are not hidden count. Hidden ones stay
        // attached, which is why three are found there once every tab has been visited.
        val visible = supportFragmentManager.fragments.filter { it.id == R.id.upgur_sjd && !it.isHidden }.map(Fragment::javaClass)
        // Maps each tab button id to the id of its label TextView.
        val tabs = mapOf(R.id.qnea to R.id.rlwe_rqwbwkh, R.id.rdgvuh_oixft to R.id.ctxe, R.id.blru_ppclpr to R.id.kekxmj_imca)
        val selected = tabs.keys.filter { findViewById<View>(it).isSelected }
        // Exactly one tab button may be selected at a time.
        assertEquals(1, selected.size)
        val selectedColour = getColor(R.color.xhjjfe_jelwhc)
        for ((tab, label) in tabs) {
            // Each label carries the selected colour exactly when its own button is the selected
            // one; after clicking R.id.rdgvuh_oixft, for example, only R.id.ctxe has that colour.
            assertEquals(tab == selected[0], findViewById<TextView>(label).currentTextColor == selectedColour)
        }
        // single() fails if no tab fragment or more than one is visible.
        return visible.single() to selected[0]
    }

    @Test
    fun tabsSwitchBetweenBusLedgerAndSchedule() {
        val home = open()
        assertEquals(BriveDexFragment::class.java to R.id.qnea, home.shown())
        home.findViewById<View>(R.id.rdgvuh_oixft).performClick()
        assertEquals(MonthBillFragment::class.java to R.id.rdgvuh_oixft, home.shown())
        home.findViewById<View>(R.id.blru_ppclpr).performClick()
        assertEquals(ScheduleFragment::class.java to R.id.blru_ppclpr, home.shown())
        home.findViewById<View>(R.id.rdgvuh_oixft).performClick()
        assertEquals(MonthBillFragment::class.java to R.id.rdgvuh_oixft, home.shown())
        home.findViewById<View>(R.id.qnea).performClick()
        assertEquals(BriveDexFragment::class.java to R.id.qnea, home.shown())
        // Five switches over three tabs leave exactly three fragments in the container, so
        // revisiting a tab reuses its fragment instead of adding one per click.
        assertEquals(3, home.supportFragmentManager.fragments.count { it.id == R.id.upgur_sjd })
    }

    @Test
    fun backTwiceWithinTwoSecondsExitsOnceShowsTheToast() {
        val home = open()
        // Each press is followed by idling so that the toast and any finish call have run before
        // the assertions.
        fun HomeTabActivity.back() {
            onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
        }
        home.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        // too late for the second press (the wall clock decides): it only warns again
        Thread.sleep(2100)
        // Clearing the recorded toast makes the next read reflect only the press that follows.
        ShadowToast.reset()
        home.back()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        ShadowToast.reset()
        // This press comes right after the previous one, inside the window, so the activity
        // finishes and no toast is shown; the read after the reset stays null.
        home.back()
        assertNull(ShadowToast.getTextOfLatestToast())
        assertTrue(home.isFinishing)
    }

    @Test
    fun startDialogsSurePlaysTheVideoThenIsNotOfferedAgain() {
        // Saves a config with the channel switch on, the insideL scene on and an ad slot for
        // position 2 before the activity starts, so the dialog is offered at launch.
        BasisTask.saveConfig(
            """{"channelSwitch":{"channelSwitchStatus":1},"scene":[{"tab":"insideL","onoff":"1"}],
            "appLuck":[{"positionId":"2","luckId":"947100102","luckTypeId":8}]}"""
        )
        open()
        val dialog = ShadowDialog.getLatestDialog() as QuitConfirmDialog
        assertTrue(dialog.isShowing)
        // Clicks the dialog's confirm button. After idling, the dialog is dismissed and the
        // isShowDialog flag reads false.
        dialog.findViewById<View>(R.id.xxmavjm_dlaio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertFalse(SpUtils.getBooleanNew("isShowDialog"))

        // Clears the recorded dialogs so the second launch is judged alone; with the flag now
        // false, no QuitConfirmDialog is shown.
        ShadowDialog.reset()
        open()
        assertFalse(ShadowDialog.getShownDialogs().any { it is QuitConfirmDialog })
    }
}
