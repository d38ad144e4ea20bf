/*
 * Wraps a call outcome as success with optional data, an exception, or a plain message.
 */
package com.zalvelia.plsiowux

sealed class ApiResult<out T> {
    data class Success<out T>(val data: T? = null) : ApiResult<T>()
    data class Error(val exception: Exception) : ApiResult<Nothing>()
    data class ErrorMessage(val message: String) : ApiResult<Nothing>() // 错误信息类型

    override fun toString(): String {
        /**
         * ErrorMessage prints only its message text.
         */
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> "$message"
        }
    }
}
