/*
 * A singleton section callback that ignores the section passed to it.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubSection

internal object AvailableProgramCardPreviewSectionClick : Function1<StubSection, Unit> {
    override fun invoke(section: StubSection) {
    }
}
