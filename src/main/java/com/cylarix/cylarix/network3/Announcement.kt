package com.cylarix.cylarix.network3

/**
 * Only Id, Order, DisplayType, Title and IsArchived are required; every other field defaults to
 * null when omitted.
 */
data class Announcement (val Id: String,
                    val Order: Int,
                    val DisplayType: String,
                    val Title: String,
                    val ImageUrl: String? = null,
                    val LinkType: String? = null,
                    val ExternalLinkUrl: String? = null,
                    val ExternalLinkTarget: String? = null,
                    val VideoUrl: String? = null,
                    val LinkDestination: String? = null,
                    val ProgramId: String? = null,
                    val ProgramOwnerId: String? = null,
                    val IsArchived: Boolean) {

    /**
     * Recomputed on each read. Matching is exact and case-sensitive, so a null or unrecognised
     * LinkType gives Blank.
     */
    val linkTypeEnum: LinkTypeEnum
        get() {
            return when (LinkType) {
                "WithinProduct" -> LinkTypeEnum.WithinProduct
                "ExternalLink" -> LinkTypeEnum.ExternalLink
                "Video" -> LinkTypeEnum.Video
                else -> LinkTypeEnum.Blank
            }
        }

    val destinationTypeEnum: DestinationType
        get() {
            // A null or unlisted LinkDestination falls back to None.
            return when (LinkDestination) {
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
            // Only "AnnouncementImage" maps to Newsflash; any other DisplayType, including empty,
            // is Home.
            return when (DisplayType) {
                "AnnouncementImage" -> AnnouncementTypeEnum.Newsflash
                else -> AnnouncementTypeEnum.Home
            }
        }
}
