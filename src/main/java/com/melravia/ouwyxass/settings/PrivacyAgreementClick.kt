/*
 * Opens a web page through WebPageLauncher, passing the settings activity, the privacy_agreement
 * key and a display title.
 */
package com.melravia.ouwyxass.settings

import com.melravia.main.web.WebPageLauncher

class PrivacyAgreementClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        WebPageLauncher.showWeb(this.settings, "privacy_agreement", "隐私协议");
    }
}
