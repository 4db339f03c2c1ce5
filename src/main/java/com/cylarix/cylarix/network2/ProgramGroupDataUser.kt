package com.cylarix.cylarix.network2

/**
 * Equality uses only both names, so two same-named users compare equal.
 */
data class ProgramGroupDataUser(
    val FirstName: String,
    val LastName: String
)
