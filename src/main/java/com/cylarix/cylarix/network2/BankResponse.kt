/*
 * Gson model of a bank response: transaction lists and point totals, each keyed by a string.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class BankResponse(
    @SerializedName("Transactions") val transactions: Map<String, ArrayList<Transaction>>,
    @SerializedName("PointTotals") val pointTotals: Map<String, PointTotal>
)
