/*
 * Accepts a name and password, ignores both, and returns without effect.
 */
package com.cylarix.cylarix.view5.login

internal object AccountScreenComponentPreview1: Function2<String, String, Unit> {
  override fun invoke(name: String, password: String) {
  }
}
