/*
 * Builds the item renderer for a lazy list of tracker fields, picking a row type from each field's
 * display name, compared without regard to case. Duration and text rows get a required flag
 * derived from the field's validations. A one-option intensity field renders nothing and instead
 * writes its default value through updateInputValue.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

/**
 * Returns a lambda that captures every argument; the lazy list calls it with an index that must
 * lie within items.
 */
internal fun FitnessFieldItemContent(items : List<TrackerField>, listOfFitnessData: SnapshotStateList<FitnessFieldData>, updateInputValue: (fieldName: String, input: String, display: String) -> Unit, checkValidation: (input: String, fieldValidation: ArrayList<FieldValidations>, fitnessField: String) -> Unit, onDurationClick: () -> Unit, distanceTypeString : String, autoPopulateFields: () -> Unit): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val field = items[index]
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Any display name other than duration or intensity, in any letter case, falls through to
        // a text row.
        when(field.fieldNameDisplay.lowercase()){
            "duration" -> {
                // The field is required when any of its validations has the type "required", in
                // any letter case; other validation types are ignored here.
                val required = field.fieldValidations.find { it.validationType.lowercase() == "required" }
                DurationRow(
                    field,
                    required != null ,
                    listOfFitnessData,
                    onDurationClick = onDurationClick
                )
            }
            "intensity" -> {
                // A single intensity option is applied silently instead of showing a picker
                if (field.fieldOptions.size == 1){
                    // This lookup uses the tracker field's fieldName, while the branch was chosen
                    // by fieldNameDisplay.
                    val intensity = listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "intensity" }
                    // With no stored intensity entry, both value and display come from the first
                    // option.
                    val defaultValue = intensity?.inputValue?.value ?: field.fieldOptions[0].optionValue
                    val defaultDisplayValue = intensity?.inputValue?.displayValue ?: field.fieldOptions[0].optionName
                    // The write happens only while no display value is held, so a filled intensity
                    // is not overwritten by later recompositions.
                    if (intensity?.inputValue?.displayValue.isNullOrEmpty()){
                        updateInputValue("intensity", defaultValue, defaultDisplayValue)
                    }
                }else {
                    // With several options, or none, the user picks through this row.
                    IntensityFieldRow(
                        field,
                        listOfFitnessData = listOfFitnessData,
                        updateInputValue,
                        checkValidation = checkValidation
                    )
                }
            }
            else -> {
                val required = field.fieldValidations.find { it.validationType.lowercase() == "required" }
                TextFieldRow(
                    field,
                    required != null ,
                    distanceTypeString = distanceTypeString,
                    listOfFitnessData,
                    checkValidation = checkValidation,
                    updateInputValue = updateInputValue,
                    autoPopulateFields = autoPopulateFields
                )
            }
        }
    }
}
