package com.cylarix.cylarix.network3

/**
 * Platform defaults to "Android" and Type to empty; only Enabled must be given.
 */
data class RegisterBelnovelDevice2(
    val Platform : String = "Android",
    val Type: String = "",
    val Enabled: Boolean,
)
