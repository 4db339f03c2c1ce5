/*
 * Single-string callback taking an email; its empty body does nothing.
 */
package com.cylarix.cylarix.view5.login

internal object AccountScreenComponentPreview6: Function1<String, Unit> {
  override fun invoke(email: String) {
  }
}
