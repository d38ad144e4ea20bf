/*
 * Builds the AgreementService for one host type, with cookies kept in the shared CookieStore jar.
 */
package com.core.network

import com.app.ext.CookieStore
import okhttp3.OkHttpClient

class ApiClient(hostType: Int) : BaseApiClient() {

    /**
     * Created on first access and then reused for this client.
     */
    val service: AgreementService by lazy {
        getService(AgreementService::class.java, hostType)
    }

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        builder.cookieJar(CookieStore.cookieJar)
    }
}
