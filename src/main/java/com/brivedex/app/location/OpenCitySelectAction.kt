/*
 * Opens city selection through CitySelectActivity.show with TYPE_FROM_HOME; the fragment must be
 * attached when invoked.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.location.CitySelectActivity

internal class OpenCitySelectAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        CitySelectActivity.show(fragment.requireContext(), CitySelectActivity.TYPE_FROM_HOME)
    }
}
