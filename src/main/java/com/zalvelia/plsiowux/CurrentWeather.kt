/*
 * Mutable snapshot of current conditions: time, description, Double temperature, icon number, and
 * wind direction and level.
 */
package com.zalvelia.plsiowux

class CurrentWeather {
    var time: String? = null

    /**
     * 天气描述
     */
    var weather: String? = null

    /**
     * 当前天气温度
     */
    var tem = 0.0

    /**
     * 当前图标
     */
    var weatherIcon = 0

    /**
     * 风向
     */
    var windDirection: String? = null

    /**
     * 风级
     */
    var windLevel: String? = null

    var type = 0
}
