package com.cylarix.cylarix.network3

/**
 * Only Enabled is non-null; callers must handle a missing id, name, description or activities.
 */
data class FeaturedSectionResponseData(
    val Enabled: Boolean,
    val SectionId: String?,
    val Name: String?,
    val Description: String?,
    val Activities: ArrayList<Activity>?
)
