/*
 * Draws a yes/no quick-track card for one day: a date header with previous and next day steps, a
 * Yes/No button pair and the tracking history below. Three pieces of remembered state drive it:
 * the shown date, a value tapped during this visit, and whether the track animation should play. A
 * button tap checks whether the day's stored entry may be edited, logs the answer, writes it
 * through the helper, then flags the local selection, requests a data refresh and marks the home
 * screen for refresh. Until the day changes, a tapped value overrides the stored entry shown for
 * that date.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view3.home.helper.HomeRefreshHelper
import com.cylarix.cylarix.view3.tracking.YesNoValue
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.YesNoTrackerHelper
import java.time.LocalDate

@Composable
fun NewYesNoTrackingSection(
    programStartDate: String,
    tracker: Tracker,
    quickTrackHelper: YesNoTrackerHelper,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    trackerStub: TrackerStub,
    refreshData: () -> Unit,
    trackerEntries: ArrayList<GetTrackerEntriesResponseData>,
    programTypeEnum: V3Program.TypeEnum,
    isProgressTabFullyLoaded: Boolean
) {
    var currentDate by remember { mutableStateOf(LocalDate.now()) }
    // Holds a value tapped for the current date before refreshed entries arrive; Undefined means
    // nothing was tapped on this date yet.
    var selectedValue by remember { mutableStateOf<YesNoValue>(YesNoValue.Undefined) }
    var playTrackAnimation by remember { mutableStateOf(false) }

    val onPreviousDayPressed = remember {
        {
            // Cleared before moving the date so a tap made on one day is not shown as the answer
            // for the neighbouring day, and the animation does not replay there.
            selectedValue = YesNoValue.Undefined
            playTrackAnimation = false
            currentDate = currentDate.minusDays(1)
        }
    }
    val onNextDayPressed = remember {
        {
            selectedValue = YesNoValue.Undefined
            playTrackAnimation = false
            currentDate = currentDate.plusDays(1)
        }
    }

    // Keyed on refreshData so the callback is rebuilt when a new refresh lambda arrives rather
    // than calling an old one.
    val updateUIOnTrack: (YesNoValue) -> Unit = remember(refreshData) {
        { newValue ->
            selectedValue = newValue
            // Turned on only by a tap, so the date header animates after tracking but not when the
            // user just moves between days.
            playTrackAnimation = true
            refreshData()
            HomeRefreshHelper.setIsDirty()
        }
    }

    // Stored answer for the shown date, looked up from the loaded tracker entries.
    val newValue = NewTrackerHelper.getYesNoValueByDate(trackerEntries, currentDate)
    // Example: the entries say No for today and the user taps Yes; selectedValue is Yes, so Yes is
    // shown at once even though trackerEntries still holds No until the refresh returns.
    val yesNoValueByDate = if (selectedValue != YesNoValue.Undefined) selectedValue else newValue
    // Source of the date's stored entry, passed to the header alongside the date.
    val sourceByDate = NewTrackerHelper.getSourceByDate(trackerEntries, currentDate)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The date header and buttons appear only once the progress tab has fully loaded.
        if (isProgressTabFullyLoaded) {
            QuickTrackDateComponent(
                selectedValue != YesNoValue.Undefined,
                playTrackAnimation,
                currentDate,
                programStartDate,
                tracker,
                quickTrackHelper,
                onPreviousDayPressed,
                onNextDayPressed,
                sourceByDate
            )
            YesNoBottomRow2(tracker, currentDate, yesNoValueByDate, quickTrackHelper,
                updateUIOnTrack, trackerEntries)
        }
        // Qualified so the plain overload is used rather than ColumnScope.AnimatedVisibility
        androidx.compose.animation.AnimatedVisibility(
            visible = !isProgressTabFullyLoaded,
            exit = fadeOut(animationSpec = tween(100))
        ) {
        }
        // The history section is always drawn, whether or not the tab has loaded.
        TrackingHistorySection(
            programStartDate,
            isCoachOnly,
            isDisableTracking,
            trackerStub,
            false,
            programTypeEnum
        )
    }
}

/**
 * Lays out the Yes and No buttons side by side with the same current value, so at most one is
 * highlighted. Undefined highlights neither. Both write through the helper's setValue.
 */
