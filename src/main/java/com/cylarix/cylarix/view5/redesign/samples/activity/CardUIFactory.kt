/*
 * Builds sample activity cards that share one id, title and description, and leaves the status,
 * dates, labels, overlay, action, points and progress to the caller.
 */
package com.cylarix.cylarix.view5.redesign.samples.activity

import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.StartDateLocation
import com.cylarix.cylarix.view5.challengeTiles.ActivityCardUI
import com.cylarix.cylarix.view5.challengeTiles.ChipEnum
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR

import java.util.ArrayList

/**
 * Holds no state, so each card depends only on the arguments to getCard and on what
 * DateDisplayHelper returns for them.
 */
object CardUIFactory {

    /**
     * Every parameter has a default, so getCard() alone gives an active card with no labels, no
     * action, no overlay, 200 total points, none earned, 40% progress and a Bullhorn message icon
     * without text. The date text is derived from the status and both dates for the challenge-tile
     * location, and each call constructs a new ActivityCardUI.
     */
    fun getCard(status: ActivityStatusEnum=ActivityStatusEnum.active,
                showOverlay: Boolean = false,
                overlayTopText:String="",
                overlayBottomText:String="",
                labels: ArrayList<ChipEnum>? = null,
                startDate: String? = null,
                endDate: String? = null,
                action: ActionEnum = ActionEnum.None,
                totalPoints: Int = 200,
                earnedPoints: Int = 0,
                progressPercent: Float = .4f,
                progressMessageIcon: FA_ICON_REGULAR? = FA_ICON_REGULAR.Bullhorn,
                progressMessageText: String?  = null)
    : ActivityCardUI
    {
        // The id, title and description are fixed and the date is always shown, so cards from this
        // factory differ only by the parameters.
        val cardUI = ActivityCardUI(status = status,
            id = "id",
            date = DateDisplayHelper.getDisplayDate(status, startDate,
                endDate, null, StartDateLocation.ChallengeTile),
            title="Pick-A-Book Challenge!!",
            description = "Pick 5 books to read this month.",
            progressPercent = progressPercent,
            progressMessageIcon = progressMessageIcon,
            progressMessageText = progressMessageText,
            labels = labels,
            showOverlay = showOverlay,
            overlayTopText= overlayTopText,
            overlayBottomText = overlayBottomText,
            action= action,
            totalPoints = totalPoints,
            earnedPoints = earnedPoints,
            hideDate = false
        )

        return cardUI
    }
}
