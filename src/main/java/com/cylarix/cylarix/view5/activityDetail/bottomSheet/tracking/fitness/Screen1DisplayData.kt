/*
 * Shows one day's fitness tracker entries inside a tracking bottom sheet. FitnessDisplayData
 * stacks the date navigator, the entry list and an optional coach or automatic banner, and lays a
 * new-entry button over the bottom of that stack. DisplayDataComponent either shows an empty-state
 * message or joins otherData and userData into one lazy list of FitnessTrackerEntryComponent
 * cards. The coach, automatic, multi-tracker and previous/next flags are read from the shared
 * TrackerBottomSheetState, and every user action goes back to the caller through the lambdas
 * passed in. The previews feed empty lists or copies of getMockEntry.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerOption
import com.cylarix.cylarix.network3.TrackerEntrySource
import com.cylarix.cylarix.network3.TrackerEntryTypeEnum
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.AutoMessageBaseBottomSheet
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.NoProgressMessageInline
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.NoProgressMessageStacked
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.QuickTrackDateComponent
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetState
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardFormatEnum
import com.cylarix.cylarix.view5.challengeTiles.CoachChip
import com.cylarix.cylarix.view5.challengeTiles.DeviceChip
import com.cylarix.cylarix.view5.challengeTiles.UploadChip
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import com.meritain.CylaRix.R

import java.time.LocalDate

import timber.log.Timber

/**
 * Preview with both lists empty, so DisplayDataComponent takes its empty-state branch; the 400dp
 * Column gives that branch's fillMaxHeight a bounded height to fill.
 */
@Preview
@Composable
fun FitnessDisplayDataEmptyPreview() {
    val trackerBottomSheetState = TrackerBottomSheetState()
    var otherData = arrayListOf<SimpleFitnessTrackerEntry>()
    val playTrackAnimation = false
    // With noData false, QuickTrackDateComponent receives true as its first argument, because
    // FitnessDisplayData passes the negated flag.
    val noData = false
    val currentDate = LocalDate.now()
    val userData = arrayListOf<SimpleFitnessTrackerEntry>()
    val unitName = "Boxes"
    val isDisableTracking = false
    val clickNewEntry = {}
    val onPreviousDayPressed = {}
    val onNextDayPressed = {}
    val editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit = { _, _ -> }


    Column(
        modifier = Modifier.height(400.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {


        //component for the fitness display
        FitnessDisplayData(
            playTrackAnimation,
            noData,
            currentDate,
            trackerBottomSheetState,
            otherData,
            userData,
            unitName,
            isDisableTracking,
            clickNewEntry,
            onPreviousDayPressed,
            onNextDayPressed,
            editFitnessEntry
        )

    }

}


/**
 * Preview with three mock entries in otherData and nothing in userData, so the list branch draws
 * three identical device cards.
 */
@Preview
@Composable
fun FitnessDisplayDataPreview() {
    val trackerBottomSheetState = TrackerBottomSheetState()
    var otherData = arrayListOf<SimpleFitnessTrackerEntry>()
    val playTrackAnimation = false
    val noData = false
    val currentDate = LocalDate.now()
    val userData = arrayListOf<SimpleFitnessTrackerEntry>()
    val unitName = "Boxes"
    val isDisableTracking = false
    val clickNewEntry = {}
    val onPreviousDayPressed = {}
    val onNextDayPressed = {}
    val editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit = { _, _ -> }

    // All three entries share the id "id"; the list is built with itemsIndexed and no key, so the
    // duplicates are told apart by position only.
    otherData.add(getMockEntry())
    otherData.add(getMockEntry())
    otherData.add(getMockEntry())


    //component for the fitness display
    FitnessDisplayData(
        playTrackAnimation,
        noData,
        currentDate,
        trackerBottomSheetState,
        otherData,
        userData,
        unitName,
        isDisableTracking,
        clickNewEntry,
        onPreviousDayPressed,
        onNextDayPressed,
        editFitnessEntry
    )


}

/**
 * Builds the day view: date navigator, entry list, a fallback banner and the new-entry button.
 * noData is negated before it reaches QuickTrackDateComponent, and the previous/next enablement
 * comes straight from trackerBottomSheetState. Edit taps from the cards are forwarded unchanged
 * through clickEditFitnessEntry.
 */
@Composable
fun FitnessDisplayData(
    playTrackAnimation: Boolean,
    noData: Boolean,
    currentDate: LocalDate,
    trackerBottomSheetState: TrackerBottomSheetState,
    otherData: ArrayList<SimpleFitnessTrackerEntry>,
    userData: ArrayList<SimpleFitnessTrackerEntry>,
    unitName: String,
    isDisableTracking: Boolean,
    clickNewEntry: () -> Unit,
    onPreviousDayPressed: () -> Unit,
    onNextDayPressed: () -> Unit,
    clickEditFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit,
) {

    // The Box lets the button column below align itself to BottomCenter on top of the content
    // column instead of following it.
    Box(contentAlignment = Alignment.TopStart) {

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            QuickTrackDateComponent(
                !noData,
                playTrackAnimation,
                currentDate,
                onPreviousDayPressed,
                onNextDayPressed,
                trackerBottomSheetState.clickPreviousEnabled,
                trackerBottomSheetState.clickNextEnabled,
                TrackerEntrySource.Normal
            )

            //list of the fitness entries for the day
            DisplayDataComponent(
                isDisableTracking,
                trackerBottomSheetState.isCoachManaged,
                trackerBottomSheetState.isAuto, otherData,
                userData,
                unitName,
                clickEditFitnessEntry
            )

            Spacer(modifier = Modifier.height(14.dp))

            //Text automatic bubble data
            val bannerShownAbove = otherData.isNotEmpty() || userData.isNotEmpty() || isDisableTracking
            // DisplayDataComponent already draws the banner when either list has entries, and also
            // when both are empty but tracking is disabled. So this banner appears only when both
            // lists are empty and tracking is enabled. Coach-managed takes priority over
            // automatic: if isCoachManaged and isAuto are both true, only the coach text shows.
            if (!bannerShownAbove && trackerBottomSheetState.isCoachManaged) {
                //if is coach managed
                AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_by_coach))
            } else if (!bannerShownAbove && trackerBottomSheetState.isAuto) {
                //is automatic
                AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_automatically))
            }


        }

        // Read here because it is only used by the button condition below.
        val isMultiTracker = trackerBottomSheetState.isMultiTracker

        //show the new entry button unless tracking is disabled or a single tracker already has an entry
        if (!(((!isMultiTracker) && (userData.size >= 1)) || isDisableTracking)) {

            // Worked cases: a single tracker with one user entry hides the button, because
            // userData.size is at least 1. A multi tracker with three user entries still shows it.
            // Disabled tracking hides it in every case. otherData never affects this choice.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Row(
                    modifier = Modifier
                        .width(250.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    //WR button for a new entry
                    WRButton(
                        label = stringResource(id = R.string.fitness_new_entry),
                        color = WRColor.primary,
                        style = WRButtonStyle.Filled,
                        state = WRButtonState.Normal,
                        regularIcon = FA_ICON_REGULAR.Plus,
                        width = WRButtonWidth.FullWidth,
                        action = {
                            try {
                                // Any exception thrown by clickNewEntry is caught here and logged
                                // at debug level through Timber, so it does not propagate out of
                                // the button's action.
                                clickNewEntry()
                            } catch (e: Exception) {
                                Timber.d("Invalid")
                            }
                        }
                    )

                }

            }

        }

    }

}


