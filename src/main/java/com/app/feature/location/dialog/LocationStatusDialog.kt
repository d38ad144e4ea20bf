/*
 * Shows location progress in a small dialog fragment whose icon, message line and bottom button
 * are switched by setState. A caller shows the fragment, calls setState with TYPE_LOCATION while
 * locating, and then calls it with TYPE_SUCCESS or TYPE_FAILED when done. Both end states arm a
 * one-second Timer that dismisses the dialog. That timer is the only state shared between calls:
 * startCloseTimer replaces it, and onDestroy clears it so a pending close does not fire later.
 */
package com.app.feature.location.dialog

import android.app.ActionBar
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.welmeno.bus.arrival.R
import com.weather.utils.DensityUtils
import java.util.Timer
import java.util.TimerTask

class LocationStatusDialog : BaseDialogFragment() {

    private var timer: Timer? = null
    companion object {
        const val TYPE_LOCATION = 1 //正在定位
        const val TYPE_SUCCESS = 2 //定位成功
        const val TYPE_FAILED = 3 //定位失败
    }

    override fun getLayoutId(): Int {
        return R.layout.vuzc_ugkvu
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            val attr = it.attributes
            attr?.let {
                it.height = ActionBar.LayoutParams.WRAP_CONTENT
                it.width = DensityUtils.dp2px(182f)
                dialog?.window?.attributes = it
            }
        }
    }

    /**
     * Any type other than the three constants leaves the view unchanged. Each branch sits in a try
     * that swallows exceptions, so calling this before the view exists, when requireView throws
     * IllegalStateException, silently does nothing. The icon load is skipped when the activity is
     * null or destroyed. Example: setState(TYPE_SUCCESS, address) shows the address in blue,
     * switches the button text and dismisses the dialog about 1000 ms later.
     */
    fun setState(
        type: Int,
        address: String = ""
    ) {
        // While locating, the button shows at 0.4 alpha and no close timer starts, so the dialog
        // stays open until a later state arrives or the button is tapped.
        if (type == TYPE_LOCATION) {
            try {
                (activity)?.takeIf { !it.isDestroyed }?.let {
                    Glide.with(this).load(R.mipmap.rtkzgcl_uaymcng).into(
                        requireView().findViewById(R.id.tjimtvx_nzbg)
                    )
                }
                requireView().findViewById<TextView>(R.id.oukk)?.text = "正在定位..."
                requireView().findViewById<TextView>(R.id.oukk)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.oukk)?.setTextColor(Color.BLACK)
                requireView().findViewById<TextView>(R.id.hyyao)?.text = "取消"
                requireView().findViewById<TextView>(R.id.hyyao)?.alpha = 0.4f

            } catch (e: Exception) {
            }
        } else if (type == TYPE_SUCCESS) {
            try {
                (activity)?.takeIf { !it.isDestroyed }?.let {
                    Glide.with(this).load(R.mipmap.cvrj_docej_kuxuq).into(
                        requireView().findViewById(R.id.tjimtvx_nzbg)
                    )

                }

                requireView().findViewById<TextView>(R.id.oukk)?.text = address
                requireView().findViewById<TextView>(R.id.oukk)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.oukk)?.setTextColor(Color.parseColor("#3E92FF"))

                requireView().findViewById<TextView>(R.id.hyyao)?.text = "定位成功"
                requireView().findViewById<TextView>(R.id.hyyao)?.alpha = 1f


                startCloseTimer()
            } catch (e: Exception) {
            }

        } else if (type == TYPE_FAILED) {
            try {
                Log.i("LocationUtils", Thread.currentThread().name)
                (activity)?.takeIf { !it.isDestroyed }?.let {
                    Glide.with(it).load(R.mipmap.hipig_ioxxo_jlpal).into(
                        requireView().findViewById(R.id.tjimtvx_nzbg)
                    )
                }
                requireView().findViewById<TextView>(R.id.oukk)?.visibility = View.GONE
                requireView().findViewById<TextView>(R.id.hyyao)?.text = "定位失败"
                requireView().findViewById<TextView>(R.id.hyyao)?.alpha = 1f

                startCloseTimer()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Any pending close is cancelled first, so two end states in a row leave only one close. A new
     * Timer is then created because a cancelled one cannot schedule again. After 1000 ms the task
     * runs on the timer's thread, dismisses only while fragmentManager is non-null, and then stops
     * its own timer.
     */
    private fun startCloseTimer() {
        cancelTimer()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                if (fragmentManager != null) {
                    dismissAllowingStateLoss()
                }
                timer?.cancel()
            }
        }, 1000)
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * The dialog starts with the locating icon, so it looks busy before the first setState call.
     * Tapping the bottom button always dismisses it.
     */
    override fun initWidget() {
        super.initWidget()
        Glide.with(this).load(R.mipmap.rtkzgcl_uaymcng).into(
            requireView().findViewById(R.id.tjimtvx_nzbg)
        )
        requireView().findViewById<TextView>(R.id.hyyao).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
