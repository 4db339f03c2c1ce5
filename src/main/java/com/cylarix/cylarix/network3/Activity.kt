/*
 * Holds one activity as read from server JSON through Gson field names, and turns its raw strings
 * into enums. The subtype, state and action getters each run a when that maps exact,
 * case-sensitive matches to a constant and sends anything else to a fallback, Other or None, so an
 * unknown server value never throws. The getters are recomputed on every read and keep no state.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class Activity(
    @SerializedName("ActivityId") val activityId: String,
    @SerializedName("SectionId") val sectionId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("SubType") val subType: String,
    @SerializedName("ParticipationType") val participationType: String,
    @SerializedName("Image") val image: String?,
    @SerializedName("Name") val name: String,
    @SerializedName("ShortDescription") val shortDescription: String?,
    @SerializedName("Progress") val progress: ActivityProgress?,
    @SerializedName("Points") val points: ActivityPoints,
    @SerializedName("Labels") val labels: ArrayList<ActivityLabel>?,
    @SerializedName("AssociatedEventId") val associatedEventId: String?,
    @SerializedName("Action") val action: ActivitiyAction?,
    @SerializedName("Dates") val dates: ActivitiyDates?,
    @SerializedName("State") val state: String,
    @SerializedName("Detail") val detail: UserActivityDetail?
)
{
    fun isPeerToPeer() : Boolean {
        // A null labels list counts as not peer-to-peer. The match on "Peer" is exact and
        // case-sensitive.
        return labels?.any { it.text == "Peer" } ?: false
    }
    /**
     * Matching is exact, so "weight" in lowercase falls through to Other; a new server subtype
     * needs both a constant in ActivitySubType and a branch here, or it shows as Other.
     */
    public val activitySubTypeEnum : ActivitySubType
            get() {
        when(subType) {

            "Weight" -> return ActivitySubType.Weight
            "Fitness" -> return ActivitySubType.Fitness
            "Measurement" -> return ActivitySubType.Measurement
            "SelfReport" -> return ActivitySubType.SelfReport

            "Count" -> return ActivitySubType.Count
            "YesNo" -> return ActivitySubType.YesNo
            "Tracking" -> return ActivitySubType.Tracking

            "Scheduled" -> return ActivitySubType.Scheduled
            "HealthScreening" -> return ActivitySubType.HealthScreening
            "HealthRiskAssessment" -> return ActivitySubType.HealthRiskAssessment
            "University" -> return ActivitySubType.University

            else -> return ActivitySubType.Other
        }
    }

    /**
     * The literal "None", an empty string and any unrecognised value all give None, so callers
     * can't tell a missing state from an unknown one; "Active" with a capital also gives None.
     */
    public val statusEnum : ActivityStatusEnum
    get() {
        // Gson can leave a non-null Kotlin field null when the JSON lacks it; orEmpty turns that
        // into an empty string, which lands in the else branch.
        when(state.orEmpty()) {
            "None"-> return ActivityStatusEnum.None
            "future" -> return ActivityStatusEnum.future
            "active" -> return ActivityStatusEnum.active
            "gracePeriod" -> return ActivityStatusEnum.gracePeriod
            "ended" -> return ActivityStatusEnum.ended
            "complete" -> return ActivityStatusEnum.complete
            else -> return ActivityStatusEnum.None
        }
    }

    /**
     * Two server actions map to JoinActivity, so code that must tell a rejoin from a first join
     * has to read action.type directly.
     */
    public val actionEnum: ActionEnum
        get() {
            // A missing action and a null type both yield None.
            val action_type = this.action?.type ?: return ActionEnum.None
            when (action_type) {
                "Start" -> return ActionEnum.Start
                "JoinActivity" -> return ActionEnum.JoinActivity
                "EventJoin" -> return ActionEnum.EventJoin
                "EventSchedule" -> return ActionEnum.EventSchedule
                "Learn" -> return ActionEnum.Learn
                "Track" -> return ActionEnum.Track
                // rejoining is handled like a regular join
                "RejoinActivity" -> return ActionEnum.JoinActivity
                "SelfAttestation" -> return ActionEnum.SelfAttestation
                "ExternalBiometric" -> return ActionEnum.ExternalBiometric
                "JoinPeer" -> return ActionEnum.JoinPeer
                "WebOnly" ->  return ActionEnum.WebOnly
                "WellbeingInsights" ->  return ActionEnum.WellbeingInsights
                else -> return ActionEnum.None
            }
        }
}
