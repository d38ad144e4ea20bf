/*
 * Mutable holder; configValue starts null and status starts at 0.
 */
package com.zalvelia.plsiowux

/**
 * 配置信息：configValue 为配置内容（JSON），status 1 为启用
 */
class ConfigResponseData {
    var configValue: String? = null
    var status = 0
}
