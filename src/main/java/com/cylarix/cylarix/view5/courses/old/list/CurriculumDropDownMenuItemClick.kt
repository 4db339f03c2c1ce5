/*
 * Click handler for one dropdown option. It stores the option as the selected text, closes the
 * menu, then reports the option. For example, picking "Math" calls onFilter("Math").
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.runtime.MutableState

private class CurriculumDropDownMenuItemClick(
    private val option: String,
    private val onFilter: (String) -> Unit,
    private val selectedTextDelegate: MutableState<String>,
    private val expandedDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedTextDelegate.value = option
        expandedDelegate.value = false
        onFilter(selectedTextDelegate.value)
    }
}
