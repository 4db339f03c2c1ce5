/*
 * No-argument function object whose invoke is empty, doing nothing when called.
 */
package com.cylarix.cylarix.view5.login

internal object LoginScreen1: Function0<Unit> {
  override fun invoke() {
  }
}
