/*
 * A keyboard action handler that clears focus through the given focus manager and ignores the
 * action scope it receives.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnDone(private val focusManager: FocusManager): (KeyboardActionScope) -> Unit{
    override fun invoke(scope: KeyboardActionScope) {
        focusManager.clearFocus()
    }

}
