/*
 * Mutable forecast entry: icon starts at 0, temp and time at null.
 */
package com.zalvelia.plsiowux

/**
 * 桌面天气：预报
 */
class ForecastBean {
    var weatherIcon = 0
    var temp: String? = null
    var time: String? = null
}
