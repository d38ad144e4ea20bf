package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.location.CitySelectActivity

internal class OpenCitySelectAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        CitySelectActivity.show(context, 1)
    }
}
