/*
 * A do-nothing keyboard action that ignores the KeyboardActionScope it receives.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.text.KeyboardActionScope

private object TextBoxKeyboardActionLambda : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {}
}
