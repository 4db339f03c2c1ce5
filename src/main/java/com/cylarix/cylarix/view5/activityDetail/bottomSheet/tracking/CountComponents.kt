/*
 * Renders the count-tracking content of a tracker bottom sheet. It shows a day switcher, an
 * optional notice that a coach or an automatic source does the tracking, up to three read-only
 * entries from other sources, and, unless tracking is disabled, an editable user count and a
 * delete option. TrackerModalComponentCountEntry reads everything from a TrackerBottomSheetState
 * and reports changes only through its callback parameters. A remembered, not-yet-tracked edit
 * value is cleared whenever the day changes, an entry is deleted, or the sheet's effect is
 * disposed.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate

import timber.log.Timber

@Composable
fun TrackerModalComponentCountEntry(
    bottomSheetState: ModalBottomSheetState,
    playTrackAnimation: Boolean,
    onPreviousDayPressed: () -> Unit,
    onNextDayPressed: () -> Unit,
    trackerBottomSheetState: TrackerBottomSheetState,
    deleteTrackerEntry: (String) -> Unit,
    createTrackerEntry: (LocalDate, Int) -> Unit,
    updateCountTrackerEntry: (SimpleCountTrackerEntry, Int) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // Without a date nothing can be tracked, so an error message replaces all content; the
    // non-null assertion on currentDate below depends on this early return.
    if (trackerBottomSheetState.currentDate == null) {
        GenericErrorMessage()
        return
    }

    // True when either coach-managed or automatic tracking applies; it hides the editable field
    // and lets ReadOnlyEntries show its no-progress fallback.
    val isDisableTracking =
        trackerBottomSheetState.isAuto || trackerBottomSheetState.isCoachManaged
    val trackingDate = trackerBottomSheetState.currentDate!!

    // Holds the parsed number the user has typed but not yet tracked; remember keeps it across
    // recompositions until it is reset to null.
    var editedUserValue by remember { mutableStateOf<Int?>(null) }

    // The effect is entered only while the sheet is not Hidden, and Unit as key means it is set up
    // once. Its onDispose runs when the effect leaves composition, either because the sheet became
    // Hidden or because this composable left the tree. It then clears the edit and reports the
    // dismissal.
    if (bottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(key1 = Unit) {
            onDispose {
                Timber.d("Dispose222222")
                editedUserValue = null
                onDismissBottomSheet.invoke()
            }
        }
    }

    // Starts from the user's own entry for the current date, or null when there is none; it is a
    // plain local, so assigning it does not by itself cause recomposition.
    var valueUser = trackerBottomSheetState.currentDateUserCountTrackerEntry?.countValue

    // Updates the user's existing entry if one exists, otherwise creates one for trackingDate;
    // e.g. no entry and value 5 leads to createTrackerEntry(trackingDate, 5).
    val updateUIOnTrack: (Int) -> Unit = { value ->
        valueUser = value
        trackerBottomSheetState.currentDateUserCountTrackerEntry?.let {
            updateCountTrackerEntry.invoke(it, value)
        }
            ?: run {
                createTrackerEntry.invoke(trackingDate, value)
            }
    }

    // True for a non-zero user count or for any entry from another source; e.g. a user count of 0
    // with one coach entry gives true, while null with an empty list gives false.
    val showTrackButton =
        (valueUser != null && valueUser != 0) ||
            trackerBottomSheetState.currentDateOtherCountTrackerEntries.isNullOrEmpty().not()

    Column {
        // Both day callbacks clear editedUserValue first, so typed text does not carry over to
        // another day.
        QuickTrackDateComponent(
            hasTracked = showTrackButton,
            playTrackAnimation = playTrackAnimation,
            currentDate = trackingDate,
            onPreviousDayPressed = {
                editedUserValue = null
                onPreviousDayPressed()
            },
            onNextDayPressed = {
                editedUserValue = null
                onNextDayPressed()
            },
            clickPreviousEnabled = trackerBottomSheetState.clickPreviousEnabled,
            clickNextEnabled = trackerBottomSheetState.clickNextEnabled,
            source = TrackerEntrySource.Normal,
        )
        Spacer(modifier = Modifier.height(14.dp))

        // Coach management wins over automatic tracking when both flags are set, so only one
        // notice ever appears.
        if (trackerBottomSheetState.isCoachManaged) {
            AutoMessageBaseBottomSheet(
                sourceText = stringResource(R.string.tracking_by_coach),
            )
        } else if (trackerBottomSheetState.isAuto) {
            AutoMessageBaseBottomSheet(
                sourceText = stringResource(R.string.tracking_automatically),
            )
        }

        ReadOnlyEntries(
            readOnlyEntries = trackerBottomSheetState.currentDateOtherCountTrackerEntries,
            units = trackerBottomSheetState.unitName.capitalize(),
            isDisableTracking = isDisableTracking,
        )

        if (!isDisableTracking) {
            // Shown only when tracking is enabled; typed text goes through displayStringToInt, so
            // non-numeric input is stored as 0.
            EditableUserCountInt(
                userCountValue = valueUser,
                units = trackerBottomSheetState.unitName.capitalize(),
                currentDate = trackingDate,
                fieldValidations = trackerBottomSheetState.trackerValidations,
                editedUserValue = editedUserValue,
                trackerEntryId = trackerBottomSheetState.currentDateUserCountTrackerEntry?.id,
                updateEditedUserValue = { value ->
                    editedUserValue = displayStringToInt(value)
                },
                updateUIOnTrack = updateUIOnTrack,
                deleteTrackerEntry = { trackerId ->
                    editedUserValue = null
                    deleteTrackerEntry.invoke(trackerId)
                },
            )
        }
        // Receives deleteTrackerEntry directly, without the editedUserValue reset that the
        // editable field's delete wrapper performs.
        if (trackerBottomSheetState.canDelete) {
            DeleteEntry(
                currentDateUserCountTrackerEntry = trackerBottomSheetState.currentDateUserCountTrackerEntry,
                deleteTrackerEntry = deleteTrackerEntry,
            )
        }
    }
}

@Composable
@PreviewLightDark
fun ReadOnlyEntryPreview() {
    ReadOnlyEntry(
        readOnlyEntry = SimpleCountTrackerEntry(
            "id",
            LocalDate.now(),
            TrackerEntryTypeEnum.Count,
            TrackerEntrySource.Coach,
            7,
        ),
        units = "Pretzels",
    )
}

/**
 * Draws one fixed-width row with a source-specific icon and a label combining the source, the
 * count and the units.
 */
