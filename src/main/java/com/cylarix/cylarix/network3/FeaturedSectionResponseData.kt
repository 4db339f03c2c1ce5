package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only enabled is non-null; callers must handle a missing id, name, description or activities.
 */
data class FeaturedSectionResponseData(
    @SerializedName("Enabled") val enabled: Boolean,
    @SerializedName("SectionId") val sectionId: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Description") val description: String?,
    @SerializedName("Activities") val activities: ArrayList<Activity>?
)
