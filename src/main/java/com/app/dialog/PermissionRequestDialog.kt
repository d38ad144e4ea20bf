/*
 * A plain Dialog that explains a permission before it is requested, drawn full-screen from the top
 * of the window. onCreate sets the layout and the window. Of its two background calls, the last
 * one, which is transparent, is the one in effect. show() fills the title, text and icon after
 * super.show(), because onCreate has run by then and the views exist. Code 1 gives camera text and
 * 3 gives location text; any other code keeps the layout defaults.
 */
package com.app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.welmeno.bus.arrival.R

@Suppress("DEPRECATION")
class PermissionRequestDialog(context:Context, var code:Int) : Dialog(context) {
    private var mContext: Context? = null

    init {
        mContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pjrs_zmvck_yvylwyu)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        // A value of -1 is MATCH_PARENT, so the window fills both width and height.
        window!!.setLayout(-1, -1)
        window!!.setGravity(Gravity.TOP)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun show() {
        super.show()
        // Code 2 (storage) has no branch here, so it shows the layout's default texts.
        if (code == 1) {
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = "相机权限使用说明"
            findViewById<TextView>(R.id.wwiun_ifbam).text = "用于拍摄图片和视频，请开启权限，方便您继续使用功能"
            findViewById<ImageView>(R.id.jkzh_ojhzyaw).setImageResource(R.mipmap.spuir_lgvm)
        } else if (code == 3) {
            findViewById<TextView>(R.id.vdvecjo_unckeni).text = "位置权限使用说明"
            findViewById<TextView>(R.id.wwiun_ifbam).text = "用于提供精确的定位公交类服务，请开启权限"
            findViewById<ImageView>(R.id.jkzh_ojhzyaw).setImageResource(R.mipmap.dzhj_enwvq)
        }
    }

}
