package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

/**
 * Stores the first constraint set in [start] and [end]; once both are set, later sets are sent to [channel].
 */
internal class DurationRowSideEffect(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
) : () -> Unit {
    override fun invoke() {
        // SideEffect runs this only after a composition is applied, so the snapshot holds this
        // pass's constraints.
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // The first snapshot fills both states with the same instance. After that, every snapshot
        // goes to the channel, and trySend drops any it cannot deliver.
        if (start.value == null || end.value == null) {
            start.value = newSet
            end.value = start.value
        } else {
            channel.trySend(newSet)
        }
    }
}
