/*
 * Accepts a section and does nothing, for callers that need a section callback without behavior.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubSection

internal object SectionPreviewCallback : Function1<StubSection, Unit> {
    public override fun invoke(section: StubSection) {
    }
}
