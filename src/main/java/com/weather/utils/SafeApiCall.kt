/*
 * Runs a suspend API call and turns any exception into ApiResult.Error, but rethrows
 * CancellationException so coroutine cancellation still propagates.
 */
package com.weather.utils

import com.zalvelia.plsiowux.ApiResult
import kotlinx.coroutines.CancellationException

suspend fun <T> safeApiCall(call: suspend () -> ApiResult<T>): ApiResult<T> =
    try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ApiResult.Error(e)
    }
