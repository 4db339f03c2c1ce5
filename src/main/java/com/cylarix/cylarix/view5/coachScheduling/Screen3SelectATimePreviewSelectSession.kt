/*
 * Accepts a session date string, ignores it and does nothing.
 */
package com.cylarix.cylarix.view5.coachScheduling

internal object Screen3SelectATimePreviewSelectSession : (String) -> Unit {
    override fun invoke(sessionDate: String) {
    }
}
