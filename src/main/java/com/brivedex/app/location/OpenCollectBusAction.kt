/*
 * Starts CollectBusActivity with no extras; requireActivity throws IllegalStateException if the
 * fragment is not attached at invoke time.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import com.melravia.ouwyxass.location.CollectBusActivity
import android.content.Intent

internal class OpenCollectBusAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), CollectBusActivity::class.java)
        fragment.startActivity(intent)
    }
}
