/*
 * Calls the supplied auto-populate callback when a tracker field loses focus, but only if its
 * lowercased name is distance; gaining focus and other fields do nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.ui.focus.FocusState
import com.cylarix.cylarix.network2.TrackerField

private class AutoPopulateOnUnfocus(
    private val trackerField: TrackerField,
    private val autoPopulateFields: () -> Unit
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (!focusState.isFocused) {
            when (trackerField.fieldName.lowercase()) {
                "distance" -> autoPopulateFields()
            }
        }
    }

}
