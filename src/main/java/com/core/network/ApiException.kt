/*
 * Carries a server's error code and message when a reply fails.
 */
package com.core.network

class ApiException(var code: Int, override var message: String) : RuntimeException()
