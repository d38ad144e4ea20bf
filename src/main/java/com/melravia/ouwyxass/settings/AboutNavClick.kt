/*
 * Click handler that opens AboutActivity, using the settings activity as context.
 */
package com.melravia.ouwyxass.settings

import org.jetbrains.anko.startActivity

class AboutNavClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        this.settings.startActivity<AboutActivity>()
    }
}
