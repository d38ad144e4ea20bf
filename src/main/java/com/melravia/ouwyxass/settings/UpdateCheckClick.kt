/*
 * Asks the update endpoint for version config and either shows an update dialog or a toast. It
 * builds an AppConfig request from a fixed source, the app's channel and a config key. It then
 * parses the returned configValue JSON with Gson into VersionInfo and compares its versionId with
 * the installed version name. A non-200 code, missing config, a status other than 1 and any
 * exception all show the same toast.
 */
package com.melravia.ouwyxass.settings

import com.google.gson.Gson
import com.app.dialog.VersionDialog
import com.zalvelia.plsiowux.AppConfig
import com.zalvelia.plsiowux.VersionInfo
import com.weather.utils.AppInfo
import com.weather.utils.ChannelUtil
import com.weather.utils.ToastUtils
import com.weather.utils.VersionChecker
import com.core.network.ApiClient
import com.core.network.NEW_URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpdateCheckClick(
    private val settings: SettingsActivity
) : () -> Unit{
    override fun invoke() {
        val bean = AppConfig()
        bean.appSource = "gjssdz"
        bean.channelName = ChannelUtil.getChannel(settings)
        bean.configKey = "version_message_info"
        // The Job is kept on the activity, so it is still reachable after this handler returns.
        settings.updateCheckJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val response = ApiClient(NEW_URL).service.getUpdate(bean)
                val config = response.data
                // Parsing happens only with code 200, non-null data and a non-empty configValue.
                if (response.code == 200 && config != null && !config.configValue.isNullOrEmpty()) {
                    val versionInfo = Gson().fromJson(config.configValue, VersionInfo::class.java)
                    if (config.status == 1) {
                        // Without parsed version info nothing is shown
                        if (versionInfo != null && versionInfo.versionId != null) {
                            // The dialog is built only when isUpdata returns true for the
                            // installed name against the server's versionId.
                            if (VersionChecker.isUpdata(AppInfo.getAppVersionName(), versionInfo.versionId!!)) {
                                settings.versionDialog = VersionDialog(settings, versionInfo.versionId!!, versionInfo.versionBody!!, versionInfo.downloadUrl!!, versionInfo.mustUpdate!!)
                                settings.versionDialog!!.show()
                            } else {
                                ToastUtils.showShort("您已是最新版本")
                            }
                        }
                    } else {
                        ToastUtils.showShort("您已是最新版本")
                    }
                } else {
                    ToastUtils.showShort("您已是最新版本")
                }
            }catch (e:Exception){
                ToastUtils.showShort("您已是最新版本")
            }
        }
    }
}
