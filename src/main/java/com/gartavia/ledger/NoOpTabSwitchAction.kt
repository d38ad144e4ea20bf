/*
 * Does nothing when invoked, for places that need a () -> Unit callback.
 */
package com.gartavia.ledger

internal object NoOpTabSwitchAction : () -> Unit {
    override fun invoke() {

    }
}
