package com.zalvelia.plsiowux

/**
 * 通用事件消息
 */
class EventMessage(var type: Int, var message: String)
