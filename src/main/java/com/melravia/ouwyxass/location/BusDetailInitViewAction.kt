package com.melravia.ouwyxass.location

internal object BusDetailInitViewAction : () -> Unit {
  override fun invoke() {
  }
}
