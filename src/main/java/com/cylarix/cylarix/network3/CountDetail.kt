package com.cylarix.cylarix.network3

/**
 * Amount is stored with both singular and plural unit labels; IsPerDay is a separate flag.
 */
data class CountDetail(val UnitSingular: String,
                       val UnitPlural: String,
                       val Amount: Int,
                       val IsPerDay: Boolean)
