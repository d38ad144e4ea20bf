/*
 * Starts the bus line search screen for the current city, reading the city code from
 * CurrentCityStore at each invoke rather than at construction.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.location.BusLineSearchActivity
import android.content.Intent
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore

internal class OpenBusLineSearchAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), BusLineSearchActivity::class.java)
        intent.putExtra("cityCode", CurrentCityStore.currenCity)
        fragment.startActivity(intent)
    }
}
