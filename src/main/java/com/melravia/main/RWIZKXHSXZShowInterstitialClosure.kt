package com.melravia.main

internal object RWIZKXHSXZShowInterstitialClosure : () -> Unit {
    override fun invoke() {
    }
}
