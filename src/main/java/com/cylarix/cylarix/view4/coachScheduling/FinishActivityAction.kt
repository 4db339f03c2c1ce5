package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity

/**
 * Action that finishes the underlying Activity.
 */
internal class FinishActivityAction(
    private val activity: Activity?
) : () -> Unit {

    /**
     * A null activity makes this a no-op that still returns Unit.
     */
    override fun invoke() = activity?.finish() ?: Unit

}
