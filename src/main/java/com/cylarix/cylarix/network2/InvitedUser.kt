/*
 * Adapts a user record read by Gson into userSearchItemInterface. It builds the display name from
 * the two name fields, uses the user id as the key, and maps the raw status string onto
 * ParticipationStatus.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * An object representing a User Account
 */

data class InvitedUser(
    @SerializedName("UserId") var userId: String,
    @SerializedName("FirstName") var firstName: String,
    @SerializedName("LastName") var lastName: String,
    @SerializedName("ChallengeUserStatus") var challengeUserStatus: String,
    @SerializedName("Coordinator") var coordinator: Boolean
) : userSearchItemInterface {

    /**
     * Joins the names with one space, so an empty last name leaves a trailing space.
     */
    override fun displayValue(): String {
        return "$firstName $lastName"
    }

    override val userKey: String
        get() = userId

    override val participationStatus: ParticipationStatus
        get() {
        // Matching is exact and case-sensitive, so "enrolled" or any unlisted string gives
        // Unknown.
        return when (challengeUserStatus) {
            "Enrolled" -> ParticipationStatus.Enrolled

            "Joined" -> ParticipationStatus.Joined

            "Deleted" -> ParticipationStatus.Deleted

            "Invited" -> ParticipationStatus.Invited

            "Unknown" -> ParticipationStatus.Unknown

            else -> ParticipationStatus.Unknown
        }
        }

    /**
     * Invited users carry no email, so this is always null.
     */
    override val userEmail: String?
        get() = null

}
