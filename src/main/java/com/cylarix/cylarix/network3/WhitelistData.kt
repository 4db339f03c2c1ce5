package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * maintenanceMessage can be null whatever showMaintenanceMessage says, so callers must check both.
 */
data class WhitelistData(
    @SerializedName("SupportedVersions") val supportedVersions: String,
    @SerializedName("MaintenanceMessage") val maintenanceMessage: String?,
    @SerializedName("ShowMaintenanceMessage") val showMaintenanceMessage: Boolean
)
