package com.zalvelia.plsiowux

/**
 * Every field is nullable, including protocolType, so an absent type stays null.
 */
class ProtocolConfig{
    /**
     * protocolType 协议类型
     * protocolUrl	协议URL
     * channel	渠道
     * appSource	来源app
     */
    var protocolType : Int?= null
    var protocolUrl : String? = null
    var channel : String? = null
    var appSource : String? = null
}
