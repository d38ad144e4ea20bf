/*
 * Serialises any value to JSON with a new default Gson instance.
 */
package com.weather.utils

import com.google.gson.Gson

object GsonUtils {

    fun objectToString(any: Any?): String = Gson().toJson(any)
}
