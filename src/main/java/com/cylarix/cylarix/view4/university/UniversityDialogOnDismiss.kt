/*
 * Dismiss callback that does nothing when called.
 */
package com.cylarix.cylarix.view4.university

internal object UniversityDialogOnDismiss : () -> Unit {
    override fun invoke() {}
}
