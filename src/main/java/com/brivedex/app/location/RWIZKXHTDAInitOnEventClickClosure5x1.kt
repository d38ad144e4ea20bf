package com.brivedex.app.location

import android.content.Intent
import com.melravia.ouwyxass.rwyzhsjxa.location.CurrentCityStore

internal class RWIZKXHTDAInitOnEventClickClosure5x1(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), BusLineSearchActivity::class.java)
        intent.putExtra("cityCode", CurrentCityStore.getCurrenCity())
        fragment.startActivity(intent)
    }
}
