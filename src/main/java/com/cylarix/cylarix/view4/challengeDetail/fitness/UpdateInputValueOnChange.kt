/*
 * Handles text changes for a tracker field by trimming the input, passing it to the update
 * callback, then validating it against the field's validation list.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import java.util.ArrayList

private class UpdateInputValueOnChange(
    private val updateInputValue: (String, String, String) -> Unit,
    private val trackerField: TrackerField,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit
) : (String) -> Unit {
    override fun invoke(input: String) {
        // Only the text before the first space is kept, so "5 km" becomes "5"; input with no
        // space, including empty input, passes through unchanged.
        val sanitizedInput = input.split(" ").first()
        // The lowercased field name keys both calls, and the trimmed value is passed as both value
        // arguments.
        updateInputValue(
            trackerField.fieldName.lowercase(),
            sanitizedInput,
            sanitizedInput
        )
        checkValidation(
            sanitizedInput,
            trackerField.fieldValidations,
            trackerField.fieldName.lowercase()
        )

    }

}
