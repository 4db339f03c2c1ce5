/*
 * Accepts an Environment and does nothing with it, returning Unit.
 */
package com.cylarix.cylarix.view5.login

import com.cylarix.cylarix.util2.Environment

internal object AccountScreenComponentPreview2: Function1<Environment, Unit> {
  override fun invoke(environment: Environment) {
  }
}
