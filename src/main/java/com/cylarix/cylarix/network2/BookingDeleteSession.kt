package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Holds a single Boolean under data; it has no default.
 */
data class BookingDeleteSession(
    @SerializedName("Data") val data: Boolean
)
