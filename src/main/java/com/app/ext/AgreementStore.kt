/*
 * Saves and reads whether the user agreed, as a boolean in the "app_config" KvStore, defaulting to
 * false until saved.
 */
package com.app.ext

import com.weather.utils.KvStore

object AgreementStore {

    private const val AGREEMENT_STATUS = "agreement_status"
    private const val CONFIG_NAME = "app_config"

    fun saveAgreement(agree: Boolean) {
        KvStore.getInstance(CONFIG_NAME).put(AGREEMENT_STATUS, agree)
    }

    fun isAgree(): Boolean {
        return KvStore.getInstance(CONFIG_NAME).getBoolean(AGREEMENT_STATUS, false)
    }

}
