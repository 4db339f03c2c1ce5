package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The notification list sits under data; the list itself is non-null.
 */
data class ProgramNotificationResult(
    @SerializedName("Data") val data: ArrayList<ProgramNotification>,
)
