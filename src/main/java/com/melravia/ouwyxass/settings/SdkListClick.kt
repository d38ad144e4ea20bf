/*
 * Opens a web page through WebPageLauncher, passing the settings activity, the sdk_list_agreement
 * key and a display title.
 */
package com.melravia.ouwyxass.settings

import com.melravia.main.web.WebPageLauncher

class SdkListClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        WebPageLauncher.showWeb(this.settings, "sdk_list_agreement", "第三方SDK列表");
    }
}
