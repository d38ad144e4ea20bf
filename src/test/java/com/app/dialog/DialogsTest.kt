/*
 * Robolectric checks that show the confirm, logout and permission-denied dialogs on a set-up
 * activity, click their buttons through view ids, and check the callbacks, the dismissal and the
 * intent that follows. Each dialog is shown before its views are looked up and clicked, and the
 * only shared state is the activity built for each test instance.
 */
package com.app.dialog

import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * JUnit builds a fresh instance per test, so each test gets its own activity, which setup()
     * drives through create, start and resume.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun confirmAndLogoutDialogsCallBackOnSure() {
        // One counter serves both dialogs, so the final check expects 2: one sure-click from each.
        var sure = 0
        val confirm = ConfirmDialog(activity)
        confirm.setSureListen(object : ConfirmDialog.OnClickListen {
            override fun onClickSure() {
                sure++
            }
        })
        confirm.show()
        assertTrue(confirm.findViewById<TextView>(R.id.wwiun_ifbam).text.contains("实时公交到站"))
        confirm.findViewById<TextView>(R.id.fxnqmos_bxjm).performClick()
        // The same click that fires the listener must also dismiss the confirm dialog.
        assertFalse(confirm.isShowing)

        val logout = LogoutDialog(activity, 1)
        logout.setSurekListen(object : LogoutDialog.OnClickListen {
            override fun onClickAgree() {
                sure++
            }
        })
        logout.show()
        assertEquals("确认注销", logout.findViewById<TextView>(R.id.vdvecjo_unckeni).text.toString())
        // This is the same button id as the confirm dialog's sure button, so both layouts carry a
        // view with this id.
        logout.findViewById<TextView>(R.id.fxnqmos_bxjm).performClick()
        assertEquals(2, sure)
    }

    @Test
    fun permissionDeniedDialogOpensTheAppSettings() {
        val dialog = PermissionDeniedDialog(activity, 3)
        dialog.show()
        assertTrue(dialog.findViewById<TextView>(R.id.cdkh).text.contains("【实时公交到站】"))
        dialog.findViewById<TextView>(R.id.ucgchm_wsva).performClick()
        // The settings screen is started from the activity the dialog was built with, so that
        // activity's shadow records the intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals("package:" + activity.packageName, intent.data.toString())
    }
}
