/*
 * Bookmarks screen state; the defaults describe a screen not yet initialized, with no list loaded.
 */
package com.cylarix.cylarix.view4.bookmarks

import com.cylarix.cylarix.repositories.programs.StubProgram

data class UIState(
    val initialized: Boolean = false,
    val bookmarkedProgramsList: ArrayList<StubProgram>? = null,
    val currencyName: String = ""
)
