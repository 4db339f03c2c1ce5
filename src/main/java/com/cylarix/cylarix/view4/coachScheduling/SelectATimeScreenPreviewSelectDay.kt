/*
 * Accepts a LocalDate and ignores it; invoking it changes no state.
 */
package com.cylarix.cylarix.view4.coachScheduling

import java.time.LocalDate

internal object SelectATimeScreenPreviewSelectDay : (LocalDate) -> Unit {
    override fun invoke(day: LocalDate) {
    }
}
