/*
 * Holds an id with an optional section and an optional program, so one list entry can carry
 * either, both or neither.
 */
package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

data class SectionProgramHolder(
    val id: String,
    val section: StubSection?,
    val program: StubProgram?
)
