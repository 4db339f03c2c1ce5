package com.cylarix.cylarix.network3

/**
 * The announcement payload sits under a single non-null Data field.
 */
data class AnnouncementResponse(val Data: AnnouncementResponseData)
