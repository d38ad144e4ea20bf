/*
 * Builds a new RegionSearchAdapter with a fixed layout resource each time this function object is
 * invoked.
 */
package com.melravia.ouwyxass.location

import com.app.main.location.adapter.RegionSearchAdapter
import com.welmeno.bus.arrival.R

internal object SearchAddressAdapterFactory : () -> RegionSearchAdapter {

    override fun invoke(): RegionSearchAdapter {
        // Every call constructs a separate adapter instance; nothing is cached between calls.
        return RegionSearchAdapter(R.layout.dhpf_pymbsp_bekt)
    }
}
