/*
 * Opens a web page through WebPageLauncher, passing the settings activity, the user_agreement key
 * and a display title.
 */
package com.melravia.ouwyxass.settings

import com.melravia.main.web.WebPageLauncher

class UserAgreementClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        WebPageLauncher.showWeb(this.settings, "user_agreement", "用户协议");
    }
}
