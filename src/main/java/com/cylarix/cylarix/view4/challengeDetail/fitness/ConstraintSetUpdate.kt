/*
 * Takes a snapshot of the layout scope's constraint container as a RawConstraintSet each time it
 * is invoked and hands it to shared state. On first use both MutableState holders get the same
 * set. Each later snapshot goes onto the channel for a consumer to collect.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdate(
    private val layoutScope: ConstraintLayoutScope,
    private val current: MutableState<RawConstraintSet?>,
    private val future: MutableState<RawConstraintSet?>,
    private val constraintSetChannel: Channel<RawConstraintSet>,
) : Function0<Unit> {
    override fun invoke() {
        // Builds the set from a clone of the container object, not the live one.
        val availableSet =
            RawConstraintSet(this@ConstraintSetUpdate.layoutScope.containerObject.clone())
        // The first set initialises both states; later sets are queued on the channel.
        if (this@ConstraintSetUpdate.current.value == null || this@ConstraintSetUpdate.future.value == null) {
            this@ConstraintSetUpdate.current.value = availableSet
            this@ConstraintSetUpdate.future.value = this@ConstraintSetUpdate.current.value
            return
        }
        // trySend does not suspend; if the channel refuses the element, this set is dropped and
        // the failure result is ignored.
        this@ConstraintSetUpdate.constraintSetChannel.trySend(availableSet)
    }
}
