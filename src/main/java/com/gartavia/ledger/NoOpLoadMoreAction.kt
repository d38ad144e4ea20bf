/*
 * Callback that does nothing when invoked.
 */
package com.gartavia.ledger

internal object NoOpLoadMoreAction : () -> Unit {
    override fun invoke() {
    }
}
