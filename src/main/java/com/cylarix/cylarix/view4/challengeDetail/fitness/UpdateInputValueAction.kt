/*
 * A function object that passes a field name, its raw input value and its display value straight
 * to the fitness entry view model.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel

class UpdateInputValueAction(
    private val viewModel: AddFitnessEntryViewModel,
) : (String, String, String) -> Unit {

    override fun invoke(fieldName: String, inputValue: String, displayValue: String) {
        viewModel.updateInputValue(fieldName, inputValue, displayValue)
    }
}
