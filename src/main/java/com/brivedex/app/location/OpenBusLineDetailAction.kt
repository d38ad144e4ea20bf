/*
 * Opens the detail screen for one bus line when invoked, passing the line's id and city code as
 * string extras from the fragment's host activity.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.location.BusLineDetailActivity
import android.content.Intent
import com.galrovio.main.location.model.BusLine

internal class OpenBusLineDetailAction(
    private val fragment: BriveDexFragment,
    private val bean: BusLine
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), BusLineDetailActivity::class.java)
        // Either extra may be null, because both BusLine fields are nullable.
        intent.putExtra("busLineId", bean.busLineId)
        intent.putExtra("cityCode", bean.cityCode)
        fragment.startActivity(intent)
    }
}
