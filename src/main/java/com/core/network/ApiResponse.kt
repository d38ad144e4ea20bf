/*
 * Wraps a reply, and apiData returns data only when code is 200.
 */
package com.core.network

data class ApiResponse<T>(val code: Int, val message: String, var data: T?) {

    fun apiData(): T? {
        if (code == 200) {
            return data
        } else {
            throw ApiException(code, message)
        }
    }
}
