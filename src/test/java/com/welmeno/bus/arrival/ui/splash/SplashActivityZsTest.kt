/*
 * Tests the launcher screen against the Replacement server. A first start shows the consent
 * dialog, whose two links open the agreement pages, and disagreeing finishes the screen. Agreeing,
 * or an earlier agreement, runs the splash animation and two splash ads before Home, while a
 * config switch skips the dialog. runOn pumps the looper until the splash starts a screen, and
 * homeAfterSplash builds on it to check the ad hand-off and the Home intent.
 */
package com.welmeno.bus.arrival.ui.splash

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ext.AgreementStore
import com.app.main.clean.CleanDoneActivity
import com.core.network.Replacement
import com.core.network.runUntil
import com.core.network.waitUntil
import com.lorretec.basis.BasisTask
import com.lorretec.utils.PlateMmkvUtils
import com.melravia.main.HomeTabActivity
import com.melravia.main.web.AgreementWebActivity
import com.melravia.ouwyxass.location.BriveDexFragment
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** the splash runs on (animation, splash ads) until it starts the next screen, 10 s at most; that screen's intent */
internal fun SplashActivityZs.runOn(): Intent? {
    runUntil { shadowOf(this).peekNextStartedActivity() != null }
    // peek leaves the intent queued, so a later nextStartedActivity call can still take it.
    return shadowOf(this).peekNextStartedActivity()
}

@RunWith(RobolectricTestRunner::class)
class SplashActivityZsTest {

    @get:Rule
    val backend = Replacement()

    /**
     * setup() runs create through resume, so any consent dialog is already showing when this
     * returns.
     */
    private fun start(): SplashActivityZs = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()

    /**
     * Gives null when no dialog was shown; a dialog of another type throws.
     */
    private fun consentDialog() = ShadowDialog.getLatestDialog() as SplashAgreementDialog?

    /** the splash plays its animation, the server's config turns the ads on: the two splash ads show in turn, then Home opens */
    private fun SplashActivityZs.homeAfterSplash(): Intent {
        assertEquals(View.VISIBLE, findViewById<View>(R.id.ntepiko_ldzxgdi).visibility)
        runOn()
        // The splash must have loaded that config exactly once.
        assertEquals(1, backend.posts("v1/luck/load").size)
        // the first splash ad closed and handed over to the second
        assertEquals(View.GONE, findViewById<FrameLayout>(R.id.gticxff_lewyfj).visibility)
        assertEquals(View.VISIBLE, findViewById<FrameLayout>(R.id.cbsjz_bldrus).visibility)
        val home = shadowOf(this).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, home.component!!.className)
        // Home must be started with CLEAR_TOP set, and the splash finishes itself.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(isFinishing)
        return home
    }

    @Test
    fun firstStartAsksConsentAndItsLinksOpenTheAgreementPages() {
        val splash = start()
        // The agreement addresses are stored asynchronously, so wait for the user one before
        // reading the privacy one.
        waitUntil { SpUtils.getString("user_agreement").isNotEmpty() }
        assertEquals("https://docs.app.example/agreement/privacy-v2.html", SpUtils.getString("privacy_agreement"))
        val dialog = consentDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("欢迎使用实时公交到站", dialog.findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString())

        val text = dialog.findViewById<TextView>(R.id.nmwovla)
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        // zip pairs the spans with the expected pages in order and stops at the shorter list, so
        // the size check after the loop catches missing or extra links.
        for ((link, page) in links.zip(listOf("privacy_agreement" to "隐私协议", "user_agreement" to "用户协议"))) {
            link.onClick(text)
            val web = shadowOf(splash).nextStartedActivity
            assertEquals(AgreementWebActivity::class.java.name, web.component!!.className)
            assertEquals(page, web.getStringExtra("url") to web.getStringExtra("title"))
            // The default of 0 makes a missing type extra fail.
            assertEquals(1, web.getIntExtra("type", 0))
        }
        assertEquals(2, links.size)
        assertTrue(PlateMmkvUtils.getBoolean("agreementDialogIsClick"))
    }

    @Test
    fun disagreeFinishes() {
        val splash = start()
        consentDialog()!!.findViewById<View>(R.id.xivm_bieiij).performClick()
        assertTrue(splash.isFinishing)
        // Disagreeing must not store consent.
        assertFalse(AgreementStore.isAgree())
    }

    @Test
    fun agreeStoresConsentThenSplashThenHome() {
        val splash = start()
        val dialog = consentDialog()!!
        dialog.findViewById<View>(R.id.vkchuy_fmosl).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AgreementStore.isAgree())
        // The Home intent is replayed into a real HomeTabActivity to check its selected tab and
        // the fragment in its container.
        val home = Robolectric.buildActivity(HomeTabActivity::class.java, splash.homeAfterSplash()).setup().get()
        assertTrue(home.findViewById<View>(R.id.qnea).isSelected)
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.upgur_sjd) is BriveDexFragment)
    }

    @Test
    fun laterStartGoesHomeWithoutAsking() {
        AgreementStore.saveAgreement(true)
        // Opened before the splash so that there is a stale screen for going Home to close.
        val stale = Robolectric.buildActivity(CleanDoneActivity::class.java).setup().get()
        // only the app itself can send that broadcast: the screens' receivers are not exported
        val clearReceivers = shadowOf(stale.application).registeredReceivers.filter { it.intentFilter.hasAction("clearactivity_action") }
        // isNotEmpty keeps all() from passing when there are no receivers; each receiver must
        // carry RECEIVER_NOT_EXPORTED.
        assertTrue(clearReceivers.isNotEmpty() && clearReceivers.all { it.flags and Context.RECEIVER_NOT_EXPORTED != 0 })
        val splash = start()
        assertNull(consentDialog())
        splash.homeAfterSplash()
        // going Home closes the screens left open ("clearactivity_action")
        assertTrue(stale.isFinishing)
    }

    @Test
    fun withTheConfigsProtocolSwitchOnNobodyIsAsked() {
        // Saved before start so the splash reads protocolStatus 1, stores consent itself and shows
        // no dialog.
        BasisTask.saveConfig("""{"channelSwitch":{"protocolStatus":1}}""")
        start()
        assertNull(consentDialog())
        assertTrue(AgreementStore.isAgree())
    }
}
