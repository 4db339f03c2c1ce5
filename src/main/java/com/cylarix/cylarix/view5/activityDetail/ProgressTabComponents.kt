/*
 * Jetpack Compose pieces for an activity's progress tab and its points-and-time header.
 * ProgressTab is the main entry point. It takes a flat list of flags, tracker entries and
 * callbacks from its caller and decides, mainly from the ActionEnum value and whether the activity
 * has started, which sections to draw: progress bar, web banner, coach or auto message, action
 * button, self-report history, tracker calendar, date info, scheduling buttons, and leaderboard
 * and rewards rows. It keeps no remembered state of its own. Clicks go back up through the lambdas
 * or launch another Activity with extras. PointsAndTimeRemaingingComponent puts
 * TimeRemainingComponent and ChallengePointsComponent side by side and works out the day count and
 * points text they display.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.Rewards
import com.cylarix.cylarix.network3.SelfReportSubmission
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.StartDateLocation
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport.SelfReportSubmissionRectangle
import com.cylarix.cylarix.view5.activityDetail.subScreens.ActivityDetailRewardsActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard.LeaderBoardActivity
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.coachScheduling.CoachSchedulingButtons
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Renders the not-started pill with fixed sample text so it shows in the IDE preview.
 */
@Preview
@Composable
fun NotStartedComponentPreview() {
    NotStartedComponent("Challenge starts in 12 days")
}



/**
 * Draws a centered, rounded, accent-colored pill holding an hourglass icon and the given text.
 * ProgressTab uses it when the activity has not started yet. The pill's height is fixed at 40dp,
 * and the text is drawn in the theme's titleMedium style.
 */
@Composable
fun NotStartedComponent(text: String) {

    Column(modifier= Modifier
        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier= Modifier
                .height(40.dp)
                .background(
                    color = WRTheme.colors.surfaceAccent,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
            ,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon color is a fixed ARGB literal rather than a theme color, so it does not
            // change with the theme.
            FAIconRegular(icon = FA_ICON_REGULAR.HourGlassStart, color = Color(0xFF3F4948), fontSize = 16.sp)
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = text,
                style = WRTheme.WRTypography.titleMedium
            )
        }
    }

}

@Preview
@Composable
fun ProgressTabPreview() {

    // The seven trailing lambdas are positional and map in order to showBottomTrackerSheet,
    // showBottomTrackerSheetFromButton, joinChallenge, acceptPeer2Peer, declinePeer2Peer,
    // joinEvent and showChallengeAlternativeFromButton. Reordering ProgressTab's callback
    // parameters silently rewires this preview.
    ProgressTab(

        hasStarted = true,
        isComplete = false,
        showLeaderboard = true,
        showRewards = true,
        isParticipantScheduling = true,
        showManageUpcomingSessions = true,
        challengeStartDate = LocalDate.now(),
        challengeEndDate = LocalDate.now().plusDays(3),
        activitySubType = ActivitySubType.Count,
        yesNoTrackerEntries= null,
        countTrackerEntries = null,
        fitnessTrackerEntries = null,
        activityId =  "String",
        startDate = "String",
        endDate = "String" ,
        description = "String",
        activityRewards = null,
        action = ActionEnum.Track,
        actionText = "Track",
        isGracePeriod = false,
        isCoachManaged = false,
        isAuto = true,
        progressPercent =  0.0f,
        progressDisplay =  "hmmm",
        universityAction = null,
        onUniversityButtonClicked = {},
        selfReportSubmission =  null,
        getDataAndShowCalendar = false,
        onHealthScreeningClick = {},
        hideProgressBar = false,
        isShowActionMessage = false ,
        actionMessage =  null,
        bottomSheetState = ActivityDetailUIBottomSheetState(),

        { calendarDateWithDataAndTrackerPeriod ->
        },
        {
        },
        {
        },
        {
        },
        {
        },
        {
            },
        {
        },
    )
}


/**
 * Stateless body of the progress tab, driven entirely by its arguments. Null tracker lists are
 * tolerated because they are replaced with empty lists. The calendar path, however, needs
 * challengeStartDate and challengeEndDate to be non-null. Section order on screen follows the
 * order of the blocks below.
 */
