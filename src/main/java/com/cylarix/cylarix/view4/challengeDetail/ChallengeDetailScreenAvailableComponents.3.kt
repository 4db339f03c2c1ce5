package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.WideBrandingColorButton
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Start-date step of joining an available challenge, with an optional peer-to-peer checkbox that
 * switches the action from joining to moving on to the next screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailableChallengeSelectDateComponent(
    viewModel: ChallengeDetailViewModel,
    hideBottomSheet: () -> Unit,
    toggleOnFirstScreen: () -> Unit,
    selectedDate: OffsetDateTime?,
    setSelectedDate: (OffsetDateTime) -> Unit,
    allowPeerToPeer: Boolean,
    checkedState: Boolean,
    toggleCheckedState: () -> Unit,
    initialSelectedDate: Long
) {

    val scope = rememberCoroutineScope()
    var showInfoDialog by remember {
        mutableStateOf(false)
    }
    // Remembered so the same lambda instance is passed on every recomposition; it flips the dialog
    // open or closed.
    val toggleShowInfoDialog: () -> Unit = remember { { showInfoDialog = !showInfoDialog } }
    // Guards against joining more than once on repeated taps
    var clickEnabled by remember {
        mutableStateOf(true)
    }

    Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()) {

        if (showInfoDialog) {
            PeerToPeerInfoDialog(toggleShowInfoDialog)
        }

        Text(
            text = stringResource(id = R.string.available_program_select_start_date),
            modifier = Modifier.padding(top = 8.dp, start = 25.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal
            ),
        )

        // The checkbox and info icon are shown only when the challenge allows peer-to-peer, so
        // checkedState matters only in that case.
        if (allowPeerToPeer) {
            Row(
                modifier = Modifier
                    .height(65.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .clickable {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The new value from the checkbox is dropped; the caller's toggle decides the
                    // state.
                    Checkbox(
                        checked = checkedState,
                        onCheckedChange = { toggleCheckedState() },
                        colors = CheckboxDefaults.colors(ComposeBrandHelper.composeBrandingColor)
                    )
                    Text(
                        text = stringResource(id = R.string.available_program_make_peer_to_peer),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.SansSerif
                        ),
                    )
                }
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Info",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { toggleShowInfoDialog() },
                    tint = colorResource(id = R.color.tracker_button_disabled)
                )
            }
        }
        // The state is remembered, so initialSelectedDate only sets the first selection; later
        // changes to it are ignored. Only days accepted by AvailableChallengeSelectableDates can
        // be picked.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDate,
            initialDisplayMode = DisplayMode.Picker,
            selectableDates = AvailableChallengeSelectableDates,
        )
        DatePicker(
            state = datePickerState,
            title = null,
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                selectedDayContentColor = Color.White,
                selectedDayContainerColor = ComposeBrandHelper.composeBrandingColor
            ),
        )

        // This runs on every recomposition while a date is selected, so the caller receives the
        // same date again each time. The picker reports UTC midnight of the chosen day, so reading
        // it at UTC keeps the calendar date. For example, a picked day becomes that date at 00:00Z
        // whatever the device zone.
        datePickerState.selectedDateMillis?.let {
            val instant = Instant.ofEpochMilli(it)
            setSelectedDate(instant.atOffset(ZoneOffset.UTC))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.general_cancel),
                    modifier = Modifier.clickable {
                        scope.launch {
                            hideBottomSheet()
                        }
                    }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // The label follows the checkbox: "Next" when peer-to-peer is checked, "Join"
                // otherwise.
                WideBrandingColorButton(
                    if (checkedState) {
                        stringResource(R.string.general_next)
                    } else {
                        stringResource(R.string.general_join)
                    },
                    true,
                    {
                        // Nothing happens until a date is chosen. When checked, this moves to the
                        // peer-to-peer step instead of joining. Otherwise it joins once:
                        // clickEnabled is never set back to true here, so later taps do nothing
                        // while this composition lives.
                        if (selectedDate != null) {
                            if (checkedState) {
                                toggleOnFirstScreen()
                            } else {
                                if (clickEnabled) {
                                    clickEnabled = false
                                    viewModel.joinPersonalChallenge(selectedDate)
                                }
                            }
                        }
                    })
            }
        }
    }
}
