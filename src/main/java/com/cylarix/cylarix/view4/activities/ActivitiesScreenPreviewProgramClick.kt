/*
 * A singleton program callback that ignores the program it receives.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubProgram

internal object ActivitiesScreenPreviewProgramClick : Function1<StubProgram, Unit> {
    override fun invoke(program: StubProgram) {
    }
}
