/*
 * Renders the yes/no tracking body of a bottom sheet for one date: a date navigator, a two-button
 * Yes/No row, and a footer saying where the value came from. TrackerModalComponentYesNoEntry reads
 * the shown date and any existing entry from TrackerBottomSheetState. It keeps a local pending
 * selection so a tap shows at once, and on a tap it creates or updates the entry through the
 * caller's callbacks. That selection is cleared when the day changes and when the sheet's dispose
 * effect runs. YesNoBottomRow places two YesNoButton2 halves that share a border, and
 * ReadOnlySource labels entries whose source is not Normal.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.YesNoValue
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate

import timber.log.Timber

@Composable
fun TrackerModalComponentYesNoEntry(
    bottomSheetState: ModalBottomSheetState,
    playTrackAnimation: Boolean,
    onPreviousDayPressed: () -> Unit,
    onNextDayPressed: () -> Unit,
    trackerBottomSheetState: TrackerBottomSheetState,
    deleteTrackerEntry: (id: String) -> Unit,
    createTrackerEntry: (LocalDate, yesNoValue: YesNoValue) -> Unit,
    updateYesNoTrackerEntry: (existingEntry: SimpleYesNoTrackerEntry, yesNoValue: YesNoValue) -> Unit,
    onDismissBottomSheet: () -> Unit
) {
    // With no date only the generic error is shown, and the !! on currentDate below depends on
    // this check.
    if (trackerBottomSheetState.currentDate == null) {
        GenericErrorMessage()
    } else {
        // Auto-tracked and coach-managed trackers can't be changed here, whatever the entry's
        // source.
        val isReadOnly = trackerBottomSheetState.isAuto || trackerBottomSheetState.isCoachManaged
        val currentDate = trackerBottomSheetState.currentDate!!
        // Pending value picked in this sheet. Undefined means nothing has been picked yet, so the
        // stored entry is shown instead. It has no remember keys, so only the explicit resets
        // below clear it.
        var selectedYesNoValue by remember {
            mutableStateOf(YesNoValue.Undefined)
        }

        Timber.d("selectedYesNoValue = $selectedYesNoValue")

        // The effect is only composed while the sheet is not Hidden. When a later recomposition
        // sees Hidden, the effect leaves composition and onDispose clears the selection and calls
        // onDismissBottomSheet. The Unit key keeps it from restarting on every recomposition.
        if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
            DisposableEffect(Unit) {
                onDispose {
                    Timber.d("Dispose222222")
                    selectedYesNoValue = YesNoValue.Undefined
                    onDismissBottomSheet()
                }
            }
        }


        // These wrappers clear the pending pick before changing day, so a tap made on one date is
        // not shown on the next. Each is remembered for as long as its callback instance stays the
        // same.
        val onPreviousDayPressedLocal = remember(onPreviousDayPressed) {
            {
                selectedYesNoValue = YesNoValue.Undefined
                onPreviousDayPressed()
            }
        }
        val onNextDayPressedLocal = remember(onNextDayPressed) {
            {
                selectedYesNoValue = YesNoValue.Undefined
                onNextDayPressed()
            }
        }

        // Sets the pending value first so the buttons update before the saved state comes back. It
        // then saves: create when the current date has no entry, otherwise update the existing
        // entry with the new value.
        val updateUIOnTrack: (yesNoValue: YesNoValue) -> Unit = { yesNoValue ->
            selectedYesNoValue = yesNoValue
            when (val existingEntry = trackerBottomSheetState.yesNoTrackerEntry) {
                null -> {
                    createTrackerEntry(currentDate, yesNoValue)
                }

                else -> {
                    updateYesNoTrackerEntry(existingEntry, yesNoValue)
                }
            }
        }


        // Any stored value other than Yes or No becomes Undefined, so neither button shows as
        // selected.
        val yesNoValue = when (val yesNoTrackerEntry = trackerBottomSheetState.yesNoTrackerEntry) {
            null -> {
                YesNoValue.Undefined
            }

            else -> when (yesNoTrackerEntry.yesNoValue) {
                YesNoValue.Yes -> YesNoValue.Yes
                YesNoValue.No -> YesNoValue.No
                else -> YesNoValue.Undefined
            }
        }

        // A missing entry counts as Normal, so a date with nothing tracked stays editable unless
        // the tracker is read-only.
        val source = when (val yesNoTrackerEntry = trackerBottomSheetState.yesNoTrackerEntry) {
            null -> {
                TrackerEntrySource.Normal
            }

            else -> {
                yesNoTrackerEntry.source
            }
        }

        // A pending pick overrides the stored value. With stored No and nothing picked, No is
        // shown. After tapping Yes, Yes is shown even if the state still holds No.
        var yesNoValueToUse = yesNoValue
        if (selectedYesNoValue != YesNoValue.Undefined) {
            yesNoValueToUse = selectedYesNoValue
        }

        Column {
            // True as soon as either the stored value or the pending pick is Yes or No.
            val showNextIcon = yesNoValueToUse != YesNoValue.Undefined
            QuickTrackDateComponent(
                hasTracked = showNextIcon,
                playTrackAnimation = playTrackAnimation,
                currentDate = currentDate,
                onPreviousDayPressed = onPreviousDayPressedLocal,
                onNextDayPressed = onNextDayPressedLocal,
                clickPreviousEnabled = trackerBottomSheetState.clickPreviousEnabled,
                clickNextEnabled = trackerBottomSheetState.clickNextEnabled,
                source = TrackerEntrySource.Normal,
            )
            // Taps only do something when the tracker is not read-only and the entry's source is
            // Normal. Otherwise a no-op is passed, and editable = false switches the buttons to
            // their dimmed colors.
            YesNoBottomRow(
                yesNoValueToUse,
                updateUIOnTrack = if (!isReadOnly && source == TrackerEntrySource.Normal) updateUIOnTrack else {
                    // readonly mode
                    {}
                },
                editable = !isReadOnly && source == TrackerEntrySource.Normal
            )
            // Footer priority: the coach-managed message comes first, then the automatic one, then
            // the source label.
            if (trackerBottomSheetState.isCoachManaged) {
                AutoMessageBaseBottomSheet(
                    stringResource(R.string.tracking_by_coach)
                )
            } else if (trackerBottomSheetState.isAuto) {
                AutoMessageBaseBottomSheet(
                    stringResource(R.string.tracking_automatically)
                )
            } else {
                ReadOnlySource(source)
            }
        }
    }
}


@Preview
@Composable
fun ReadOnlySourcePreview() {
    ReadOnlySource(TrackerEntrySource.Coach)
}

@Composable
fun ReadOnlySource(source: TrackerEntrySource) {
    // Normal entries get no label at all.
    if (source == TrackerEntrySource.Normal) {
        return
    }
    // The message and icon are chosen from the same source. Any source without its own case gets
    // an empty message and the generic user icon.
    val bottomMessage =
        when (source) {
            TrackerEntrySource.Coach -> stringResource(R.string.tracking_source_coach)
            TrackerEntrySource.Device -> stringResource(R.string.tracking_source_device)
            TrackerEntrySource.UploadFile -> stringResource(R.string.tracking_source_file_upload)
            else -> ""
        }

    val icon = when (source) {
        TrackerEntrySource.Coach -> FA_ICON_REGULAR.UserCheck
        TrackerEntrySource.Device -> FA_ICON_REGULAR.WatchFitness
        TrackerEntrySource.UploadFile -> FA_ICON_REGULAR.FileCheck
        else -> FA_ICON_REGULAR.User
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A fixed 320 by 32 dp pill, centered by the full-width Column around it.
        Row(
            modifier = Modifier
                .width(320.dp)
                .height(32.dp)
                .background(
                    WRTheme.colors.surfaceAccent,
                    RoundedCornerShape(8.dp)
                )
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            FAIcon(
                regular = icon,
                fontSize = 18.sp,
                color = WRTheme.colors.primary
            )
            Text(
                bottomMessage,
                style = WRTheme.WRTypography.labelMedium
            )
        }
    }
}

@Composable
fun YesNoBottomRow(
    yesNoValue: YesNoValue,
    updateUIOnTrack: (yesNoValue: YesNoValue) -> Unit,
    editable: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Each button takes weight 1f, so the two split this 220 dp width evenly.
        Row(
            modifier = Modifier
                .padding(vertical = 30.dp)
                .width(220.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            YesNoButton2(
                YesNoStyle.Left,
                YesNoValue.Yes,
                stringResource(R.string.general_yes),
                yesNoValue,
                updateUIOnTrack,
                editable
            )
            YesNoButton2(
                YesNoStyle.Right,
                YesNoValue.No,
                stringResource(R.string.general_no),
                yesNoValue,
                updateUIOnTrack,
                editable
            )
        }
    }
}


@Composable
fun RowScope.YesNoButton2(
    style: YesNoStyle,
    buttonValue: YesNoValue,
    buttonText: String,
    currentValue: YesNoValue,
    updateUIOnTrack: (yesNoValue: YesNoValue) -> Unit,
    editable: Boolean
) {

    // Only the outer corners are rounded, so the two halves together read as one pill.
    val leftShape =
        RoundedCornerShape(topStart = 100.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 100.dp)
    val rightShape =
        RoundedCornerShape(topStart = 0.dp, topEnd = 100.dp, bottomEnd = 100.dp, bottomStart = 0.dp)
    val shape: Shape
    val XOffSet: Dp
    when (style) {
        YesNoStyle.Left -> {
            shape = leftShape
            XOffSet = 0.dp
        }

        // Moving the right half 1 dp to the left overlaps the two borders, so the seam shows as
        // one line instead of two.
        YesNoStyle.Right -> {
            shape = rightShape
            XOffSet = (-1).dp
        }

        else -> {
            shape = rightShape
            XOffSet = 0.dp
        }
    }

    // Selection is plain equality, so with Undefined neither button is selected.
    val isSelected = buttonValue == currentValue
    // Colors depend on both editable and selected. When read-only, the unselected button's border
    // and text are dimmed. When editable, border color and black text stay the same and only the
    // fill marks the selection.
    val buttonColor = if (editable) {
        if (isSelected) Color(0xFFCCE8E6) else Color.White
    } else {
        if (isSelected) Color(0xFFBEC9C7) else Color.White
    }

    val borderColor = if (editable) {
        Color(0xFF6F7978)
    } else {
        if (isSelected) Color(0xFF6F7978) else Color(0x1F6F7978)
    }
    val textColor = if (editable) {
        Color.Black
    } else {
        if (isSelected) Color.Black else Color.LightGray
    }

    // The border is drawn before the clip, using the same shape, and a selected button gets a 2 dp
    // border. clickable is attached even when not editable, so read-only mode depends on the
    // caller passing a no-op.
    Box(
        modifier = Modifier
            .weight(1f)
            .offset(x = XOffSet)
            .height(50.dp)
            .border(
                if (isSelected) 2.dp else 1.dp,
                borderColor,
                shape
            )
            .clip(shape)
            .background(buttonColor)
            .clickable {
                // Sends this button's own value rather than toggling, so tapping the button that
                // is already selected sends the same value again.
                updateUIOnTrack(buttonValue)
            },
        contentAlignment = Alignment.Center
    ) {

        Text(
            text = buttonText,
            color = textColor,
            style = WRTheme.WRTypography.labelLarge,
            modifier = Modifier.padding(8.dp)
        )
    }
}
