/*
 * Finishes the held Activity when called, and does nothing if that activity is null.
 */
package com.cylarix.cylarix.view5.coachScheduling

import android.app.Activity

internal class Screen5ConfirmationFinishAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
