package com.cylarix.cylarix.network3

/**
 * Both ActivityId and SubType are non-null and must always be supplied.
 */
data class UpdateProgressBody(val ActivityId: String, val SubType: String)
