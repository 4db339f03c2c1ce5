package com.cylarix.cylarix.network3

/**
 * All fields are non-null, and no range is enforced on Order.
 */
data class ChallengeAlternativeOption(val Id: String, val Text: String, val RequiresAlternative: Boolean, val Order: Int)
