/*
 * Holds a server reply: message text, optional result and numeric status.
 */
package com.zalvelia.plsiowux

data class ApiResponse(
    val msg: String,
    val result: Result?,
    val status: Int
)