@Composable
fun ProgressTab(
    hasStarted: Boolean,
    isComplete: Boolean ,
    showLeaderboard: Boolean ,
    showRewards: Boolean ,
    isParticipantScheduling: Boolean ,
    showManageUpcomingSessions: Boolean ,
    challengeStartDate: LocalDate?,
    challengeEndDate: LocalDate?,
    activitySubType : ActivitySubType,
    yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>?,
    countTrackerEntries: ArrayList<SimpleCountTrackerEntry>?,
    fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>?,
    activityId: String?,
    startDate: String?,
    endDate: String?,
    description: String?,
    activityRewards: Rewards?,
    action: ActionEnum,
    actionText: String?,
    isGracePeriod: Boolean,
    isCoachManaged: Boolean,
    isAuto: Boolean,
    progressPercent: Float?,
    progressDisplay: String?,
    universityAction: UniversityAction?,
    onUniversityButtonClicked: () -> Unit,
    selfReportSubmission: SelfReportSubmission?,
    getDataAndShowCalendar: Boolean,
    onHealthScreeningClick: () -> Unit,
    hideProgressBar: Boolean,
    isShowActionMessage: Boolean,
    actionMessage: String?,
    bottomSheetState: ActivityDetailUIBottomSheetState,
    showBottomTrackerSheet: (calendarDateWithDataAndTrackerPeriod: CalendarUiState.Date) -> Unit,
    showBottomTrackerSheetFromButton: () -> Unit,
    joinChallenge: () -> Unit,
    acceptPeer2Peer: () -> Unit,
    declinePeer2Peer: () -> Unit,
    joinEvent: () -> Unit,
    showChallengeAlternativeFromButton: () -> Unit,

) {
    // The context is read once during composition, because CompositionLocals cannot be read inside
    // the non-composable onClick lambdas that launch the leaderboard and rewards screens.
    val context = LocalContext.current

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The progress bar needs every one of these: a non-join action, a started activity, both
        // progress values present, the bar not hidden, and an action other than WebOnly or
        // EventSchedule.
        if (action != ActionEnum.JoinActivity) {
            if ((hasStarted == true) &&
                (progressPercent != null) &&
                (progressDisplay != null) &&
                (hideProgressBar == false)  && (action != ActionEnum.WebOnly) && (action != ActionEnum.EventSchedule)) {
                // University activities append a localized "complete" word to the display text, so
                // a progressDisplay of "2/5" becomes "2/5" followed by that word. Other subtypes
                // show progressDisplay unchanged.
                val progressBarString = if (activitySubType == ActivitySubType.University) {
                    "$progressDisplay ${stringResource(id = R.string.hra_title_complete)}"
                } else {
                    progressDisplay
                }
                // toInt truncates toward zero, so a progressPercent of 67.9 is passed as 67.
                ProgressComponent(progressPercent.toInt(), (ComposeBrandHelper.composeBrandingColor), progressBarString)
            }
        }

        // WebOnly and EventSchedule actions get this banner in place of the progress bar and the
        // action button, both of which are suppressed for these two actions.
        if (action == ActionEnum.WebOnly || action == ActionEnum.EventSchedule) {
            CompleteNextStepOnWebBanner()
        }

        //Only show this if the action is not join
        if (action != ActionEnum.JoinActivity) {
            // The coach message wins over the auto message when both flags are true. Neither
            // message is shown for JoinActivity.
            if (isCoachManaged) {
                CoachMessage()
            } else if (isAuto) {
                AutoMessage()
            }
        }

        //Now get the text that we are using for the main button
        var buttonText: String? = if (universityAction != null) {
            if (universityAction.openMulti) {
                stringResource(R.string.university_view_courses_plural)
            } else {
                stringResource(R.string.university_view_course_singular)
            }
        } else {
            if(activitySubType == ActivitySubType.SelfReport){
                stringResource(R.string.general_submit)
            }else{
                actionText
            }
        }

        // The arguments are passed positionally, so their order must match ActionButton's
        // parameter order exactly. Several of them are lambdas of the same type, so a mismatch
        // would still compile.
        if ((action != ActionEnum.WebOnly) && (action != ActionEnum.EventSchedule)) {
            ActionButton(
                isGracePeriod,
                action,
                buttonText,
                showBottomTrackerSheetFromButton,
                onUniversityButtonClicked,
                activitySubType,
                yesNoTrackerEntries,
                countTrackerEntries,
                fitnessTrackerEntries,
                joinChallenge,
                onHealthScreeningClick,
                acceptPeer2Peer,
                declinePeer2Peer,
                joinEvent,
                isShowActionMessage,
                actionMessage,
                showChallengeAlternativeFromButton
            )

        }

        //Show Self Report Submissions
        if (activitySubType == ActivitySubType.SelfReport) {
            // With no submission data, nothing is drawn here, even for SelfReport activities.
            selfReportSubmission?.let {
                val submissions = it.data.submissions
                // Submissions are sorted by submitDate in descending order, so the list shows
                // newest first as long as those values sort chronologically.
                val sortedSubmissions = submissions.sortedByDescending { it.submitDate }

                // The literal "N/A" is treated as meaning no checkbox text. The same resolved
                // value is passed to every submission rectangle.
                val checkboxText = if (it.data.checkboxText == "N/A") {
                    null
                } else {
                    it.data.checkboxText
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The pattern gives the full month name, a two-digit day and a four-digit
                    // year, using the default locale's month names.
                    val dateFormatter = DateTimeFormatter.ofPattern("MMMM dd, yyyy")

                    sortedSubmissions.forEach {
                        SelfReportSubmissionRectangle(
                            submissionStatus = it.status,
                            submissionDate = DateTimeUtil.serverDateToLocalDate(it.submitDate).format(dateFormatter),
                            reviewDate = if (it.reviewedDate != null) DateTimeUtil.serverDateToLocalDate(it.reviewedDate).format(
                                dateFormatter
                            ) else null,
                            deniedMessage = it.reviewerComment,
                            commentText = it.submissionComment,
                            fileName = it.attachmentName,
                            fileUrl = it.attachmentUrl,
                            checkboxText = checkboxText
                        )
                    }
                }
            }
        }

        // The calendar needs getDataAndShowCalendar and a non-WebOnly action. The !! operators
        // throw if either challenge date is null at this point. Missing entry lists are swapped
        // for empty ones, so TrackerEntries always receives lists.
        if(getDataAndShowCalendar && action != ActionEnum.WebOnly) {
            TrackerEntries(
                challengeStartDate = challengeStartDate!!,
                challengeEndDate = challengeEndDate!!,
                isGracePeriod = isGracePeriod,
                yesNoTrackerEntries = yesNoTrackerEntries ?: ArrayList(),
                countTrackerEntries = countTrackerEntries ?: ArrayList(),
                fitnessTrackerEntries = fitnessTrackerEntries ?: ArrayList()
            ) { calendarDateWithDataAndTrackerPeriod ->
                showBottomTrackerSheet(calendarDateWithDataAndTrackerPeriod)
            }

        }

        // This is a three-way choice. Not started shows spacing around the start-date pill.
        // Started with a JoinActivity or JoinPeer action shows the date range and description.
        // Every other case shows only a 20dp spacer. The join check is therefore never reached
        // before the start date.
        if (hasStarted.not()) {
            Spacer(
                modifier = Modifier
                    .height(20.dp)
            )
            NotStartedComponent(
                text = DateDisplayHelper.getDisplayDateForFutureChallengeDetail(startDate, StartDateLocation.DateInActivityDetailBody)
            )
            Spacer(modifier = Modifier.height(8.dp))

        } else if (action == ActionEnum.JoinActivity || action == ActionEnum.JoinPeer) {
            //Show the start date and end date
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A calendar icon followed by the joinable date range, built from the raw
                // startDate and endDate strings.
                Row(
                    modifier = Modifier.padding(start = 40.dp, top = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    FAIcon(
                        regular = FA_ICON_REGULAR.Calendar,
                        fontSize = 16.sp
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    androidx.compose.material3.Text(
                        text = DateDisplayHelper.getDisplayDateForJoinableChallengeDetail(
                            startDate,
                            endDate
                        ),
                        style = WRTheme.WRTypography.titleSmall
                    )
                }

                // Display the activity description below the date
                if (!description.isNullOrEmpty()) {
                    ChallengeDescriptionComponent(
                        description = description,
                    )
                }
            }
        } else {
            Spacer(
                modifier = Modifier
                    .height(20.dp)
            )
        }

        // Coach scheduling buttons appear only for participant scheduling.
        // showManageUpcomingSessions is passed through unchanged.
        if (isParticipantScheduling) {
            CoachSchedulingButtons(showManageUpcomingSessions)
        }


        // The leaderboard row launches LeaderBoardActivity with activityId in a Bundle extra.
        // activityId may be null, and it is passed as is.
        if (showLeaderboard) {
            ActionRow(
                rowText = stringResource(id = R.string.leaderboard_screen_title),
                regularIcon = FA_ICON_REGULAR.ChartSimple,
                onClick = {
                    val intent = Intent(context, LeaderBoardActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString(LeaderBoardActivity.EXTRA_ACTIVITY_ID, activityId)

                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            )



            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }

        // The rewards row launches ActivityDetailRewardsActivity with activityRewards as a
        // Parcelable extra, which may be null. The putParcelable call requires Rewards to be
        // Parcelable.
        if (showRewards) {
            ActionRow(
                rowText = stringResource(id = R.string.homepage_section_rewards_title),
                regularIcon = FA_ICON_REGULAR.Gift,
                onClick = {
                        val intent = Intent(context, ActivityDetailRewardsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable(ActivityDetailRewardsActivity.EXTRA_ACTIVITY_REWARDS_DATA, activityRewards)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                }
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }

        // A fixed bottom gap that follows all sections whichever ones were drawn.
        Spacer(modifier = Modifier.height(30.dp))
    }
}


/**
 * The sample values make the points column read "10/100", because currencyEarned is 10 and
 * totalPossibleCurrency is 100, with "points" as the label.
 */
@Preview
@Composable
fun PointsAndTimeRemaingingComponentPreview() {

    PointsAndTimeRemaingingComponent(
        status =  V3Program.StatusEnum.Current,
        isPersonal = false,
        currencyName = "Points",
        hasStarted = true,
        hasEnded = false,
        startDate = "2023-08-24T05:00:00",
        endDate = "2023-09-24T05:00:00",
        statusTopText = "?/?",
        statusBottomText = "?/?",
        pointsDisplayText =   "10 Bazookas",
        totalPossibleCurrency = 100f,
        currencyEarned = 10f

    )
}


/**
 * Builds the header row. The time column on the left is always shown. The divider and points
 * column on the right appear only when there is something to show and the challenge is not
 * personal. Each column takes weight 1, so when both appear they split the width equally.
 */
@Composable
fun PointsAndTimeRemaingingComponent(
    status: V3Program.StatusEnum,
    isPersonal: Boolean,
    currencyName: String,
    hasStarted: Boolean ,
    hasEnded: Boolean ,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String,
    pointsDisplayText: String?,
    totalPossibleCurrency: Float,
    currencyEarned: Float

    ) {

    Row (
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {

        // Time Remaining
        val isFromAvailable = status == V3Program.StatusEnum.Available
        // The Available status is reduced to a boolean here. TimeRemainingComponent uses it only
        // to pick its bottom label.
        TimeRemainingComponent(
            modifier = Modifier.weight(1f),
            isFromAvailable = isFromAvailable,
            hasStarted =  hasStarted,
            hasEnded =   hasEnded,
            startDate = startDate,
            endDate =  endDate,
            statusTopText = statusTopText,
            statusBottomText = statusBottomText
        )

        //// Potential Points
        //see if we should show points at all
        var hidePointsField = false
        // Truncation means a total of 0.5 becomes 0 and is treated as having no numeric points.
        val intPointsAvailable = totalPossibleCurrency.toInt()

        // The points side is skipped entirely when there are no whole points and pointsDisplayText
        // is null or empty.
        if (!(intPointsAvailable == 0 && (pointsDisplayText == null || pointsDisplayText.isEmpty()))) {

            // Personal challenges pass this check only with Available status. Even then, the
            // drawing below also requires a non-personal challenge, so personal challenges draw no
            // points column.
            if ((isPersonal == false) || (status == V3Program.StatusEnum.Available) ) {

                // A nonzero total is shown as its number, for example 100 becomes "100". A zero
                // total falls back to the lowercased display text and sets hidePointsField, so the
                // currency name is not added after free-form text.
                val pointsString = if (intPointsAvailable != 0) {
                    intPointsAvailable.toString().lowercase()
                } else {
                    hidePointsField = true
                    pointsDisplayText?.lowercase() ?: ""
                }

                // Separating Line and points, only for non-personal challenges
                if (isPersonal == false) {
                    // A vertical 1dp by 100dp line separating the two columns.
                    Divider(
                        modifier = Modifier
                            .padding(start = 1.dp, end = 1.dp)
                            .height(100.dp)
                            .width(1.dp),
                        color = colorResource(id = R.color.coaching_divider_color)
                    )

                    ChallengePointsComponent(
                        modifier = Modifier.weight(1f),
                        pointsString = pointsString,
                        currencyName = currencyName,
                        hidePointsField = hidePointsField,
                        currencyEarned =  currencyEarned,
                    )
                }
            }
        }
    }
}

/**
 * Draws the points column: a brand-tinted sparkle icon, the points value, and an optional currency
 * label. The points line combines what has been earned with the pointsString prepared by the
 * caller.
 */
@Composable
fun ChallengePointsComponent(   modifier: Modifier = Modifier,
    pointsString: String,
    currencyName: String,
    hidePointsField: Boolean,
    currencyEarned: Float ) {

    val brandColor = ComposeBrandHelper.composeBrandingColor

    Column(
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
    ) {
        Icon(
            imageVector = Icons.Outlined.AutoAwesome,
            contentDescription = "Points Icon",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            tint = brandColor
        )

        // With nothing earned, only pointsString is shown. Otherwise the earned amount is
        // prefixed, so 10 earned against "100" reads "10/100". With free-form text such as "10
        // bazookas" and 3 earned, it reads "3/10 bazookas".
        if (currencyEarned == 0f) {
            Text(
                text = pointsString,
                style = TextStyle(color = Color.Black, fontSize = 24.sp, fontFamily = FontFamily.SansSerif)
            )
        }else {
            // toInt truncates, so 9.8 earned is shown as 9.
            val pointsEarned = currencyEarned.toInt()
            val pointsEarnedString = "$pointsEarned/$pointsString"
            Text(
                text = pointsEarnedString,
                style = TextStyle(color = Color.Black, fontSize = 24.sp, fontFamily = FontFamily.SansSerif)
            )

        }

        // The currency name appears only when pointsString holds a plain number, as decided by the
        // caller.
        if (hidePointsField == false) {
            Text(
                text = currencyName,
                style = TextStyle(color = Color.Black, fontSize = 15.sp, fontFamily = FontFamily.SansSerif)
            )
        }
    }
}

/**
 * Draws the time column: a brand-tinted timer icon, a number, and a label under it. Both
 * parameters are shadowed by locally derived values.
 */
@Composable
fun TimeRemainingComponent(
    modifier: Modifier = Modifier,
    isFromAvailable: Boolean,
    hasStarted: Boolean ,
    hasEnded: Boolean ,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String
) {

    val brandColor = ComposeBrandHelper.composeBrandingColor

    // The label is chosen in priority order. An Available status or an ended challenge uses the
    // days-remaining string. A not-started challenge uses the lowercased days string. Otherwise
    // the caller's text is lowercased.
    val statusBottomText = if (isFromAvailable == true || hasEnded == true) {
        // Shown for the card in the "Available" tab, or once the challenge has ended.
        stringResource(id = R.string.program_detail_days_remaining)
    } else {
        if (hasStarted == false) {
            // This challenge has not started yet.
            stringResource(id = R.string.reminders_screen_days).lowercase()
        } else {
            statusBottomText.lowercase()
        }
    }

    // The number follows its own order, with not started checked first. A not-started challenge
    // shows its length as whole days between the parsed start and end, so 30 days apart shows
    // "30", and the result is negative if the end precedes the start. An ended challenge shows
    // "0". Otherwise the caller's text is used. An Available, not-started challenge therefore
    // shows its length above the days-remaining label.
    val statusTopText = if (hasStarted == false) {
        // The activity hasn't started yet, so show its length in days.
        val startDate = DateUtil2.toDateNonHRA(startDate)
        val endDate = DateUtil2.toDateNonHRA(endDate)
        ChronoUnit.DAYS.between(startDate, endDate).toString()
    } else if (hasEnded == true) {
        "0"
    } else {
        statusTopText
    }

    Column(
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
    ) {
       Icon(
            imageVector = Icons.Outlined.Timer,
            contentDescription = "Timer",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            tint = brandColor
        )

        Text(
            text = statusTopText,
            style = TextStyle(color = Color.Black, fontSize = 24.sp, fontFamily = FontFamily.SansSerif)
        )

        Text(
            text = statusBottomText,
            style = TextStyle(color = Color.Black, fontSize = 15.sp, fontFamily = FontFamily.SansSerif)
        )

    }
}

/**
 * A full-width, rounded, accent-colored banner with a desktop icon and a localized message. The
 * outer padding is applied before the background and the inner 10dp after it, so the spacing sits
 * outside and inside the colored area.
 */
@Composable
fun CompleteNextStepOnWebBanner(){
    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 40.dp, end=20.dp, bottom=10.dp)
            .background(WRColor.surfaceAccent.displayColor, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically)
    {
        // The icon uses the regular weight at 18sp. The text follows it with 20dp of start
        // padding.
        FAIconRegular(icon = FA_ICON_REGULAR.Desktop, fontSize = 18.sp)

        Text(
            text = stringResource(id = R.string.complete_next_step_on_web),
            modifier = Modifier.padding(start=20.dp),
            color = WRColor.surfaceVariant.displayColor,
            fontWeight = FontWeight.SemiBold,
            style = WRTheme.WRTypography.titleMedium
        )
    }
}
