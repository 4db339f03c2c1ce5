package com.cylarix.cylarix.view5.redesign

// Empty action used by FAIcon.
internal object FAIconDefaultAction : () -> Unit {
  /**
   * Does nothing. It fills an action parameter when a caller wants no click handling.
   */
  override fun invoke() {
  }
}
