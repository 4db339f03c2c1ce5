/*
 * Wraps a call to viewModel.calculateFields as an object that can be passed wherever a no-argument
 * callback is expected.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel

internal class CalculateFieldsAction(private val viewModel: AddFitnessEntryViewModel) : Function0<Unit> {
    override fun invoke() { viewModel.calculateFields() }
}
