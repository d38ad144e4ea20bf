/*
 * Covers the settings screen: where each entry leads, the update check against the server config,
 * revoking consent, deleting the account and the notification switch. Entries are tapped through
 * tap, which idles the main looper and returns the intent the click started; web pages are checked
 * by their url, title and type extras. Consent flows go through the real splash screen, so a test
 * can show that after revoking or deleting, the next start asks for consent again. Server answers
 * come from the Replacement rule's files, which a test may rewrite to change the answer.
 */
package com.melravia.ouwyxass.settings

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import com.app.dialog.ConfirmDialog
import com.app.dialog.LogoutDialog
import com.app.dialog.VersionDialog
import com.app.ext.AgreementStore
import com.core.network.Replacement
import com.core.network.waitUntil
import com.data.cache.CityCache
import com.lorretec.basis.BasisTask
import com.melravia.main.HomeTabActivity
import com.melravia.main.web.AgreementWebActivity
import com.weather.utils.SpUtils
import com.welmeno.bus.arrival.ui.splash.SplashActivityZs
import com.welmeno.bus.arrival.ui.splash.SplashAgreementDialog
import com.welmeno.bus.arrival.ui.splash.runOn
import com.welmeno.bus.arrival.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @get:Rule
    val backend = Replacement()

    /**
     * Each call builds a new screen, so anything it reads at creation reflects the current stored
     * state.
     */
    private fun open(): SettingsActivity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * nextStartedActivity hands back and removes the latest recorded start, so each tap sees only
     * what its own click started, or null.
     */
    private fun SettingsActivity.tap(id: Int): Intent? {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    /** a start from the splash: the consent dialog shows, agreeing leads on to Home */
    private fun startAndAgree() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as SplashAgreementDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.vkchuy_fmosl).performClick()
        // runOn gives the intent the splash moves on to once consent is given.
        assertEquals(HomeTabActivity::class.java.name, splash.runOn()!!.component!!.className)
    }

    /**
     * type is -1 when the extra is missing.
     */
    private fun Intent.web() = Triple(getStringExtra("url"), getStringExtra("title"), getIntExtra("type", -1))

    @Test
    fun eachEntryOpensWhatItNames() {
        // The about entry is hidden until the saved config carries protocolStatus 1, which a newly
        // opened screen then reads.
        assertEquals(View.GONE, open().findViewById<View>(R.id.kmkvvbb_pweaw).visibility)
        BasisTask.saveConfig("""{"channelSwitch":{"protocolStatus":1}}""")
        val settings = open()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.kmkvvbb_pweaw).visibility)
        // the title lies wholly in its bar's room below the status-bar padding
        val bar = settings.findViewById<ViewGroup>(R.id.ivzzqo)
        val title = arrayListOf<View>().also { bar.findViewsWithText(it, "设置", View.FIND_VIEWS_WITH_TEXT) }.single()
        // Maps the title's bounds into the bar's coordinates so they can be compared with the
        // bar's padding.
        val titleRect = Rect().also { title.getDrawingRect(it); bar.offsetDescendantRectToMyCoords(title, it) }
        assertTrue("$titleRect in ${bar.paddingTop}..${bar.height - bar.paddingBottom}",
            titleRect.top >= bar.paddingTop && titleRect.bottom <= bar.height - bar.paddingBottom)

        val about = settings.tap(R.id.kmkvvbb_pweaw)!!
        assertEquals(AboutActivity::class.java.name, about.component!!.className)
        val aboutPage = Robolectric.buildActivity(AboutActivity::class.java, about).setup().get()
        // The version is shown with a "V" prefix.
        assertEquals("V1.0.0", aboutPage.findViewById<TextView>(R.id.hdin_zpvz).text.toString())

        assertEquals(FeedbackActivity::class.java.name, settings.tap(R.id.eoigxph)!!.component!!.className)
        assertEquals(FeedbackActivity::class.java.name, settings.tap(R.id.viciy)!!.component!!.className)
        for ((row, page) in listOf(
            R.id.csxwl_nrhb to Triple("user_agreement", "用户协议", 0),
            R.id.nkmrq to Triple("privacy_agreement", "隐私协议", 0),
            R.id.nqhkxpj to Triple("sdk_list_agreement", "第三方SDK列表", 0),
            R.id.iphp_ahrv to Triple("detailed_list_agreement", "收集个人信息明示清单", 0),
            R.id.yycf to Triple("https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
        )) {
            val intent = settings.tap(row)!!
            assertEquals(AgreementWebActivity::class.java.name, intent.component!!.className)
            // The agreement rows send a page key with type 0; the last row sends a full web
            // address with type 1.
            assertEquals(page, intent.web())
        }
    }

    @Test
    fun checkUpdateShowsTheNewerVersionOrSaysNewest() {
        val settings = open()
        settings.tap(R.id.hcglj)
        // The check is asynchronous; versionDialog is set only when a newer version is found.
        waitUntil { settings.versionDialog?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog() is VersionDialog)
        assertEquals("公交到站提醒更准了", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.version_body).text.toString())
        val body = backend.posts("configInfo/list.json").single().getAsJsonObject("body")
        assertEquals("gjssdz", body["appSource"].asString)
        assertEquals("official", body["channelName"].asString)
        assertEquals("version_message_info", body["configKey"].asString)

        val config = backend.file("version.json")
        // Setting the served version to 1.0.0, the same as the app's, makes the next check report
        // the newest version instead of a dialog.
        config.writeText(config.readText().replace("9.9.0", "1.0.0"))
        val again = open()
        again.tap(R.id.hcglj)
        waitUntil { ShadowToast.getTextOfLatestToast() == "您已是最新版本" }
        assertEquals(null, again.versionDialog)
    }

    @Test
    fun revokingConsentBehindTheConfirmDialogClearsItAndTheNextStartAsksAgain() {
        startAndAgree()
        // Seeds stored values so the revoke can be seen clearing them.
        SpUtils.setLong("permission", 7)
        SpUtils.set("city_manager", "广州市")
        val settings = open()
        settings.tap(R.id.dfqxie)
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(AgreementStore.isAgree())
        // Confirming revokes, but the consent flag and data are only cleared when the three-second
        // delay runs out.
        dialog.findViewById<View>(R.id.fxnqmos_bxjm).performClick()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Advances the looper clock past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AgreementStore.isAgree())
        assertEquals(0L, SpUtils.getLong("permission", -1))
        assertEquals("", SpUtils.getString("city_manager"))
        assertTrue(settings.isFinishing)
        // Passes only if the splash shows the consent dialog again.
        startAndAgree()

        // leaving the screen before the 3 s are up revokes all the same
        val leaving = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        leaving.get().tap(R.id.dfqxie)
        (ShadowDialog.getLatestDialog() as ConfirmDialog).findViewById<View>(R.id.fxnqmos_bxjm).performClick()
        // Destroying the screen inside the three seconds must still clear consent.
        leaving.pause().stop().destroy()
        assertFalse(AgreementStore.isAgree())
    }

    @Test
    fun accountDeletionGoesThroughTwoStepsAndTheNextStartAsksAgain() {
        startAndAgree()
        val settings = open()
        settings.tap(R.id.drnh)
        val first = ShadowDialog.getLatestDialog() as LogoutDialog
        assertEquals("注销提示", first.findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString())
        first.findViewById<View>(R.id.fxnqmos_bxjm).performClick()
        val second = ShadowDialog.getLatestDialog() as LogoutDialog
        assertEquals("确认注销", second.findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString())
        // The second step replaces the first; nothing is revoked until it is confirmed.
        assertFalse(first.isShowing)
        assertTrue(AgreementStore.isAgree())
        second.findViewById<View>(R.id.fxnqmos_bxjm).performClick()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // As with revoking, consent is cleared only after the three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AgreementStore.isAgree())
        startAndAgree()
    }

    @Test
    fun notificationSwitchIsKept() {
        val switch = open().findViewById<ImageButton>(R.id.nihfko)
        assertFalse(switch.isSelected)
        switch.performClick()
        // The switch state lives in CityCache, so a newly opened screen shows it selected.
        assertTrue(CityCache.getInstance().push)
        assertTrue(open().findViewById<ImageButton>(R.id.nihfko).isSelected)
    }
}