@Composable
fun ReadOnlyEntry(
    readOnlyEntry: SimpleCountTrackerEntry,
    units: String,
) {
    // This when has no else branch, so as an expression it must cover every TrackerEntrySource
    // value; adding a source needs a branch here and in the text mapping below.
    val icon = when (readOnlyEntry.source) {
        TrackerEntrySource.Coach -> FA_ICON_REGULAR.UserCheck
        TrackerEntrySource.Device -> FA_ICON_REGULAR.WatchFitness
        TrackerEntrySource.UploadFile -> FA_ICON_REGULAR.FileCheck
        TrackerEntrySource.Normal -> FA_ICON_REGULAR.User
    }

    val readonlyTextEntry = when (readOnlyEntry.source) {
        TrackerEntrySource.Coach -> stringResource(R.string.tracking_source_coach)
        TrackerEntrySource.Device -> stringResource(R.string.tracking_source_device)
        TrackerEntrySource.UploadFile -> stringResource(R.string.tracking_source_file_upload)
        // Normal entries get no source label, so their text starts with a space; a Coach entry of
        // 7 with units "Pretzels" reads as the coach label, then "7 Pretzels".
        TrackerEntrySource.Normal -> ""
    }
    val valueText = "$readonlyTextEntry ${readOnlyEntry.countValue} " +
        "${units.capitalize()}"
    Row(
        modifier = Modifier
            .width(320.dp)
            .background(WRTheme.colors.surfaceAccent)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp,
            alignment = Alignment.CenterHorizontally,
        ),

        verticalAlignment = Alignment.CenterVertically,
    ) {
        FAIcon(
            regular = icon,
            fontSize = 20.sp,
            color = WRTheme.colors.primary,
        )

        Text(
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            text = valueText,
            style = WRTheme.WRTypography.labelLarge,
        )
    }
}

