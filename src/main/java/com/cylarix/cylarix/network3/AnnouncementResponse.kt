package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The announcement payload sits under a single non-null data field.
 */
data class AnnouncementResponse(@SerializedName("Data") val data: AnnouncementResponseData)
