/*
 * Click handler for a curriculum option. It stores the option as the selected text, closes the
 * menu by clearing expanded, then reports the choice through onFilter.
 */
package com.cylarix.cylarix.view4.university

import androidx.compose.runtime.MutableState

internal class CurriculumOptionClick(
    private val option: String,
    private val onFilter: (String) -> Unit,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedText.value = option
        expanded.value = false
        // This read comes after the write, so onFilter receives option.
        onFilter(selectedText.value)
    }
}
