/*
 * Starts AgreementWebActivity and passes the url, title and type arguments along as intent extras.
 */
package com.melravia.main.web

import android.app.Activity
import android.content.Context
import android.content.Intent

object WebPageLauncher {

    /**
     * 打开协议页：url 为协议键（user_agreement、privacy_agreement …）或网址；type 0 先拉协议列表，1 先用缓存
     */
    @JvmStatic
    @JvmOverloads
    fun showWeb(context: Context, url: String, title: String, type: Int = 0) {
        val intent = Intent(context, AgreementWebActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        // A non-Activity context has no task for the new screen to join, so the launch needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
