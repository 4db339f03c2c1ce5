package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable; the id and content may be null and must be null-checked.
 */
@Parcelize
data class ProgramNotifications(
    @SerializedName("ProgramNotificationId") var programNotificationId: String?,
    @SerializedName("CanProceedWithoutAccept") var canProceedWithoutAccept: Boolean,
    @SerializedName("Content") var content: String?
) : Parcelable
