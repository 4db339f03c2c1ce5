/*
 * Holds, as one immutable snapshot, everything the activity detail screen shows: text, dates,
 * points, progress, tracker entries, section visibility flags and one-off messages. Because it is
 * a data class, a new state is normally made with copy(), and equality compares every constructor
 * field. The defaults describe a screen with no data yet: initialized is false, strings are empty,
 * status is None and the subtype is Other.
 */
package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.ChallengeAlternativeResponse
import com.cylarix.cylarix.network3.Downloads
import com.cylarix.cylarix.network3.Rewards
import com.cylarix.cylarix.network3.SelfReportSubmission
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.network3.UserActivityFaq
import com.cylarix.cylarix.view5.challengeTiles.ChipEnum

import java.time.LocalDate
import java.util.ArrayList

/**
 * Most show flags default to false, but showTeam, showLeaderboard and showRewards default to true,
 * so they stay visible unless turned off. The tracker entry lists default to a new empty ArrayList
 * for each instance, whereas labels, faqQuestions and simpleFitnessTrackerOptions default to null,
 * so readers must handle both empty and null. copy() passes the same list objects to the new
 * state, so changing a list in place also changes it in the earlier state. description is the only
 * var, so it can change without copy().
 */
data class ActivityDetailUIMainState(
    val initialized: Boolean = false,
    val name: String = "",
    val shortDescription: String = "",
    val image: String? = null,
    val showOverlay: Boolean = false,
    val overlayTopText: String = "",
    val overlayBottomText: String = "",
    val showSuccessOverlay: Boolean = false,
    val showEndedOverlay:Boolean = false,
    val labels: ArrayList<ChipEnum>? = null,
    val displayDate: String = "",
    val status: ActivityStatusEnum = ActivityStatusEnum.None,
    val totalPoints: Int = 0,
    val earnedPoints: Int = 0,
    val startDate: String? = null,
    val endDate: String? = null,
    val signUpEndDate: String? = null,
    val completedDate: String? = null,
    val challengeStartDateLocalDate: LocalDate? = null,
    val challengeEndDateLocalDate: LocalDate? = null,
    val Url: String? = null,
    val thumbnail: String? = null,
    var description: String? = null,
    val showPeerToPeer: Boolean = false,
    val showMessageBoard: Boolean = false,
    val showChallengeDocuments: Boolean = false,
    val showFaqs: Boolean = false,
    val showReminders: Boolean = false,
    val preventUserFromQuiting: Boolean = false,
    val showTeam: Boolean = true,
    val showLeaderboard: Boolean = true,
    val showRewards: Boolean = true,
    val isParticipantScheduling: Boolean = false,
    val showManageUpcomingSessions: Boolean = false,
    val activitySubType: ActivitySubType = ActivitySubType.Other,

    val yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry> = ArrayList(),
    val countTrackerEntries: ArrayList<SimpleCountTrackerEntry> = ArrayList(),
    val fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry> = ArrayList(),
    val simpleFitnessTrackerOptions: ArrayList<SimpleFitnessTrackerOption>? = null,
    val isMultiTracker: Boolean = false,

    val unitName: String = "",
    val action: ActionEnum = ActionEnum.None,
    val actionText: String? = "",
    val activityId: String? = null,
    val activityRewards: Rewards? = null,
    val downloads: Downloads? = null,
    val faqQuestions: ArrayList<UserActivityFaq>? = null,
    val trackerId: String? = null,
    val isGracePeriod: Boolean = false,
    val isComplete: Boolean = false,
    val isCoachManaged : Boolean = false,
    val isAuto : Boolean = false,
    val progressPercent : Float? = null,
    val progressDisplay : String? = null,
    val universityAction: UniversityAction? = null,
    val selfReportSubmission: SelfReportSubmission? = null,
    val snackBarMessage: String? = null,
    val getDataAndShowCalendar: Boolean = false,
    val biometricSchedule: String? = null,
    val hideProgressBar: Boolean = false,
    val isShowActionMessage:Boolean = false,
    val actionMessage:String? = null,
    val challengeAlternativeResponse: ChallengeAlternativeResponse? = null,
    val userName: String = "",
)
