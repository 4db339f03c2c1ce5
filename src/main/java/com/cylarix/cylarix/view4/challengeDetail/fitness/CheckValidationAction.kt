/*
 * Validates one entered field value against its rules, reports the result under that field's name,
 * then refreshes whether the bottom button is enabled. The result callback, the shared list of
 * fitness field data and the button state all come from the constructor, so one instance can serve
 * every field.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.util2.ValidationHelper
import com.cylarix.cylarix.util2.ValidationResult
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

class CheckValidationAction(
    private val updateValidationResult: (fieldName: String, validationResult: ValidationResult) -> Unit,
    private val listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    private val isButtonEnabled: MutableState<Boolean>,
) : (String, ArrayList<FieldValidations>, String) -> Unit {

    override fun invoke(valueEntered: String, listOfValidations: ArrayList<FieldValidations>, fieldName: String) {
        val validationResult = ValidationHelper.validate(valueEntered, listOfValidations)

        // Names are matched case-insensitively and forwarded in lowercase. For example, "Steps" is
        // reported as "steps". Any other name is dropped without a report.
        when(fieldName.lowercase()) {
            "duration" -> updateValidationResult("duration", validationResult)
            "calories" -> updateValidationResult("calories", validationResult)
            "steps" -> updateValidationResult("steps", validationResult)
            "distance" -> updateValidationResult("distance", validationResult)
            "intensity" -> updateValidationResult("intensity", validationResult)
        }

        // This runs on every call, even when the field name matched nothing.
        isButtonEnabled.value = shouldEnableBottomButton(listOfFitnessData)
    }
}
