/*
 * Starts SettingsActivity with no extras from the fragment's host activity; invoking after the
 * fragment detaches makes requireActivity throw.
 */
package com.brivedex.app.location

import com.melravia.ouwyxass.location.BriveDexFragment
import android.content.Intent
import com.melravia.ouwyxass.settings.SettingsActivity

internal class OpenSettingsAction(
    private val fragment: BriveDexFragment
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(fragment.requireActivity(), SettingsActivity::class.java)
        fragment.startActivity(intent)
    }
}
