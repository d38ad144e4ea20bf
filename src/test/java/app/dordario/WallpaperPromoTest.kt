/*
 * Robolectric test of the live wallpaper prompt on the home screen, run with a WallpaperManager
 * shadow that reports no live wallpaper. It first shows that with only the agreement accepted,
 * HomeTabActivity starts nothing and isWallpaperOpen stays false. After a config with
 * channelSwitch.noTagWallpaper set to 1 is saved, a new home screen starts
 * LiveWallpaperPromptActivity with two int extras. That prompt then asks for the live wallpaper
 * chooser for FingerWallpaperService. Returning RESULT_OK finishes the prompt and clears the home
 * screen's flag.
 */
package app.dordario

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.os.Looper
import com.app.ext.AgreementStore
import com.lorretec.basis.BasisTask
import com.lorretec.utils.PlateStringUtils
import com.lorretec.wall.R
import com.melravia.main.HomeTabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's wallpaper service, with no live wallpaper set (Robolectric 4.18's own shadow names an API 36
 * class and cannot load on SDK 35)
 */
@Implements(WallpaperManager::class)
class NoLiveWallpaperShadow {
    /**
     * Always returns null, so any code asking for the current live wallpaper sees none.
     */
    @Implementation
    protected fun getWallpaperInfo(): WallpaperInfo? = null
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoLiveWallpaperShadow::class])
class WallpaperPromoTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup drives the activity through create, start and resume, so launch logic in those
     * callbacks has already run.
     */
    private fun openHome(): HomeTabActivity = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()

    @Test
    fun withTheSwitchOnHomeOpensTheChooserAndHearsThePromptsResult() {
        AgreementStore.saveAgreement(true)
        assertFalse(openHome().isWallpaperOpen)
        // nextStartedActivity takes from the launch queue; null proves the first home screen
        // launched nothing.
        assertNull(shadowOf(app).nextStartedActivity)

        BasisTask.saveConfig("""{"channelSwitch":{"noTagWallpaper":1}}""")
        val home = openHome()
        assertTrue(home.isWallpaperOpen)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LiveWallpaperPromptActivity::class.java.name, intent.component!!.className)
        // Both extra keys come from string resources; 0 is the read default, so a missing extra
        // fails the check.
        assertEquals(1, intent.getIntExtra(PlateStringUtils.getString(R.string.cwceh), 0))
        assertEquals(22, intent.getIntExtra(PlateStringUtils.getString(R.string.ygys_ujuzqrv), 0))

        val prompt = Robolectric.buildActivity(LiveWallpaperPromptActivity::class.java, intent).create().get()
        // The prompt starts the chooser for a result during create, so it is read from the
        // prompt's shadow, not the application's.
        val chooser = shadowOf(prompt).nextStartedActivityForResult
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.action)
        assertEquals(
            ComponentName(app, FingerWallpaperService::class.java),
            chooser.intent.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")
        )
        shadowOf(prompt).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        // Idling the main looper runs any work posted after the result before the finish and flag
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prompt.isFinishing)
        assertFalse(home.isWallpaperOpen)
    }
}
