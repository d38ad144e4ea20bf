/*
 * Mutable holder for channel name, app source and configuration key, all initially null.
 */
package com.zalvelia.plsiowux

class AppConfig {
    //渠道名
    var channelName : String ?= null
    var appSource : String ?= null

    /**配置标识
     */
    var configKey : String ?= null
}
