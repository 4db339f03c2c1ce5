package com.cylarix.cylarix.network3

/**
 * MaintenanceMessage can be null whatever ShowMaintenanceMessage says, so callers must check both.
 */
data class WhitelistData(
    val SupportedVersions: String,
    val MaintenanceMessage: String?,
    val ShowMaintenanceMessage: Boolean
)
