/*
 * Suspend callable passing the step count as text, 4000 becoming "4000", for both values of the
 * "steps" key.
 */
package com.cylarix.cylarix.view4.challengeDetail

import kotlinx.coroutines.CoroutineScope

internal class SetStepsFromDistance(private val model: AddFitnessEntryViewModel, private val steps: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.changeValueForAutoPopulate("steps", steps.toString(), steps.toString())
    }
}
