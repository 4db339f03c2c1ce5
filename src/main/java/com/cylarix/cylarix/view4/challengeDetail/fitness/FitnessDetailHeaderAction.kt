/*
 * A no-op callback object: calling it does nothing and returns Unit.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

internal object FitnessDetailHeaderAction : Function0<Unit> { override fun invoke() = Unit }
