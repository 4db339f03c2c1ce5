package com.cylarix.cylarix.view5.redesign

// Empty action used by FAIconSolid.
internal object FAIconSolidDefaultAction : () -> Unit {
  /**
   * Does nothing. It fills an action parameter when a caller wants no click handling.
   */
  override fun invoke() {
  }
}
