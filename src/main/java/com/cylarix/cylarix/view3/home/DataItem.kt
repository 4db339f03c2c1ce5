/*
 * Models the two kinds of home list rows, programs and sections, each with a name, a prefixed id
 * and a row type.
 */
package com.cylarix.cylarix.view3.home

import com.cylarix.cylarix.repositories.programs.StubHomeRowType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

sealed class DataItem(
    val name: String
) {
    abstract val id: String
    abstract val type: StubHomeRowType

    data class ProgramItem(val program: StubProgram) : DataItem(program.name) {
        /**
         * The prefix keeps ids distinct across kinds: program 7 gives "Program-7" and section 7
         * gives "Section-7".
         */
        override val id = "Program-" + program.id
        override val type = StubHomeRowType.Program
    }

    data class SectionItem(val section: StubSection) : DataItem(section.name) {
        override val id = "Section-" + section.id
        override val type = StubHomeRowType.Section
    }
}
