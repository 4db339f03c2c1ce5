/*
 * Shows a start-date form for joining a personal challenge. It has an optional heading with a name
 * and description, an optional peer-to-peer checkbox, a calendar limited to days from the current
 * Chicago-local day through maxDate, and Cancel plus Join or Next buttons. The caller owns the
 * peer-to-peer flag. The checkbox asks the caller to flip it, and the flag's current value picks
 * both the confirm label and which callback gets the chosen date. The date picker state is
 * remembered inside the form, and the confirm button reads it only when pressed.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

import timber.log.Timber

/**
 * Renders the form in the IDE preview with fixed sample values and no-op callbacks.
 */
@Preview
@Composable
fun Join2DatePreview(){
    val clickJoinNext: (date: String) -> Unit = { date -> }
    Join2Date(
        dismissSheet = {},
        isPeerToPeerEnabled = true,
        maxDate = 3333,
        name = "My Big Challenge",
        description = "Let's rack up some points",
        clickJoinChallengeWithStartDate = {},
        clickNextPeerToPeer = {},
        isPeerToPeer = true,
        updatePeerToPeer = { _ -> },
         initialSelectedDate = 8
    )
}



/**
 * maxDate and initialSelectedDate are epoch milliseconds. maxDate is compared directly against the
 * picker's UTC-midnight day values, and a null initialSelectedDate falls back to the current
 * instant.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Join2Date(
    dismissSheet: () -> Unit,
    isPeerToPeerEnabled: Boolean,
    maxDate: Long,
    name: String?,
    description: String?,
    clickJoinChallengeWithStartDate: (date: Long) -> Unit,
    clickNextPeerToPeer: (date: Long) -> Unit,
    isPeerToPeer: Boolean,
    updatePeerToPeer: (Boolean) -> Unit,
    initialSelectedDate: Long?
) {
    // background comes before padding so the white also fills the 20dp inset, and vertical
    // scrolling keeps the calendar and buttons reachable on short screens.
    val itemStart = Modifier
        .background(Color.White)
        .padding(20.dp)
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())


    Column(
        itemStart,
        Arrangement.Top,
        Alignment.Start
    ) {
        // Draws nothing unless both name and description are non-null and non-empty.
        CustomPersonalSection(name = name, description = description)

        Text(
            text = stringResource(R.string.personal_select_start_date),
            style = WRTheme.wRTypography.titleMedium
        )

        Spacer(modifier = Modifier.height(6.dp))
        // Row to align checkbox to form
        if (isPeerToPeerEnabled){
            // The checkbox row is composed only when peer-to-peer is enabled. When it is hidden,
            // isPeerToPeer still decides the button label and callback.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The new checked value is ignored and the negation of the current flag is sent
                // instead. The box visibly changes only after the caller passes the updated
                // isPeerToPeer back in.
                Checkbox(
                    checked = isPeerToPeer,
                    onCheckedChange = { _ ->
                        updatePeerToPeer(!isPeerToPeer)
                    }

                )
                Text(
                    style = WRTheme.wRTypography.titleSmall,
                    text = stringResource(R.string.personal_make_peertopeer)
                )
            }
        }

        // Uses a fixed Chicago zone, not the device zone, so "today" is the same for every user.
        val chicagoTime = ZonedDateTime.now(ZoneId.of("America/Chicago"))
        val epochMillis = chicagoTime.toInstant().toEpochMilli()
        // Takes the Chicago-local calendar date and encodes its start as UTC midnight, the same
        // form the picker uses for days. For example, at 23:30 Chicago on the 5th (05:30 UTC on
        // the 6th), the bound is the 5th at 00:00 UTC, so the 5th stays selectable.
        val todayUtcMidnightMillis = chicagoTime.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        // Without a caller value, the initial selection is the current instant rather than a
        // midnight value, and the picker shows the day containing it.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDate ?: epochMillis,
            initialDisplayMode = DisplayMode.Picker,
            selectableDates = object : SelectableDates {
                // The picker passes each candidate day as its UTC-midnight millis. A day is
                // selectable only when that value is at or after the UTC midnight of the current
                // Chicago-local day and at or before maxDate. Both bounds are inclusive.
                override fun isSelectableDate(utcTimeMillis: Long): Boolean {
                    return utcTimeMillis >= todayUtcMidnightMillis && utcTimeMillis <= maxDate
                }

                // Rejects only years before the current Chicago year. The upper limit comes from
                // the maxDate check on each day.
                override fun isSelectableYear(year: Int): Boolean {
                    return year >= chicagoTime.year
                }
            }
        )



        Spacer(modifier = Modifier.height(12.dp))


        BoxWithConstraints {    // This provides max width info
            // Scale down only when the available width is not larger than the required width
            val scale = remember(maxWidth) {
                // Above 360dp no scaling is applied. At 300dp the factor is 300/360, about 0.83.
                if (maxWidth > 360.dp) {
                    1f
                } else {
                    (maxWidth / 360.dp)
                }
            }

            // requiredWidthIn forces the calendar to lay out at least 360dp wide even in a
            // narrower parent. scale only shrinks the drawing, so the measured layout stays at the
            // forced width.
            Box(
                modifier = Modifier.requiredWidthIn(min = 360.dp).scale(scale),
                contentAlignment = Alignment.TopStart
            ) {
                // The mode toggle is hidden, so only the calendar view set by initialDisplayMode
                // is offered.
                DatePicker(
                    state = datePickerState,
                    modifier = Modifier.fillMaxWidth(),
                    title = null,
                    showModeToggle = false,
                    colors = DatePickerDefaults.colors(
                        containerColor = WRTheme.colors.white,
                        selectedDayContainerColor = WRTheme.colors.primary,
                    ),
                )
            }
        }


        // Row of cancel and next / join buttons
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

            // The Cancel row is pinned to the start and the confirm row to the end of the same
            // full-width Box.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.Top
            ) {
                WRButton(
                    label = stringResource(R.string.general_cancel),
                    color = WRColor.primary,
                    style = WRButtonStyle.Text,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.FullWidth,
                    action = remember(dismissSheet) {
                        {
                            // Any exception thrown by dismissSheet is logged at debug level and
                            // swallowed, so the sheet stays open without crashing.
                            try {
                                dismissSheet()
                            } catch (e: Exception) {
                                Timber.d("Invalid")
                            }

                        }
                    }
                )
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.Top
            ) {
                // The label reads Next when peer-to-peer is on and Join otherwise, matching the
                // callback chosen below.
                WRButton(
                    label = stringResource(if (isPeerToPeer) R.string.general_next else R.string.general_join),
                    color = WRColor.primary,
                    style = WRButtonStyle.Filled,
                    state = WRButtonState.Normal,
                    width = WRButtonWidth.Normal,
                    action = remember(
                        datePickerState,
                        isPeerToPeer,
                        clickNextPeerToPeer,
                        clickJoinChallengeWithStartDate
                    ) {
                        {
                            try {
                                // Pressing the button does nothing when no date is selected.
                                // Otherwise the selected day's UTC-midnight millis is passed on.
                                datePickerState.selectedDateMillis?.let {
                                    // Peer-to-peer sends the date to the next step. Otherwise it
                                    // joins directly with that start date, and exceptions from
                                    // either callback are logged and swallowed.
                                    if (isPeerToPeer) {
                                        clickNextPeerToPeer(it)
                                    } else {
                                        clickJoinChallengeWithStartDate(it)
                                    }

                                }
                            } catch (e: Exception) {
                                Timber.d("Invalid")
                            }
                        }
                    }
                )

            }
        }


    }
}

/**
 * Shows the challenge name over its description with 32dp of vertical padding, or nothing at all.
 */
@Composable
fun CustomPersonalSection(
    name: String?,
    description: String?
) {

    // An empty string counts as missing here, but a string of spaces still renders.
    if (name == null || name.isEmpty() || description == null || description.isEmpty()) {
        return
    }

    Column(
        modifier = Modifier.padding(vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = name,
            style = WRTheme.wRTypography.titleSmall
        )
        Text(
            text = description,
            style = WRTheme.wRTypography.bodyMedium
        )
    }

}