@Composable
fun YesNoBottomRow2(
    tracker: Tracker?,
    currentDate: LocalDate,
    yesNoValueByDate: YesNoValue,
    quickTrackHelper: YesNoTrackerHelper,
    updateUIOnTrack: (YesNoValue) -> Unit,
    trackerEntries: ArrayList<GetTrackerEntriesResponseData>
) {

    Row(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        YesNoButton2(
            YesNoStyle.Left,
            YesNoValue.Yes,
            "Yes",
            quickTrackHelper::setValue,
            yesNoValueByDate,
            tracker,
            currentDate,
            updateUIOnTrack,
            trackerEntries
        )
        YesNoButton2(
            YesNoStyle.Right,
            YesNoValue.No,
            "No",
            quickTrackHelper::setValue,
            yesNoValueByDate,
            tracker,
            currentDate,
            updateUIOnTrack,
            trackerEntries
        )
    }
}

/**
 * One half of the segmented Yes/No control. A tap may be ignored when the stored entry cannot be
 * edited. Otherwise it logs the answer, stores it for currentDate, updates the parent's state and
 * gives haptic feedback.
 */
@Composable
fun RowScope.YesNoButton2(
    style: YesNoStyle,
    buttonValue: YesNoValue,
    buttonText: String,
    setValue: (date: LocalDate, value: YesNoValue) -> Unit,
    currentValue: YesNoValue,
    tracker: Tracker?,
    currentDate: LocalDate,
    updateUIOnTrack: (YesNoValue) -> Unit,
    trackerEntries: ArrayList<GetTrackerEntriesResponseData>
) {

    val lRadiusCorner = RoundedCornerShape(
        topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp
    )
    // Starts with right-hand rounding and is swapped to the left shape for the Left style, so the
    // pair reads as a single pill.
    var rRadiusCorner = RoundedCornerShape(
        topStart = 0.dp, topEnd = 8.dp, bottomEnd = 8.dp, bottomStart = 0.dp
    )
    if (style == YesNoStyle.Left) {
        rRadiusCorner = lRadiusCorner
    }

    // Shifting the right button 1dp left lays its border over the left button's, so the seam shows
    // one 1dp line rather than two.
    val leftPadding = if (style == YesNoStyle.Right) (-1).dp else 0.dp
    val isSelected = buttonValue == currentValue

    val buttonColor = if (isSelected) {
        // Selected fill is the brand colour at a quarter opacity.
        ComposeBrandHelper.composeBrandingColor.copy(alpha = 0.25f)
    } else {
        Color.White
    }

    val haptic = LocalHapticFeedback.current

    Box(
        modifier = Modifier.weight(1f).offset(leftPadding)
            .border(1.dp, colorResource(R.color.tracker_button_disabled), rRadiusCorner)
            .clip(rRadiusCorner).background(buttonColor).clickable {
                // Without a stored entry for the date the tap always proceeds. With one, the
                // entry's source decides whether it may be changed.
                val trackerEntriesByDate = NewTrackerHelper.getTrackerEntryByDate(trackerEntries, currentDate)
                if (trackerEntriesByDate != null) {
                    if (!NewTrackerHelper.canUserEdit(trackerEntriesByDate.source)) {
                        // A non-editable entry makes the tap do nothing: no event, no write, no
                        // haptic.
                        return@clickable
                    }
                }
                // The event is chosen by the button's label, so any label other than "Yes" logs
                // the No event.
                if (buttonText == "Yes") {
                    PendoHelper.trackEvent(PendoEvent.Yes_Response_YesNoChallenge)
                } else {
                    PendoHelper.trackEvent(PendoEvent.No_Response_YesNoChallenge)
                }

                // The value is written first. updateUIOnTrack then triggers refreshData, which
                // reloads entries that should include the write.
                setValue(currentDate, buttonValue)
                updateUIOnTrack(buttonValue)
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }, contentAlignment = Alignment.Center
    ) {
        Text(
            text = buttonText,
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                color = colorResource(R.color.homepage_section_title),
                fontSize = 22.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                fontFamily = FontFamily.SansSerif

            )
        )
    }
}
