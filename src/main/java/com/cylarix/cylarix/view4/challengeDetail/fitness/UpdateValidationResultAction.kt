/*
 * Forwards one field's validation result to the fitness entry view model. Its signature matches
 * the update callback that CheckValidationAction takes.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.util2.ValidationResult
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel

class UpdateValidationResultAction(
    private val viewModel: AddFitnessEntryViewModel,
) : (String, ValidationResult) -> Unit {

    override fun invoke(fieldName: String, validationResult: ValidationResult) {
        viewModel.updateValidationResult(fieldName, validationResult)
    }
}
