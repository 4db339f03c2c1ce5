/*
 * Renders the date header of a quick-track challenge screen: a top row with the day label, an
 * optional check-mark animation and an optional icon for where an entry came from, above a row
 * showing the full date between back and forward chevrons. QuickTrackDateComponent builds its
 * display data once through QuickTrackDateUIHelper and passes the pieces to TopRow and
 * TrackingDate. Moving between days is left to the caller's callbacks. A chevron calls its
 * callback only when the computed data enables that direction, and only after logging a Pendo
 * event and giving haptic feedback. The preview wraps a sample tracker from getTracker in a
 * YesNoTrackerHelper.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronLeft
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.HowToReg
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerData
import com.cylarix.cylarix.network2.TrackerUserMetrics
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackDateUIHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.YesNoTrackerHelper
import java.time.LocalDate

@Composable
fun HasNotStartedComponentPreview(
) {
    // Empty lists and no-op lambdas let the component render in a preview with no real data or
    // callbacks.
    val yesNoTrackerHelper = YesNoTrackerHelper("challengeID", getTracker(), arrayListOf(), { _, _, _ -> }, { _, _, _ -> }, {}, null)

    QuickTrackDateComponent(
        justTracked = false,
        playTrackAnimation = false,
        currentDate = LocalDate.now(),
        programStartDate = "2023-08-28T12:54:08.9341287Z",
        tracker = null,
        trackerHelper = yesNoTrackerHelper,
        {},
        {},
        null
    )
}

/**
 * Sample tracker of type "YesNo" with zeroed metrics and empty lists, used only by the preview
 * above.
 */
fun getTracker(): Tracker {
    val trackerData =  TrackerData("TrackerId", "TrackerName", "TrackerIcon", "YesNo", TrackerUserMetrics(0f, "","","",""), arrayListOf(), arrayListOf())
    return Tracker(trackerData)
}


@Composable
fun QuickTrackDateComponent(justTracked: Boolean, playTrackAnimation: Boolean, currentDate: LocalDate, programStartDate: String, tracker: Tracker?, trackerHelper: QuickTrackerHelper, onPreviousDayPressed: () -> Unit, onNextDayPressed: () -> Unit, source: String?) {

    // The data is recomputed on every recomposition. The program start string is converted by
    // DateUtil2.toDateNonHRA before the helper compares it with currentDate, the tracker and
    // trackerHelper.
    val quickTrackDateUIData = QuickTrackDateUIHelper.getQuickTrackDateUIData(currentDate, DateUtil2.toDateNonHRA(programStartDate), tracker, trackerHelper)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
    ) {
        // The check mark shows when either the computed data reports an entry or the caller passes
        // justTracked. playTrackAnimation separately decides whether that mark animates.
        TopRow(dayOfWeek = quickTrackDateUIData.friendlyDate,  (quickTrackDateUIData.hasTracked || justTracked), playTrackAnimation, source)

        // The enabled flags only grey out and mute the chevrons; the callbacks themselves decide
        // which day comes next.
        TrackingDate(quickTrackDateUIData.fullDateDisplay, onPreviousDayPressed, onNextDayPressed, quickTrackDateUIData.clickPreviousEnabled, quickTrackDateUIData.clickNextEnabled)
    }
}

