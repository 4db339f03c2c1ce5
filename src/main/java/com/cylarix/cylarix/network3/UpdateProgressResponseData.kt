package com.cylarix.cylarix.network3

/**
 * Pairs the ActivityId with the full Activity it identifies.
 */
data class UpdateProgressResponseData(val ActivityId: String, val Activity: Activity)
