/*
 * Accepts a program and does nothing, for places that need a program callback without behavior.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubProgram

internal object ProgramPreviewCallback : Function1<StubProgram, Unit> {
    public override fun invoke(program: StubProgram) {
    }
}
