/*
 * Wraps a click callback; invoking it simply calls onClickForcedUpdate once.
 */
package com.cylarix.cylarix.view5.login

internal class LoginScreenForcedUpdateAction(
  private val onClickForcedUpdate: () -> Unit,
): Function0<Unit> {
  override fun invoke() = onClickForcedUpdate.invoke()
}
