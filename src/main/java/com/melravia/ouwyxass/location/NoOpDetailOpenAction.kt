/*
 * A shared function object whose invoke does nothing, an empty action.
 */
package com.melravia.ouwyxass.location

internal object NoOpDetailOpenAction : () -> Unit {
  override fun invoke() {
  }
}
