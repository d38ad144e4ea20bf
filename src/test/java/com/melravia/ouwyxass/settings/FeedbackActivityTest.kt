/*
 * Covers the feedback form: a valid entry is posted to feedback/add.json and the page thanks the
 * user and closes, while blank content or a short phone number only shows a toast. The Replacement
 * rule answers the post and records its body for checks.
 */
package com.melravia.ouwyxass.settings

import android.os.Looper
import android.widget.EditText
import android.widget.RadioButton
import com.core.network.Replacement
import com.core.network.waitUntil
import com.welmeno.bus.arrival.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @get:Rule
    val backend = Replacement()

    /**
     * Builds a fresh page and fills the two fields without submitting.
     */
    private fun fill(content: String, phone: String): FeedbackActivity {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.qihigql_ulsdy).setText(content)
        page.findViewById<EditText>(R.id.bkdmtmw).setText(phone)
        return page
    }

    @Test
    fun feedbackIsPostedAndThanked() {
        // Spaces around the content are trimmed before posting, as the body check shows.
        val page = fill(" 到站时间不准 ", "13800138000")
        // This choice is sent as feedbackType 3.
        page.findViewById<RadioButton>(R.id.fnvtix_isjmw).performClick()
        page.findViewById<android.view.View>(R.id.awfbiwu).performClick()
        // Submitting is asynchronous; the page finishes only after the server answers.
        waitUntil { page.isFinishing }
        assertEquals("反馈已提交，感谢您的建议", ShadowToast.getTextOfLatestToast())
        val body = backend.posts("feedback/add.json").single().getAsJsonObject("body")
        assertEquals("gjssdz", body["appSource"].asString)
        assertEquals("1.0.0", body["appVersion"].asString)
        assertEquals("到站时间不准", body["content"].asString)
        assertEquals("13800138000", body["contactInformation"].asString)
        assertEquals(3, body["feedbackType"].asInt)
    }

    @Test
    fun emptyContentOrABadPhoneIsRefused() {
        // Content made only of spaces counts as empty.
        val blank = fill("   ", "13800138000")
        blank.findViewById<android.view.View>(R.id.awfbiwu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Seven digits is not accepted as a phone number.
        val badPhone = fill("到站时间不准", "1380013")
        badPhone.findViewById<android.view.View>(R.id.awfbiwu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        assertFalse(blank.isFinishing || badPhone.isFinishing)
        // Neither refused attempt reaches the server.
        assertEquals(0, backend.posts("feedback/add.json").size)
    }
}
