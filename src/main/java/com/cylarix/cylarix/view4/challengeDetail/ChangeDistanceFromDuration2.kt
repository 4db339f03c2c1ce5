/*
 * Suspend callable that, when invoked, passes the "distance" key and the stored string twice to
 * the model's changeValueForAutoPopulate.
 */
package com.cylarix.cylarix.view4.challengeDetail

import kotlinx.coroutines.CoroutineScope

internal class ChangeDistanceFromDuration2(private val model: AddFitnessEntryViewModel, private val valueString: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.changeValueForAutoPopulate("distance", valueString, valueString)
    }
}
