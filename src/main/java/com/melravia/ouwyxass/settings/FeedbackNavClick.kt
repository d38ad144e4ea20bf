/*
 * Invoked as a no-argument function, it starts FeedbackActivity from the given settings activity.
 */
package com.melravia.ouwyxass.settings

import org.jetbrains.anko.startActivity

class FeedbackNavClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        this.settings.startActivity<FeedbackActivity>()
    }
}
