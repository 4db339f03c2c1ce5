package com.cylarix.cylarix.network3

data class Activity(
    val ActivityId: String,
    val SectionId: String,
    val Type: String,
    val SubType: String,
    val ParticipationType: String,
    val Image: String?,
    val Name: String,
    val ShortDescription: String?,
    val Progress: ActivityProgress?,
    val Points: ActivityPoints,
    val Labels: ArrayList<ActivityLabel>?,
    val AssociatedEventId: String?,
    val Action: ActivitiyAction?,
    val Dates: ActivitiyDates?,
    val State: String,
    val Detail: UserActivityDetail?
)
{
    fun isPeerToPeer() : Boolean {
        // A null Labels list counts as not peer-to-peer. The match on "Peer" is exact and
        // case-sensitive.
        return Labels?.any { it.Text == "Peer" } ?: false
    }
    public val ActivitySubTypeEnum : ActivitySubType
            get() {
        // Matching is case-sensitive. Any unknown or differently cased subtype falls back to Other
        // rather than failing.
        when(SubType) {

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

    public val StatusEnum : ActivityStatusEnum
    get() {
        // Unrecognized states map to None, the same result as the literal "None". This keeps any
        // status checks working with unexpected server values.
        when(State.orEmpty()) {
            "None"-> return ActivityStatusEnum.None
            "future" -> return ActivityStatusEnum.future
            "active" -> return ActivityStatusEnum.active
            "gracePeriod" -> return ActivityStatusEnum.gracePeriod
            "ended" -> return ActivityStatusEnum.ended
            "complete" -> return ActivityStatusEnum.complete
            else -> return ActivityStatusEnum.None
        }
    }

    public val actionEnum: ActionEnum
        get() {
            // A missing Action and a null type both yield None.
            val action_type = this.Action?.type ?: return ActionEnum.None
            // Several server action strings may share one enum value. Both "JoinActivity" and
            // "RejoinActivity" become JoinActivity.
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
