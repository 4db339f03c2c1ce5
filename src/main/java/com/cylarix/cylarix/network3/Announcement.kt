package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only Id, order, displayType, title and isArchived are required; every other field defaults to
 * null when omitted.
 */
data class Announcement (@SerializedName("Id") val id: String,
                    @SerializedName("Order") val order: Int,
                    @SerializedName("DisplayType") val displayType: String,
                    @SerializedName("Title") val title: String,
                    @SerializedName("ImageUrl") val imageUrl: String? = null,
                    @SerializedName("LinkType") val linkType: String? = null,
                    @SerializedName("ExternalLinkUrl") val externalLinkUrl: String? = null,
                    @SerializedName("ExternalLinkTarget") val externalLinkTarget: String? = null,
                    @SerializedName("VideoUrl") val videoUrl: String? = null,
                    @SerializedName("LinkDestination") val linkDestination: String? = null,
                    @SerializedName("ProgramId") val programId: String? = null,
                    @SerializedName("ProgramOwnerId") val programOwnerId: String? = null,
                    @SerializedName("IsArchived") val isArchived: Boolean) {

    /**
     * Recomputed on each read. Matching is exact and case-sensitive, so a null or unrecognised
     * linkType gives Blank.
     */
    val linkTypeEnum: LinkTypeEnum
        get() {
            return when (linkType) {
                "WithinProduct" -> LinkTypeEnum.WithinProduct
                "ExternalLink" -> LinkTypeEnum.ExternalLink
                "Video" -> LinkTypeEnum.Video
                else -> LinkTypeEnum.Blank
            }
        }

    val destinationTypeEnum: DestinationType
        get() {
            // A null or unlisted linkDestination falls back to None.
            return when (linkDestination) {
                "Challenge" -> DestinationType.Challenge
                "UserProfile" -> DestinationType.UserProfile
                "HealthProfile" -> DestinationType.HealthProfile
                "HealthRiskAssessment" -> DestinationType.HealthRiskAssessment
                "RewardStatement" -> DestinationType.RewardStatement
                else -> DestinationType.None
            }
        }

    val announcementTypeEnum: AnnouncementTypeEnum
        get() {
            // Only "AnnouncementImage" maps to Newsflash; any other displayType, including empty,
            // is Home.
            return when (displayType) {
                "AnnouncementImage" -> AnnouncementTypeEnum.Newsflash
                else -> AnnouncementTypeEnum.Home
            }
        }
}
