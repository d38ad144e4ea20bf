/*
 * Checks connectivity with the application context held by MainApplication.
 */
package com.common.utils

import com.app.main.MainApplication
import com.weather.utils.ConnectivityUtil

fun isInternetAvailable(): Boolean = ConnectivityUtil.isConnected(MainApplication.CONTEXT)
