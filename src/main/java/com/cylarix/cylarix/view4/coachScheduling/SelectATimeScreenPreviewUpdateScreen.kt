/*
 * A callback with no arguments; calling it changes nothing and returns Unit.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal object SelectATimeScreenPreviewUpdateScreen : () -> Unit {
    override fun invoke() {
    }
}
