/*
 * Reads the installed version name through the application context; a null name or any exception
 * gives "".
 */
package com.weather.utils

import com.app.main.MainApplication

object AppInfo {

    fun getAppVersionName(): String =
        try {
            val context = MainApplication.CONTEXT
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
}
