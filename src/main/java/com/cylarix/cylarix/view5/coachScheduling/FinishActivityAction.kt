/*
 * Wraps an activity as a no-argument callback that finishes it, doing nothing when the activity is
 * null.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.app.Activity

internal class FinishActivityAction(val activity: Activity?) : () -> Unit {

    override fun invoke() {
        finishActivity()
    }

    fun finishActivity() {
        activity?.finish()
    }
}
