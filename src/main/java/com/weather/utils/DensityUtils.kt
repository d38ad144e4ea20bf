/*
 * Converts dp to px by screen density, adding 0.5 to round.
 */
package com.weather.utils

import com.app.main.MainApplication

object DensityUtils {

    fun dp2px(dp: Float): Int = (dp * MainApplication.CONTEXT.resources.displayMetrics.density + 0.5f).toInt()
}
