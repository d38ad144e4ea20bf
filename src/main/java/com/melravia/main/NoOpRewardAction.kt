/*
 * A single shared function object whose invoke does nothing.
 */
package com.melravia.main

internal object NoOpRewardAction : () -> Unit {
    override fun invoke() {
    }
}