/**
 * Chooses between an empty-state message and the entry list. The list is otherData followed by
 * userData. The coach or automatic banner is drawn above the list whenever there is data, whatever
 * isDisableTracking is. In the empty state the banner is drawn only when tracking is disabled,
 * which is why FitnessDisplayData adds its own banner in the remaining case.
 */
@Composable
fun DisplayDataComponent(
    isDisableTracking: Boolean,
    isCoachManaged: Boolean,
    isAuto: Boolean,
    otherData: ArrayList<SimpleFitnessTrackerEntry>,
    userData: ArrayList<SimpleFitnessTrackerEntry>,
    unitName: String,
    editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit
) {


    //if no data
    if ((otherData.isEmpty()) && (userData.isEmpty())) {

        // Fills the available height and centres its children vertically, so the empty-state
        // message sits in the middle of the sheet area.
        Column(
            modifier = Modifier
                .padding(top = 10.dp, bottom = 50.dp)
                .fillMaxWidth()
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            // Disabled tracking gets the banner plus the inline message. Enabled tracking gets
            // only the stacked message, and the caller adds the banner underneath when one
            // applies.
            if (isDisableTracking) {

                if (isCoachManaged) {
                    //if is coach managed
                    AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_by_coach))
                } else if (isAuto) {
                    //is automatic
                    AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_automatically))
                }
                //no progress message table structure render
                NoProgressMessageInline()

            } else {

                //No progress yet for {date}
                NoProgressMessageStacked()

            }


        }


    } else {
        //render data

        //join tables
        var entries = otherData + userData


        // Same priority as the caller: coach first, then automatic, and nothing when neither flag
        // is set.
        if (isCoachManaged) {
            //if is coach managed
            AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_by_coach))
        } else if (isAuto) {
            //is automatic
            AutoMessageBaseBottomSheet(stringResource(id = R.string.tracking_automatically))
        }

        // Cards are separated by 10dp, and the list gets 18dp of top and 50dp of bottom padding.
        LazyColumn(
            modifier = Modifier
                .padding(top = 18.dp, bottom = 50.dp)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // Order follows the concatenation, so every otherData entry comes before every
            // userData entry. The index is ignored, and because no key is given, items are tracked
            // by their position.
            itemsIndexed(entries) { _, entry ->

                //entry
                FitnessTrackerEntryComponent(entry, unitName, editFitnessEntry)


            }

        }


    }


}


