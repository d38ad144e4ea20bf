/*
 * Tells the user that a permission was refused and offers to open this app's system settings page.
 * The code given at construction picks the title and hint: 1 is camera, 2 is storage and 3 is
 * location, and any other value keeps the layout's own texts. Both buttons call the listener's
 * closeTop and then dismiss. The settings button also starts the app-details settings screen. The
 * listener is set with setOnDeleteListener, and its setting() default is empty and is not called
 * here.
 */
package com.app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import com.app.ext.click
import com.app.ext.loadNative
import com.welmeno.bus.arrival.R

class PermissionDeniedDialog(context: Activity, var code:Int) : BaseDialog(context) {
    /**
     * Holds the constructor's Activity so that init can load the native view and start the
     * settings activity from it.
     */
    var mContext: Activity? = null
    init {
        mContext = context
    }

    override fun getContentViewId(): Int {
        return R.layout.utia_lvgihl_ihlv
    }

    override fun init() {
        val gdtLayout = findViewById<FrameLayout>(R.id.awhlra_ryjh)
        (mContext as Activity).loadNative(gdtLayout,1)

        // Each branch inserts app_name into the settings path, for example
        // 【设置】>【应用程序】>【name】>【权限】>【相机】 when code is 1.
        if (code == 1) {
            findViewById<TextView>(R.id.ljonzqk).text = "无法使用相机"
            findViewById<TextView>(R.id.cdkh).text = "在【设置】>【应用程序】>【${mContext?.resources?.getString(R.string.app_name)}】>【权限】>【相机】中启用照相机"
        } else if (code == 2) {
            findViewById<TextView>(R.id.ljonzqk).text = "无法使用存储权限"
            findViewById<TextView>(R.id.cdkh).text = "在【设置】>【应用程序】>【${mContext?.resources?.getString(R.string.app_name)}】>【权限】>【存储】中启用照片存储权限"
        } else if (code == 3) {
            findViewById<TextView>(R.id.ljonzqk).text = "无法使用位置权限"
            findViewById<TextView>(R.id.cdkh).text = "在【设置】>【应用程序】>【${mContext?.resources?.getString(R.string.app_name)}】>【权限】>【位置】中启用位置权限"
        }
        findViewById<TextView>(R.id.ucgchm_wsva).click {
            // closeTop runs before the settings screen is launched, so the caller hears about the
            // close first.
            onClickListener?.closeTop()
            // This settings action needs a package-scheme URI naming the app, which the next lines
            // attach as the intent data.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // 将包名封装到URI中
            val uri: Uri = Uri.fromParts("package", mContext?.packageName, null)
            intent.data = uri
            mContext?.startActivity(intent)

            dismiss()
        }
        findViewById<TextView>(R.id.oopgmj).click {
            onClickListener?.closeTop()
            dismiss()
        }
    }
    override fun setEnterAnim(): AnimatorSet? {
        return null
    }
    override fun setExitAnim(): AnimatorSet? {
        return null
    }
    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * This listener is read only when a button is clicked, so it can be set at any time before
     * that.
     */
    private var onClickListener: OnClickListener? = null

    fun setOnDeleteListener(listener: OnClickListener) {
        onClickListener = listener
    }

    interface OnClickListener {
        fun closeTop()
        fun setting(){}
    }

}
