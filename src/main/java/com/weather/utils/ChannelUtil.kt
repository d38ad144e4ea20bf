/*
 * Reads the UMENG_CHANNEL manifest meta-data as text; a missing bundle, a missing key or any
 * exception gives an empty string.
 */
package com.weather.utils

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {

    /** 渠道名：清单 meta-data UMENG_CHANNEL */
    fun getChannel(context: Context): String =
        try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
}
