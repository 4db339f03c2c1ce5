package com.cylarix.cylarix.network2

/**
 * Equality and hashing rest on Id alone, the only field.
 */
data class Question(
    val Id: String
)
