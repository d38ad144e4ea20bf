/*
 * Fetches key settings for an app source on a new background thread: it POSTs {"appSource": ...}
 * as JSON, passes the response's "data" string through DataDecoder, parses the result as a JSON
 * array and reports each entry to AccountCallBack according to its "atype". Callbacks run on that
 * worker thread, and a non-200 reply or any exception, including one thrown by a callback, ends in
 * error().
 */
package com.ny.key

import crypto.codec.data.DataDecoder
import com.core.network.baseUrl
import android.util.Log
import kotlin.jvm.JvmStatic
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

object KeyInfro {
    //isTest 为 true 时请求 t-api，否则请求 api
    @JvmStatic
    fun getAcccount(appSource: String, isTest: Boolean, host: String = "samplehost",callBack: AccountCallBack?=null) {
        val thread = object : Thread() {
            override fun run() {
                try {
                    var url = if (isTest) {
                        "https://t-api.${host}.example/account/acc/as"
                    } else {
                        "https://api.${host}.example/account/acc/as"
                    }
                    // A non-null baseUrl replaces both hosts; the path is appended directly, so
                    // baseUrl must end with a slash.
                    baseUrl?.let { url = it + "account/acc/as" }

                    val json = JSONObject()
                    json.put("appSource", appSource)

                    val client = OkHttpClient()
                    val request = Request.Builder()
                        .addHeader("Content-Type", "application/json")
                        .url(url)
                        .post(RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), json.toString()))
                        .build()
                    val response = client.newCall(request).execute()
                    // Only an exact 200 counts as success; every other code goes to error().
                    if (response.code == 200) {
                        val responseBody = response.body!!.string()
                        val responseJson = JSONObject(responseBody)
                        // A missing "data" key, or a decoded result that is not a JSON array,
                        // throws and lands in the catch, which calls error().
                        val base64Data = responseJson.getString("data")
                        val decodeStr= DataDecoder.decode(base64Data)

                        val jsonArray = JSONArray(decodeStr)
                        for (i in 0 until jsonArray.length()) {
                            val item = jsonArray.getJSONObject(i)
                            val keys = item.getString("atype")
                            // Unknown atype values are skipped, and a repeated atype fires its
                            // callback again; types 1 and 2 carry ak and sk, while 3 and 4 carry
                            // appKey.
                            when(keys){
                                "1"->{
                                    callBack?.zijieInfro(item.getString("ak"), item.getString("sk"))
                                }
                                "2"->{
                                    callBack?.baiduInfro(item.getString("ak"), item.getString("sk"))
                                }
                                "3"->{
                                    callBack?.callshowInfro(item.getString("appKey"))
                                }
                                "4"->{
                                    callBack?.jishuInfro(item.getString("appKey"))
                                }
                            }
                        }
                    } else {
                        // The response is closed here; on the success path, body.string() closes
                        // the body itself.
                        response.close()
                        callBack?.error()
                    }
                } catch (e: Exception) {
                    Log.e("dst:", "request error " + e.message)
                    callBack?.error()
                }
            }

        }

        thread.start()
    }
}
