package com.cylarix.cylarix.network2

/**
 * An object representing a User Account
 */

data class InvitedUser(
    var UserId: String,
    var FirstName: String,
    var LastName: String,
    var ChallengeUserStatus: String,
    var Coordinator: Boolean
) : userSearchItemInterface {

    override fun displayValue(): String {
        return "$FirstName $LastName"
    }

    override fun getUserKey(): String {
        return UserId
    }

    override fun getParticipationStatus(): ParticipationStatus {


        // Matching is exact and case-sensitive; any other status string, such as "enrolled", falls
        // to Unknown.
        return when (ChallengeUserStatus) {
            "Enrolled" -> ParticipationStatus.Enrolled

            "Joined" -> ParticipationStatus.Joined

            "Deleted" -> ParticipationStatus.Deleted

            "Invited" -> ParticipationStatus.Invited

            "Unknown" -> ParticipationStatus.Unknown

            else -> ParticipationStatus.Unknown
        }


    }

    /**
     * Invited users carry no email, so this always returns null.
     */
    override fun getUserEmail(): String? {
        return null
    }

}
