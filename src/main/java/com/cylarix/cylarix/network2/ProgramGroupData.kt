package com.cylarix.cylarix.network2

/**
 * GroupUsers may be null as well as empty; Min and Max are never cross-checked.
 */
data class ProgramGroupData (
    val GroupName: String,
    val Max: Int,
    val Min: Int,
    val GroupUsers: ArrayList<ProgramGroupDataUser>?
)
