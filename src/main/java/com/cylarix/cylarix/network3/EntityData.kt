package com.cylarix.cylarix.network3

data class EntityData(
    val Id: String,
    val Name: String,
    val Branding: EntityBranding,
    val Toggles: ArrayList<String> = arrayListOf(),
    val CoachParticipationType: String,
    val HasResources: Boolean,
    val PartnerId: String?,
    val SupportEmailAddress: String?,
    val EntityFeatures: ArrayList<String> = arrayListOf()
) {
    fun isCoachParticipationEnabled(): Boolean {
        // True only when the type is exactly "Participation" and the features list includes
        // "ParticipantScheduling"; an empty list gives false.
        return CoachParticipationType == "Participation" &&
                (EntityFeatures.isNotEmpty() && EntityFeatures.contains("ParticipantScheduling"))
    }
}
