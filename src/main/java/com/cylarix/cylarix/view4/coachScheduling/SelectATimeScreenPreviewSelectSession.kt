/*
 * Accepts a session String and ignores it; invoking it changes no state.
 */
package com.cylarix.cylarix.view4.coachScheduling

internal object SelectATimeScreenPreviewSelectSession : (String) -> Unit {
    override fun invoke(session: String) {
    }
}