/**
 * Preview of one card built from a Device-source entry with the value 2f and the unit "Pretzels",
 * so it shows the device chip rather than the edit link.
 */
@Preview
@Composable
fun FitnessTrackerEntryComponentPreview() {

    val editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit = { _, _ -> }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {


        //render fitness entry
        FitnessTrackerEntryComponent(
            SimpleFitnessTrackerEntry(
                "id",
                LocalDate.now(),
                TrackerEntryTypeEnum.Fitness,
                TrackerEntrySource.Device,2f,
                SimpleFitnessTrackerOption(
                    "",
                    "",
                    FA_ICON_MONO.Fitness_Dumbbell,
                    ""

                )
            ),
            "Pretzels",
            editFitnessEntry
        )


    }

}

/**
 * Each call builds a new entry with the same id, today's date and a Device source. Cards built
 * from it therefore show the device chip and never the edit link.
 */
fun getMockEntry():SimpleFitnessTrackerEntry {
    return SimpleFitnessTrackerEntry(
        "id",
        LocalDate.now(),
        TrackerEntryTypeEnum.Fitness,
        TrackerEntrySource.Device,
        2f,
        SimpleFitnessTrackerOption(
            "",
            "something",
            FA_ICON_MONO.User,
        ""
        )
    )
}



/**
 * Preview of disabled, coach-managed tracking with two entries. Because the list is not empty, the
 * coach banner appears above the two cards and isDisableTracking has no effect on what is drawn.
 */
@Preview
@Composable
fun FitnessTrackerEntryComponentPreview2() {

    var other = arrayListOf<SimpleFitnessTrackerEntry>()
    other.add(getMockEntry())
    other.add(getMockEntry())

    val editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit = { _, _ -> }


    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        DisplayDataComponent(
            true,
            true,
            false,
            other,
            arrayListOf(),
            "Boxes",
            editFitnessEntry
        )


    }

}


/**
 * Draws one entry as a rounded card. The top row holds the icon, the tracker name and, at the far
 * end, either an edit link or a source chip. The second row reads as the field name followed by ":
 * ", then the value and unit.
 */
@Composable
fun FitnessTrackerEntryComponent(
    entry: SimpleFitnessTrackerEntry,
    unitName: String,
    editFitnessEntry: (SimpleFitnessTrackerEntry, SimpleFitnessTrackerOption) -> Unit
) {


    //render component
    Column(
        modifier = Modifier
            .background(WRTheme.colors.surfaceAccent, RoundedCornerShape(16.dp))
            .padding(start = 24.dp, top = 22.dp, bottom = 12.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ) {

            //fa icon
            if (entry.tracker.trackerIcon != null ) {
                // The icon is drawn only when trackerIcon is non-null, but the 8dp spacer after it
                // is always added, so the title keeps the same offset when there is no icon.
                FAIconMono(entry.tracker.trackerIcon, fontSize = 24.sp)

            }
            Spacer(modifier = Modifier.width(8.dp))

            //tracker title
            Text(
                text = entry.tracker.trackerName,
                style = WRTheme.wRTypography.titleMedium
            )


            // The weighted spacer takes all remaining width, which pushes the edit link or chip to
            // the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            //if is manual
            if (entry.source == TrackerEntrySource.Normal) {


                // Only Normal-source entries can be edited. The whole row is the click target, and
                // it passes both the entry and its own tracker to editFitnessEntry.
                Row(
                    modifier = Modifier
                        .clickable {

                            //click action
                            editFitnessEntry(entry, entry.tracker)

                        },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {

                    //fa icon
                    FAIconMono(
                        FA_ICON_MONO.Edit,
                        color = WRTheme.colors.primary,
                        fontSize = 18.sp
                    )
                    Spacer(modifier = Modifier.width(8.dp))


                    Text(
                        text = stringResource(id = R.string.general_edit),
                        color = WRTheme.colors.primary,
                        style = WRTheme.wRTypography.labelLarge
                    )


                }

            } else if (entry.source == TrackerEntrySource.Device) {

                // Device, UploadFile and Coach sources each get their own chip in detail format.
                // Any other source value leaves the right side of the row empty.
                DeviceChip(ChallengeCardFormatEnum.Detail)

            } else if (entry.source == TrackerEntrySource.UploadFile) {

                UploadChip(ChallengeCardFormatEnum.Detail)

            } else if (entry.source == TrackerEntrySource.Coach) {

                CoachChip(ChallengeCardFormatEnum.Detail)

            }


        }

        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top

        ){

            // The label takes the form "<trackerFieldName>: ". The next Text appends the value and
            // the unit with a single space between them, so the value 2f with the unit "Boxes"
            // appears as that value followed by " Boxes".
            Text(
                text = "${entry.tracker.trackerFieldName}: ",
                style = WRTheme.wRTypography.labelLarge
            )

            Text(
                text = "${entry.value} ${unitName}",
                style = WRTheme.wRTypography.bodyMedium
            )



        }


    }

}
