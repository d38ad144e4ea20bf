/*
 * Update prompt on BaseDialog at 80% of screen width. In forced mode the cancel button is hidden,
 * back and outside taps do not close the dialog, and it stays open after the update tap.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.welmeno.bus.arrival.R

/**
 * 新版本提示：显示版本号和升级文案，“立即更新”打开下载链接；强更时不能取消
 */
class VersionDialog(
    val activity: Activity,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: String
) : BaseDialog(activity) {

    /**
     * "1", or "true" in any letter case, means forced; any other value, including empty, means
     * optional. The getter is evaluated again on each read.
     */
    private val force get() = mustUpdate == "1" || mustUpdate.equals("true", true)

    override fun getContentViewId(): Int = R.layout.version_dialog

    override fun init() {
        setCancelable(!force)
        findViewById<TextView>(R.id.version_title).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.version_body).text = versionBody
        findViewById<TextView>(R.id.version_cancel).visibility = if (force) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.version_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.version_update).setOnClickListener {
            try {
                // Any failure to start a viewer, e.g. ActivityNotFoundException when no app
                // handles the link, shows a toast instead of crashing.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
            } catch (e: Exception) {
                Toast.makeText(activity, "没有可以打开下载链接的应用", Toast.LENGTH_SHORT).show()
            }
            // An optional update closes after the tap whether or not the link opened; a forced one
            // stays up.
            if (!force) dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? = null

    override fun setExitAnim(): AnimatorSet? = null

    override fun setWidthScale(): Float = 0.8f
}
