/*
 * Maps network Activity and PersonalChallenge models into card UI models. getCard collects the
 * overlay from CardOverlayHelper, the progress percent, a display date from DateDisplayHelper, an
 * action prompt from getProgressBarAlternative and chips from getCardLabels. It also copies the
 * raw point counts that PointsTextHelper later formats. Missing dates, progress or descriptions
 * fall back to no overlay, zero or empty strings.
 */
package com.cylarix.cylarix.view5.challengeTiles

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.Activity
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.network3.PersonalChallenge
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.StartDateLocation
import com.cylarix.cylarix.view5.personalChallenges.listView.JoinActivityCardUI
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR

import java.time.format.DateTimeFormatter
import java.util.Locale

object ProdCardUIFactory {
    /**
     * Returns the text and icon for the card's progress-message slot. A pair of nulls means no
     * message.
     */
    fun getProgressBarAlternative(
        action: ActionEnum,
        date: String?
    ): Pair<String?, FA_ICON_REGULAR?> {

        // Any exception here, including the NullPointerException from date!! when a JoinActivity
        // has no date, yields a pair of nulls instead of failing the card.
        try {
            // The date becomes a three-letter month, two-digit day and four-digit year, and is
            // then uppercased with the default locale.
            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")


            return when (action) {
                ActionEnum.None -> {
                    Pair(null, null)
                }
                ActionEnum.JoinActivity -> {
                    val dateString =
                        DateTimeUtil.serverDateToChicagoTime(date!!).format(formatter)
                            .uppercase(Locale.getDefault())
                    Pair(
                        "JOIN CHALLENGE BY $dateString",
                        FA_ICON_REGULAR.Compass
                    )
                }
                ActionEnum.JoinPeer -> {
                    Pair("ACCEPT INVITE", FA_ICON_REGULAR.UserGroup)
                }
                else -> {
                    Pair(null, null)
                }


            }
        } catch (e: Exception) {
            return Pair(null, null)

        }
    }




    /**
     * Builds the join card for a personal challenge
     */
    fun getCardForPersonalChallenge(
        activity: PersonalChallenge,
        isPeerToPeerEnabled: Boolean,
        maxPersonalActivityStartDate: String?
    ): JoinActivityCardUI {
            // A null templateId, shortDescription or description becomes an empty string, and the
            // other fields are passed through unchanged.
            return JoinActivityCardUI(
                templateId = activity.templateId ?: "",
                title = activity.name,
                image = activity.imageUri,
                shortDescription = activity.shortDescription
                    ?: "",
                description= activity.description ?: "",
                isPeerToPeerEnabled = isPeerToPeerEnabled,
                maxPersonalActivityStartDate = maxPersonalActivityStartDate
            )

    }


        /**
         * Builds the tile card for an activity, with its status and labels
         *
         */
        fun getCard(
            activity: Activity
        ): ActivityCardUI {

            val status = activity.statusEnum
            val dates = activity.dates


            var displayOverlay=false
            var top=""
            var bottom=""
            // Without dates, the overlay stays hidden and both overlay texts stay empty.
            if (dates!=null){
                val overlayProperties = CardOverlayHelper.getOverlay(
                    status = status,
                    endDate = dates.end,
                    completeDate = dates.completed
                )
                displayOverlay = overlayProperties.showOverlay
                top= overlayProperties.overlayTopText
                bottom= overlayProperties.overlayBottomText
            }


            // A missing progress object shows as 0 percent.
            var progress = 0F
            if (activity.progress!= null){
                progress = activity.progress.percent
            }

            val dateString = dates?.start
            val endDateString = dates?.end
            val completedDateString = dates?.completed


            val action = activity.action
            var actionDate:String? = dateString
            //We have to set the action date from the action
            //but we can just use the start date otherwise
            if (action!=null){
                // Only JoinActivity reads the action's own date. The start date passed for other
                // actions is ignored, because getProgressBarAlternative formats a date only for
                // JoinActivity.
                if (activity.actionEnum==ActionEnum.JoinActivity){
                    actionDate = action.actionDate
                }
            }
            val (progressUpdateText, progressUpdateIconType) = getProgressBarAlternative(
                activity.actionEnum,
                actionDate
            )

            var shortDescription = activity.shortDescription ?:  ""

            // hideDate is true for complete, ended and gracePeriod, the same statuses for which
            // getCardLabels adds no chips and PointsTextHelper shows an "earned" label.
            return ActivityCardUI(
                status = activity.statusEnum,
                id = activity.activityId,
                title = activity.name,
                image = activity.image,
                date = DateDisplayHelper.getDisplayDate(
                    status = activity.statusEnum,
                    startDate = dateString,
                    endDate = endDateString,
                    completedDate = completedDateString,
                    location = StartDateLocation.ChallengeTile
                ),
                description = shortDescription,
                progressPercent = progress,
                progressMessageIcon = progressUpdateIconType,
                progressMessageText = progressUpdateText,
                labels = getCardLabels(activity),
                showOverlay = displayOverlay,
                overlayTopText = top,
                overlayBottomText = bottom,
                action = activity.actionEnum,
                totalPoints = activity.points.max,
                earnedPoints = activity.points.earned,
                hideDate = status == ActivityStatusEnum.complete || status == ActivityStatusEnum.ended || status == ActivityStatusEnum.gracePeriod,
            )

        }

        /**
         * Returns a new list that is empty for ended, complete or grace-period activities, or when
         * there are no labels. Label text must match exactly, including case; unknown texts are
         * skipped and repeated texts add repeated chips.
         */
        fun getCardLabels(activity: Activity): java.util.ArrayList<ChipEnum> {
            val cardLabels = ArrayList<ChipEnum>()
            if (activity.statusEnum != ActivityStatusEnum.ended && activity.statusEnum != ActivityStatusEnum.complete && activity.statusEnum != ActivityStatusEnum.gracePeriod) {
                val labels = activity.labels
                if (labels != null && labels.isNotEmpty()) {
                    for (label in labels) {
                        when (label.text) {
                            "Auto" ->
                                cardLabels.add(ChipEnum.Auto)
                            "Peer" ->
                                cardLabels.add(ChipEnum.Peer)
                            "Team" ->
                                cardLabels.add(ChipEnum.Team)
                            "Coach" ->
                                cardLabels.add(ChipEnum.Coach)
                            "Personal" ->
                                cardLabels.add(ChipEnum.Personal)
                            "Course" ->
                                cardLabels.add(ChipEnum.Course)
                        }
                    }
                }
            }
            return cardLabels
        }
    }
