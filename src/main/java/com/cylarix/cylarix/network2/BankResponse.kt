package com.cylarix.cylarix.network2

/**
 * Both maps are keyed by String; each key has its own list and total.
 */
data class BankResponse(
    val Transactions: Map<String, ArrayList<Transaction>>,
    val PointTotals: Map<String, PointTotal>
)
