/*
 * Accepts a LocalDate, ignores it and does nothing when called.
 */
package com.cylarix.cylarix.view5.coachScheduling

import java.time.LocalDate

internal object Screen3SelectATimePreviewSelectDay : (LocalDate) -> Unit {
    override fun invoke(day: LocalDate) {
    }
}
