/*
 * Suspend callable that writes the calorie count as text, 250 becoming "250", as both values for
 * the "calories" key.
 */
package com.cylarix.cylarix.view4.challengeDetail

import kotlinx.coroutines.CoroutineScope

internal class SetCaloriesFromWeight(private val model: AddFitnessEntryViewModel, private val calories: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.changeValueForAutoPopulate("calories", calories.toString(), calories.toString())
    }
}
