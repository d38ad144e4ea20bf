/*
 * Shows a full-screen dimmed dialog that explains why a permission is requested, choosing its
 * title and text by code "0" or "1". A dismissal flag is kept per code, so once the dialog is
 * dismissed with a code, later show calls with that code do nothing. Any other code is never
 * shown. The back key finishes the owner activity.
 */
package com.welmeno.bus.arrival.ui.splash

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.welmeno.bus.arrival.R

class SplashPermissionDialog(context: Context, private var code: String?) : Dialog(context) {

    /**
     * Set by dismiss for codes "0" and "1" respectively and never cleared, so each code's dialog
     * stops showing after its first dismissal on this instance.
     */
    private var isDismiss = false
    private var isDismiss1 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.mchyo_ndzb_bmxhz)
        // Semi-transparent black covers the whole screen because the layout matches the parent in
        // both directions.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    /**
     * Called from show after super.show(), because the first show runs onCreate and
     * setContentView, and only then do these TextViews exist.
     */
    private fun initView() {
        if (code == "0") {
            findViewById<TextView>(R.id.ufrqb_ddizvd).text = "设备权限"
            findViewById<TextView>(R.id.iakxg_rxntep).text = "用于识别设备，进行设备安全保障等功能"
        } else if (code == "1") {
            findViewById<TextView>(R.id.ufrqb_ddizvd).text = "存储权限"
            findViewById<TextView>(R.id.iakxg_rxntep).text = "用于缓存图片，存储相关必要信息"
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    /**
     * For example, code "1" before any dismiss shows the dialog and fills in the storage text.
     * After a dismiss, isDismiss1 is true, so later calls return without showing.
     */
    override fun show() {
        Log.e("Permissdialog", "show:${System.currentTimeMillis()} code = $code")
        if (code == "0") {
            if (!isDismiss) {
                super.show()
                initView()
            }
        } else if (code == "1") {
            if (!isDismiss1) {
                super.show()
                initView()
            }
        }
    }

    /**
     * The flag is set before super.dismiss, so later show calls with the same code are blocked.
     */
    override fun dismiss() {
        Log.e("Permissdialog", "dismiss:${System.currentTimeMillis()} code = $code")
        if (code == "0") {
            isDismiss = true
        } else if (code == "1") {
            isDismiss1 = true
        }
        super.dismiss()
    }

}
