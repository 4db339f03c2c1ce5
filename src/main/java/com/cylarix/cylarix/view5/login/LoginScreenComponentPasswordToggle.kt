package com.cylarix.cylarix.view5.login

import androidx.compose.runtime.MutableState

internal class LoginScreenComponentPasswordToggle(
  private val uiState: UIState,
  private val currentPasswordState: MutableState<String>,
  private val isCurrentPasswordHiddenState: MutableState<Boolean>,
): Function0<Unit> {
  override fun invoke() {
    // If the user clicks "Show Password" and the current password is the placeholder, clear it for user re-entry
    if (uiState.isPasswordPlaceholder && currentPasswordState.value == uiState.passwordPlaceholder) currentPasswordState.value = ""
    // The toggle runs after any clearing, so revealing shows an empty field rather than the
    // placeholder. Hiding again never restores the placeholder.
    isCurrentPasswordHiddenState.value = !isCurrentPasswordHiddenState.value
  }
}
