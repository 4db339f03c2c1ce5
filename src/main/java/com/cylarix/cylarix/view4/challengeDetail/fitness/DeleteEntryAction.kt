/*
 * A function object that forwards each call to the supplied delete callback.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

class DeleteEntryAction(
    private val deleteTrackerEntry: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        deleteTrackerEntry()
    }
}
