/*
 * Does nothing when called; it takes no input and returns Unit.
 */
package com.cylarix.cylarix.view5.coachScheduling

internal object Screen3SelectATimePreviewClickLastWeek : () -> Unit {
    override fun invoke() {
    }
}
