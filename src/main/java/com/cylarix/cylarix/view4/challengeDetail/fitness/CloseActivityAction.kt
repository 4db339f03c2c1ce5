/*
 * Adapts the supplied onCloseActivity lambda into a Function0 object that forwards each call
 * unchanged.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

internal class CloseActivityAction(
    private val onCloseActivity: () -> Unit,
) : Function0<Unit> {
    override fun invoke() { onCloseActivity() }
}
