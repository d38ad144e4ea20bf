/*
 * Shows a fixed-layout dialog that the user cannot close by tapping outside it or pressing back,
 * so only a dismiss call in code closes it.
 */
package com.app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.welmeno.bus.arrival.R

class BlockingDialog(context: Context) : Dialog(context, R.style.nvjpsr) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.caky_ljtwev_hmxvpp)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