@Composable
fun TopRow(dayOfWeek: String, showTrackedAnimation: Boolean, playTrackAnimation: Boolean, source: String?) {

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
    ) {
        // The check image and the source icon are both anchored to the centred day text, so they
        // sit to its right and left.
        val (checkImage, dayOfWeekText, icon) = createRefs()

        if (showTrackedAnimation) {

            Box(modifier = Modifier.constrainAs(checkImage) {
                start.linkTo(dayOfWeekText.end)
                top.linkTo(dayOfWeekText.top)
            }, contentAlignment = Alignment.TopStart) {
                CheckMarkAnimation(playTrackAnimation)
            }
        }

        val complianceMessage = TextStyle(
            color = colorResource(id = R.color.homepage_section_title),
            fontSize = 14.sp,
            fontFamily = FontFamily.SansSerif
            )

        Text(
            text = dayOfWeek,
            modifier = Modifier.constrainAs(dayOfWeekText) {
                // Centres the label both ways within the 40.dp row, which gives the other two
                // views a fixed anchor.
                centerTo(parent)
            },
            style = complianceMessage
        )


        // Entries made by a coach or through an upload show an icon for their origin
        if (source != null && (source == "coach" || source == "biometricupload" || source == "trackerfeed")) {
            // "coach" gets HowToReg, while "biometricupload" and "trackerfeed" share UploadFile. A
            // null or any other source skips this block, so no icon is drawn.
            val iconImage = if(source == "coach") {
                Icons.Outlined.HowToReg
            } else {
                Icons.Outlined.UploadFile
            }
            Icon(
                iconImage,
                contentDescription = "Source",
                modifier = Modifier
                    .width(22.dp)
                    .height(22.dp)
                    .constrainAs(icon) {
                        // Only the end edge is linked, so the icon ends at the text's start and
                        // has no vertical constraint.
                        end.linkTo(dayOfWeekText.start)
                    }
                )
        }
    }
}

@Composable
fun TrackingDate(dayOfWeekDateDisplay: String, onPreviousDayPressed: () -> Unit, onNextDayPressed: () -> Unit, clickPreviousEnabled: Boolean, clickNextEnabled: Boolean) {

    val secondaryGray = CommonColors.secondaryGray

    val tertiaryGray = CommonColors.tertiaryGray

    val hapticFeedback = LocalHapticFeedback.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
        ) {
        // The chevron stays clickable even when disabled; in that case the click does nothing and
        // only the tint shows the state.
        Icon(Icons.Outlined.ChevronLeft, contentDescription = "You Screen Bottom Row Icon", modifier = Modifier
            .size(40.dp)
            .clickable {
                // The event is logged and the haptic feedback given before the callback, and only
                // when stepping back is allowed.
                if (clickPreviousEnabled) {
                    PendoHelper.trackEvent(PendoEvent.Date_Arrow_Back_AnyChallenge)
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onPreviousDayPressed()
                }
            }, tint = if (clickPreviousEnabled) secondaryGray else tertiaryGray)

        val checkinDateText = TextStyle(
            color = colorResource(id = R.color.homepage_section_title),
            fontSize = 22.sp,
            fontFamily = FontFamily.SansSerif
            )
        Text(text = dayOfWeekDateDisplay,
             modifier = Modifier.padding(horizontal = 20.dp),
             style = checkinDateText)
        Icon(
            Icons.Outlined.ChevronRight,
            contentDescription = "You Screen Bottom Row Icon",
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    // Same order as the back chevron: Pendo event, then a LongPress haptic, then
                    // the caller's callback, all skipped when forward is disabled.
                    if (clickNextEnabled) {
                        PendoHelper.trackEvent(PendoEvent.Date_Arrow_Forward_AnyChallenge)
                        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                        onNextDayPressed()
                    }
                },
            tint = if (clickNextEnabled) secondaryGray else tertiaryGray
        )
    }
}

@Composable
fun CheckMarkAnimation(playTrackAnimation: Boolean) {

    // The composition is loaded from the app's assets and is null until loading finishes, so
    // nothing is drawn before then.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("lottie_checkmark.json"))

    // isPlaying is always true with one iteration, so this value runs once from the start each
    // time the composable enters composition.
    val animatedProgress by animateLottieCompositionAsState(composition = composition, isPlaying = true, restartOnPlay = false, speed = 1f, iterations = 1)

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.size(30.dp)
    ) {

        // With playTrackAnimation false, the animated value is ignored and a constant progress is
        // used instead, so the mark does not animate in.
        val progress = if (playTrackAnimation) animatedProgress else 100f

        // Drawn at 200.dp inside the 30.dp Column set above.
        LottieAnimation(
            composition = composition,
            progress = progress,
            modifier = Modifier.size(200.dp)
        )
    }
}
