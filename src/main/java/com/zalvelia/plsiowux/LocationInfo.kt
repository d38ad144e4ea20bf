/*
 * Mutable location holder; state starts at 0 and every text field at null.
 */
package com.zalvelia.plsiowux

/**
 * 定位结果：state 1 成功，0 失败
 */
class LocationInfo {
    var state = 0
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var code: String? = null
}
