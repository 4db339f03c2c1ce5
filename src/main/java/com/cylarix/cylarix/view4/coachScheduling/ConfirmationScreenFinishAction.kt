/*
 * Finishes the held Activity when invoked, and does nothing if it is null.
 */
package com.cylarix.cylarix.view4.coachScheduling

import android.app.Activity

internal class ConfirmationScreenFinishAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
