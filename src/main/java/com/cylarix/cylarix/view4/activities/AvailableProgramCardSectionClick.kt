/*
 * Binds a section to its click callback, so a call with no arguments runs onClickSection with that
 * section.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubSection

internal class AvailableProgramCardSectionClick(private val onClickSection: (StubSection) -> Unit, private val section: StubSection) :
    Function0<Unit> {
    override fun invoke() {
        onClickSection(section)
    }
}
