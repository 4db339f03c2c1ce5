/*
 * Describes one device entry read from JSON by Gson, with each capitalized JSON key mapped to a
 * Kotlin property. Only type and name are required; the other fields default to empty strings, and
 * a derived flag reads the status.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * logoUrl is the only mutable property, so callers can replace it after parsing.
 */
data class BelnovelDevice2(@SerializedName("Type") val type: String,
                          @SerializedName("Name") val name: String,
                          @SerializedName("LogoUrl") var logoUrl: String = "",
                          @SerializedName("Status") val status: String = "",
                          @SerializedName("ConnectUrl") val connectUrl: String = "",
                          @SerializedName("DisconnectUrl") val disconnectUrl: String = "",
                          @SerializedName("Platform") val platform: String = "") {
    /**
     * Only an exact, case-sensitive "connected" counts; the empty default status reads as not
     * linked.
     */
    val isDeviceLinkedToUser: Boolean
    get() = status == "connected"
}
