/*
 * Returns the ANDROID_ID setting and the Build manufacturer, both as nullable strings with no
 * fallback.
 */
package com.weather.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.app.main.MainApplication

object DeviceUtil {

    @SuppressLint("HardwareIds")
    fun getUniqueDeviceId(): String? =
        Settings.Secure.getString(MainApplication.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID)

    fun getManufacturer(): String? = Build.MANUFACTURER
}
