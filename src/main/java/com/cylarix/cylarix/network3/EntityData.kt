/*
 * Holds an entity's settings as read from the JSON field names, and works out from two of those
 * settings whether coach participation applies.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class EntityData(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Branding") val branding: EntityBranding,
    @SerializedName("Toggles") val toggles: ArrayList<String> = arrayListOf(),
    @SerializedName("CoachParticipationType") val coachParticipationType: String,
    @SerializedName("HasResources") val hasResources: Boolean,
    @SerializedName("PartnerId") val partnerId: String?,
    @SerializedName("SupportEmailAddress") val supportEmailAddress: String?,
    @SerializedName("EntityFeatures") val entityFeatures: ArrayList<String> = arrayListOf()
) {
    fun isCoachParticipationEnabled(): Boolean {
        // Both string matches are exact and case-sensitive; for example, type "Participation" with
        // an empty feature list gives false, and it becomes true once "ParticipantScheduling" is
        // listed.
        return coachParticipationType == "Participation" &&
                (entityFeatures.isNotEmpty() && entityFeatures.contains("ParticipantScheduling"))
    }
}
