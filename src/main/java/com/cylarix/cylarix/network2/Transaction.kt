package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable; dates and percentComplete stay as raw strings, and the nullable fields may be
 * absent.
 */
@Parcelize
data class Transaction(
    @SerializedName("TransactionDate") val transactionDate: String,
    @SerializedName("EndDate") val endDate: String?,
    @SerializedName("CompletionDate") val completionDate: String?,
    @SerializedName("Description") val description: String,
    @SerializedName("Earned") val earned: Int,
    @SerializedName("Available") val available: Int,
    @SerializedName("PercentComplete") val percentComplete: String?,
    @SerializedName("IsPending") val isPending: Boolean,
    @SerializedName("OrderStatus") val orderStatus: String,
    @SerializedName("ChallengeId") val challengeId: String?,
    @SerializedName("FulfillmentOrder") val fulfillmentOrder: String?
) : Parcelable
