/*
 * Mutable feedback body; every text field starts null and feedbackType starts at 0.
 */
package com.zalvelia.plsiowux

/**
 * 意见反馈请求体
 */
class FeedbackRequest {
    var appSource: String? = null
    var appVersion: String? = null
    var deviceId: String? = null
    var content: String? = null
    var contactInformation: String? = null
    var feedbackType = 0
}
