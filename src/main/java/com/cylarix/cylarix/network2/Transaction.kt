package com.cylarix.cylarix.network2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable; dates and PercentComplete stay as raw strings, and the nullable fields may be
 * absent.
 */
@Parcelize
data class Transaction(
    val TransactionDate: String,
    val EndDate: String?,
    val CompletionDate: String?,
    val Description: String,
    val Earned: Int,
    val Available: Int,
    val PercentComplete: String?,
    val IsPending: Boolean,
    val OrderStatus: String,
    val ChallengeId: String?,
    val FulfillmentOrder: String?
) : Parcelable
