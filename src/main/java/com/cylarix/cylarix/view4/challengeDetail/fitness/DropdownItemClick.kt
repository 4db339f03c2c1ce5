/*
 * Click handler for one dropdown option. It shows the option's name, records its value under the
 * fixed key "intensity", runs validation for the tracker field and then closes the menu.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import java.util.ArrayList

internal class DropdownItemClick(
    private val item: FieldOption,
    private val updateInputValue: (String, String, String) -> Unit,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    private val trackerField: TrackerField,
    private val selectedText: MutableState<String>,
    private val expanded: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        selectedText.value = item.optionName
        updateInputValue("intensity", item.optionValue, item.optionName)
        // Validation checks the option value, not the displayed name, and is keyed by the field
        // name in lowercase.
        checkValidation
            .invoke(
                item.optionValue,
                trackerField.fieldValidations,
                trackerField.fieldName.lowercase()
            )

        expanded.value = false
    }
}
