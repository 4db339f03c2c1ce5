/*
 * Does nothing when called; it takes no input and returns Unit.
 */
package com.cylarix.cylarix.view5.coachScheduling

internal object Screen3SelectATimePreviewClickNextWeek : () -> Unit {
    override fun invoke() {
    }
}
