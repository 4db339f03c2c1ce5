/*
 * A callback with no arguments whose body is empty, so invoking it does nothing.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal object SelectATimeScreenPreviewClickNextWeek : () -> Unit {
    override fun invoke() {
    }
}
