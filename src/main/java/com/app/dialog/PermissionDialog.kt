/*
 * Explains why a permission is needed: the type chosen at construction picks the camera, storage
 * or location message, and a native ad loads into its frame. The confirm button calls the
 * listener's sure and then closes, while the other button only closes. A listener set after the
 * user taps confirm is never called for that tap.
 */
package com.app.dialog

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.welmeno.bus.arrival.R
import com.app.ext.loadNative

class PermissionDialog(context: Context, type: Int) : BaseDialog(context) {
    var listener: OnSelectQuitListener? = null
    var ttype: Int = type
    private val contentViewId = R.layout.qhrc_uxagtew
    var tcontext: Context? = context
    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun init() {
        val flNativeAdLoad = findViewById<FrameLayout>(R.id.gticxff_lewyfj)
        //Native Ads
        loadNative(this.tcontext as Activity, flNativeAdLoad, 1)

        // Types other than 1, 2 or 3 leave the layout's own text in place.
        if (ttype == 2){
            findViewById<TextView>(R.id.wwiun_ifbam).text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        } else if (ttype == 1) {
            findViewById<TextView>(R.id.wwiun_ifbam).text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
        } else if (ttype == 3){
            findViewById<TextView>(R.id.wwiun_ifbam).text = "需要访问您的“定位权限”，基于您的位置信息提供当地天气信息，请开启权限"
        }
        findViewById<TextView>(R.id.xxmavjm_dlaio).setOnClickListener {
            if (listener != null) {
                listener!!.sure()
            }
            dismiss()
        }
        findViewById<TextView>(R.id.bygx_jfqceh).setOnClickListener {
            dismiss()
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
