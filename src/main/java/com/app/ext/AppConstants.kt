/*
 * Gathers shared string constants: a login-state key, a channel name, a source value and four
 * agreement identifiers.
 */
package com.app.ext

object AppConstants {





    /*USER SHARED KEYS*/
    const val IS_LOGIN = "is_login"

   /*start notification*/
    const val appNotifa = "ForegroundServiceChannel"
    const val APPSOURCE = "gjssdz"
    const val AGREEMENT_USER = "user_agreement"
    const val AGREEMENT_PRIVACY = "privacy_agreement"
    const val AGREEMENT_SDK_LIST = "sdk_list_agreement"

    const val AGREEMENT_DETAILED_LIST = "detailed_list_agreement"







}