@Composable
@PreviewLightDark
fun ReadOnlyEntriesPreview() {
    // Two identical coach entries preview the stacked layout of several rows.
    val readOnlyEntries = arrayListOf<SimpleCountTrackerEntry>()
    readOnlyEntries.add(
        SimpleCountTrackerEntry(
            "id",
            LocalDate.now(),
            TrackerEntryTypeEnum.Count,
            TrackerEntrySource.Coach,
            7,
        ),
    )
    readOnlyEntries.add(
        SimpleCountTrackerEntry(
            "id",
            LocalDate.now(),
            TrackerEntryTypeEnum.Count,
            TrackerEntrySource.Coach,
            7,
        ),
    )
    ReadOnlyEntries(
        readOnlyEntries = readOnlyEntries,
        units = "Peaches",
        isDisableTracking = true,
    )
}

@Composable
fun ReadOnlyEntries(
    readOnlyEntries: ArrayList<SimpleCountTrackerEntry>? = null,
    units: String,
    isDisableTracking: Boolean,
) {
    // A null list and an empty list both fall through to the run branch below.
    readOnlyEntries?.takeIf { it.isNotEmpty() }?.let {
        // Read only entries (by coach, device, etc.)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // At most the first three entries are drawn; a list of five shows three rows. Inside
            // this branch the size check for the first entry always holds.
            if (readOnlyEntries.size >= 1) {
                ReadOnlyEntry(
                    readOnlyEntry = readOnlyEntries[0],
                    units = units.capitalize(),
                )
            }
            if (readOnlyEntries.size >= 2) {
                ReadOnlyEntry(
                    readOnlyEntry = readOnlyEntries[1],
                    units = units.capitalize(),
                )
            }
            if (readOnlyEntries.size >= 3) {
                ReadOnlyEntry(
                    readOnlyEntry = readOnlyEntries[2],
                    units = units.capitalize(),
                )
            }
        }
        // End of read only entries
    } ?: run {
        // The fallback message appears only when tracking is disabled; otherwise nothing is drawn
        // here, since the editable field follows.
        if (isDisableTracking) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                NoProgressMessageInline()
            }
        }
    }
}

/**
 * Parses a whole decimal number, returning 0 on any failure instead of throwing; "12" gives 12,
 * while "abc", "" and "3000000000" (beyond Int range) give 0.
 */
fun displayStringToInt(value: String): Int =
    try {
        Integer.parseInt(value)
    } catch (e: Exception) {
        Timber.d("Error: string to int")
        0
    }

@Composable
@PreviewLightDark
fun AutoMessageBottomSheetPreview() {
    AutoMessageBaseBottomSheet(sourceText = stringResource(id = R.string.tracking_by_coach))
}

/**
 * The two padding modifiers add up to 46dp on each horizontal side and 16dp on each vertical side
 * around the icon and text.
 */
@Composable
fun AutoMessageBaseBottomSheet(sourceText: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp, vertical = 8.dp)
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        FAIcon(
            regular = FA_ICON_REGULAR.ArrowsRotate,
            fontSize = 20.sp,
            color = WRTheme.colors.primary,
        )
        // The text starts with a space and joins the shared tracking phrase with the caller's
        // source phrase.
        Text(
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            text = " ${stringResource(R.string.tracking_will_be_done)} $sourceText",
            style = WRTheme.WRTypography.labelLarge,
        )
    }
}
