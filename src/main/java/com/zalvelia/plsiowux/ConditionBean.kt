/*
 * Mutable current-weather holder; strings start null, icon 0, isLocation false.
 */
package com.zalvelia.plsiowux

/**
 * 桌面天气：当前天气
 */
class ConditionBean {
    var address: String? = null
    var weatherIcon = 0
    var temp: String? = null
    var weatherText: String? = null
    var time: String? = null
    var isLocation = false
}
