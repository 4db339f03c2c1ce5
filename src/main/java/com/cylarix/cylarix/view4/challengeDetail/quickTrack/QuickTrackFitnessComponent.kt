/*
 * Compose UI for the quick-track part of a fitness challenge: a date stepper, the selected day's
 * tracker entries, an add tile and a dialog listing fitness trackers. FitnessTrackingSection owns
 * the selected date, an animation flag and the dialog's visibility as remembered state. It filters
 * the entries to that day, and also to device sources in device-only mode, then hands them to
 * QuickTrackDateComponent and FitnessBottomRow. FitnessBottomRow sorts the entries, matches each
 * one to its TrackerStub and renders a card whose fields come from getTrackerEntryForDisplay and
 * TrackerEntryFieldRow. Adding or editing starts AddFitnessEntryActivity with a Bundle keyed by
 * the EXTRA constants.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.outlined.HowToReg
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.util2.DateUtil2
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import com.cylarix.cylarix.view4.challengeDetail.fitness.AddFitnessEntryActivity
import com.cylarix.cylarix.view4.challengeDetail.fitness.getFontFamilyForImage
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.FitnessTrackerHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.NewTrackerHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter

// -- dialog for choosing which fitness tracker to use from list --

const val EXTRA_TRACKER_IDS = "EXTRA_TRACKER_IDS"
/**
 * Keys for the Bundle extras put on intents to AddFitnessEntryActivity. The date extra holds a
 * display string in "MMMM d, yyyy" form, not an ISO date. The ids extra is sent only on the add
 * path and the entry extra only on the edit path.
 */
const val EXTRA_TRACKER_DATE = "EXTRA_TRACKER_DATE"
const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
const val EXTRA_PROGRAM_SUB_TYPE = "EXTRA_PROGRAM_SUB_TYPE"
const val EXTRA_TRACKER_ENTRY = "EXTRA_TRACKER_ENTRY"

/**
 * Lists one tappable icon per stub. Dismissing the dialog and tapping any icon both call the same
 * callback. In FitnessTrackingSection that callback toggles the dialog's visibility, so either
 * action closes it.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun ChooseMultiFitnessTrackerDialog(
    trackerStubs: ArrayList<TrackerStub>,
    programStartDate: String,
    isCoachOnly: Boolean,
    isDisableTracking: Boolean,
    triggerMultiFitnessSelectorDialog: () -> Unit
) {
    val context = LocalContext.current
    // With usePlatformDefaultWidth off, the width comes from fillMaxWidth minus the Surface's 20dp
    // padding, not from the platform's dialog width.
    Dialog(
        onDismissRequest = { triggerMultiFitnessSelectorDialog.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
                .defaultMinSize(minHeight = 250.dp),
            color = Color.White,
        ) {
            // One icon per tracker; choosing one closes the dialog
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icons appear in the order of trackerStubs and stack vertically in the column.
                trackerStubs.forEach { stub ->
                    MultiFitnessTrackerIcon(stub) {
                        triggerMultiFitnessSelectorDialog()
                    }
                }
            }
        }
    }
}
//end ChooseMultiFitnessTrackerDialog

@Composable
fun MultiFitnessTrackerIcon(trackerStub: TrackerStub,  onTrackerSelected: () -> Unit) {
    // The clickable sits on the whole column, so the glyph and the name form a single tap target.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .clickable(onClick = onTrackerSelected)
    ) {
        // Image
        Box(
            modifier = Modifier.size(50.dp),
            contentAlignment = Alignment.Center
        ) {
            // The tracker image is a glyph drawn as text in the font chosen by
            // getFontFamilyForImage. A null imageCode draws nothing, but the 50dp box still
            // reserves the space.
            Text(
                text = trackerStub.imageCode ?: "",
                color = CommonColors.primaryGray,
                fontSize = 30.sp,
                fontFamily = getFontFamilyForImage(trackerStub),
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.width(20.dp))

        // Name Label
        Text(
            text = trackerStub.trackerName,
            color = Color.Black,
            textAlign = TextAlign.Center,
            style = CommonTextStyles.medium
        )
    }
}
//end MultiFitnessTrackerIcon

// -- end dialog for choosing which fitness tracker to use from list --

// -- local fitness section (quick track) --

@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun FitnessTrackingSection(
    programStartDate: String,
    tracker: Tracker,
    quickTrackHelper: FitnessTrackerHelper,
    isCoachOnly: Boolean,
    isDeviceOnly: Boolean,
    isDisableTracking: Boolean,
    trackerStub: TrackerStub,
    refreshData: () -> Unit,
    trackerIds: ArrayList<String>,
    challengeId: String,
    programSubType: String,
    trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>?,
    trackerStubs: ArrayList<TrackerStub>,
    distanceTypeString: String,
    isDeviceConnected: Boolean,
    programTypeEnum: V3Program.TypeEnum,
    isProgressTabFullyLoaded: Boolean,
) {
    // Starts at today's date on the device clock. It survives recomposition but resets to today if
    // the section leaves the composition.
    var currentDate by remember { mutableStateOf(LocalDate.now()) }
    // Passed to QuickTrackDateComponent. Both day-change callbacks reset it to false, and nothing
    // in this function sets it to true.
    var playTrackAnimation by remember { mutableStateOf(false) }
    var isMultiFitnessTrackerSelectorDialogVisible by remember { mutableStateOf(false) }
    // Remembered once, so children get the same lambda instance on every recomposition. It reads
    // and writes through the state delegate, so it always flips the current value.
    val triggerMultiFitnessSelectorDialog = remember {
        {
            isMultiFitnessTrackerSelectorDialogVisible =
                !isMultiFitnessTrackerSelectorDialogVisible
        }
    }
    // The lambda is created only once but works on the live state, so repeated taps keep stepping
    // back. LocalDate handles month and year boundaries: minusDays(1) from the 1st gives the last
    // day of the previous month.
    val onPreviousDayPressed = remember {
        {
            playTrackAnimation = false
            currentDate = currentDate.minusDays(1)
        }
    }
    // Mirrors onPreviousDayPressed. QuickTrackDateComponent receives programStartDate and can use
    // it to limit how far the user moves.
    val onNextDayPressed = remember {
        {
            playTrackAnimation = false
            currentDate = currentDate.plusDays(1)
        }
    }

    // The dialog appears only when there is more than one tracker id. With a single id, toggling
    // the flag has no visible effect.
    if (trackerIds.size > 1 && isMultiFitnessTrackerSelectorDialogVisible) {
        ChooseMultiFitnessTrackerDialog(
            trackerStubs,
            programStartDate,
            isCoachOnly,
            true,
            triggerMultiFitnessSelectorDialog
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Until the progress tab reports it is loaded, neither the date row nor the entries are
        // composed, and only the spinner below shows.
        if (isProgressTabFullyLoaded) {
            // Entries match when the day part of entryDate equals currentDate. Device-only mode
            // also keeps only device-type sources. A null trackerEntries list becomes an empty
            // list, and the result is copied into an ArrayList because FitnessBottomRow takes one.
            var arrayListOfEntries: ArrayList<GetTrackerEntriesResponseData> = if (isDeviceOnly) {
                ArrayList(
                    trackerEntries?.filter {
                        DateUtil2.toDateNonHRA(it.entryDate) == currentDate
                    }?.filter {
                        NewTrackerHelper.isEntrySourceDeviceType(it.source)
                    } ?: emptyList()
                )
            } else {
                ArrayList(trackerEntries?.filter {
                    DateUtil2.toDateNonHRA(it.entryDate) == currentDate
                } ?: emptyList())
            }

            // The first argument tells the date component whether the selected day has any entries
            // left after filtering. The last argument is passed as null.
            QuickTrackDateComponent(
                arrayListOfEntries.isNotEmpty(),
                playTrackAnimation,
                currentDate,
                programStartDate,
                tracker,
                quickTrackHelper,
                onPreviousDayPressed,
                onNextDayPressed,
                null
            )

            // Tracker info (icons, names, empty text)
            FitnessBottomRow(
                trackerIds,
                arrayListOfEntries,
                trackerStubs,
                currentDate,
                challengeId,
                programSubType,
                distanceTypeString,
                isDeviceOnly,
                isDeviceConnected)

        }
        // Shows the spinner while loading and fades it out over 100ms once loaded. The content
        // above appears at once, not animated, so both can be visible briefly.
        AnimatedVisibility(
            visible = !isProgressTabFullyLoaded, exit = fadeOut(
                animationSpec = tween(
                    durationMillis = 100
                )
            )
        ) {
            CircularProgressIndicator(
                strokeWidth = 4.dp,
                modifier = Modifier
                    .size(30.dp)
                    .padding(5.dp)
            )
        }
        // History
        TrackingHistorySection(
            programStartDate = programStartDate,
            isCoachOnly = isCoachOnly,
            isDisableTracking = true,
            trackerStub = trackerStub,
            isMultiFitness = trackerIds.size > 1,
            programTypeEnum = programTypeEnum,
            triggerMultiFitnessSelectorDialog = triggerMultiFitnessSelectorDialog,
        )
    }
}
//end FitnessTrackingSection

@Composable
fun FitnessEmptyEntry(
    trackerIds: ArrayList<String>,
    currentDate: LocalDate,
    challengeId: String,
    programSubType: String
) {
    // The pattern gives the full month name, the day without padding and a four-digit year. Month
    // names follow the device's default locale.
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    val date = currentDate.format(formatter)
    val context = LocalContext.current
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .padding(start = 30.dp, top = 10.dp, end = 30.dp)
            .clickable {
                // The analytics event is logged before the activity starts, so a tap counts even
                // if the launch fails.
                PendoHelper.trackEvent(PendoEvent.NewEntry_FitnessChallenge)
                val intent = Intent(context, AddFitnessEntryActivity::class.java)
                // The add path sends every tracker id with the formatted day, the challenge id and
                // the sub type. It sends no entry, unlike the edit path in FitnessTrackerEntry.
                val bundle = Bundle().apply {
                    putStringArrayList(
                        EXTRA_TRACKER_IDS,
                        trackerIds
                    )
                    putString(EXTRA_TRACKER_DATE, date)
                    putString(EXTRA_CHALLENGE_ID, challengeId)
                    putString(EXTRA_PROGRAM_SUB_TYPE, programSubType)
                }
                intent.putExtras(bundle)
                context.startActivity(intent)
            },
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, CommonColors.tertiaryGray),
        elevation = 0.dp
    ) {
        Box(contentAlignment = Alignment.Center) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                tint = CommonColors.primaryGray
            )
        }
    }
}
//end FitnessEmptyEntry

@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun FitnessBottomRow(
    trackerIds: ArrayList<String>,
    list: ArrayList<GetTrackerEntriesResponseData>?,
    trackerStubs: ArrayList<TrackerStub>,
    currentDate: LocalDate,
    challengeId: String,
    programSubType: String,
    distanceTypeString: String,
    isDeviceOnly: Boolean,
    isDeviceConnected: Boolean
) {
    // Entries always sit between the device-only message above and the add tile below.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(modifier = Modifier.height(20.dp))
            // In device-only mode, a missing connection takes precedence over having no entries. A
            // connected device with entries shows no message, and outside device-only mode neither
            // message ever shows.
            if (isDeviceOnly) {
                if (!isDeviceConnected) {
                    FitnessDeviceOnlyText(stringResource(R.string.fitness_no_device))
                } else if (list == null || list.isEmpty())  {
                    FitnessDeviceOnlyText(stringResource(R.string.fitness_no_entries))
                }
            }
        // Sorts newest-modified first using the natural ordering of lastModifiedDateTime. A null
        // list skips the loop entirely.
        val sortedList = list?.sortedByDescending { it.lastModifiedDateTime }
        sortedList?.forEach { callFitnessTrackerEntry ->
                var trackerStubForEntry =
                    trackerStubs.firstOrNull { it.trackerId == callFitnessTrackerEntry.trackerId }

                // An entry whose trackerId matches no stub is silently skipped. If stubs share an
                // id, the first one wins.
                if (trackerStubForEntry != null) {
                    FitnessTrackerEntry(
                        callFitnessTrackerEntry,
                        trackerStubForEntry,
                        distanceTypeString,
                        challengeId,
                        programSubType
                    )
                }
        }
            // The add tile appears only outside device-only mode, after every entry card.
            if (!isDeviceOnly) {
                FitnessEmptyEntry(
                    trackerIds,
                    currentDate,
                    challengeId,
                    programSubType
                )
            }
    }
}
//end FitnessBottomRow

@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun FitnessTrackerEntry(
    trackerEntry: GetTrackerEntriesResponseData,
    trackerStub: TrackerStub,
    distanceTypeString: String,
    challengeId: String,
    programSubType: String
) {
    // The entry passed filtering only if its day equalled the selected date, so this date matches
    // the one FitnessEmptyEntry would send.
    val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy")
    // Read as the section above picked the entry: the day part of the server's date.
    val localDate = DateUtil2.toDateNonHRA(trackerEntry.entryDate)
    val date = localDate.format(formatter)
    val context = LocalContext.current

    // Only sources that NewTrackerHelper.canUserEdit accepts get a click handler. Padding comes
    // before clickable, so the 30dp and 10dp margin around the card does not respond to taps.
    Surface(
        modifier = if (NewTrackerHelper.canUserEdit(trackerEntry.source)) Modifier.padding(horizontal = 30.dp, vertical = 10.dp).clickable {
            PendoHelper.trackEvent(PendoEvent.EditPencil_FitnessChallenge)
            val intent = Intent(context, AddFitnessEntryActivity::class.java)
            val bundle = Bundle().apply {
                // The whole entry is sent as a Parcelable, so GetTrackerEntriesResponseData has to
                // implement Parcelable for this call to compile.
                putParcelable(
                    EXTRA_TRACKER_ENTRY,
                    trackerEntry
                )
                putString(EXTRA_TRACKER_DATE, date)
                putString(EXTRA_CHALLENGE_ID, challengeId)
                putString(EXTRA_PROGRAM_SUB_TYPE, programSubType)
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        } else Modifier.padding(horizontal = 30.dp, vertical = 10.dp),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, CommonColors.tertiaryGray),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 10.dp, bottom = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Info Row (icon, name, source icon)
            TrackerEntryTopRow(trackerStub, trackerEntry.source)

            // Entry fields
            LazyHorizontalGrid(
                rows = GridCells.Fixed(2),
                modifier = Modifier
                    .height(50.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Two fixed rows fill column by column. Duration, distance, steps and calories
                // therefore land as: first column holds duration over distance, second column
                // holds steps over calories. Any missing fields close the gaps.
                items(getTrackerEntryForDisplay(trackerEntry)) { field ->
                    TrackerEntryFieldRow(field, distanceTypeString)
                }
            }
        }
    }
}
//end FitnessTrackerEntry

fun getTrackerEntryForDisplay(trackerEntry: GetTrackerEntriesResponseData):
        ArrayList<GetTrackerEntriesResponseDataValue> {
    // Builds a fixed order of duration, distance, steps and calories, whatever order the values
    // arrive in. Names match case-insensitively through Kotlin's locale-independent lowercase(),
    // the first match per name is kept and every other field is dropped. For example, values
    // [Calories, STEPS, heartRate] give [STEPS, Calories]. If nothing matches, the list is empty
    // and the grid shows no fields.
    val nonNullLabels: ArrayList<GetTrackerEntriesResponseDataValue> = ArrayList()
    val duration = trackerEntry.values.find { it.fieldName.lowercase() == "duration" }
    if (duration != null) {
        nonNullLabels.add(duration)
    }

    val distance = trackerEntry.values.find { it.fieldName.lowercase() == "distance" }
    if (distance != null) {
        nonNullLabels.add(distance)
    }

    val steps = trackerEntry.values.find { it.fieldName.lowercase() == "steps" }
    if (steps != null) {
        nonNullLabels.add(steps)
    }

    val calories = trackerEntry.values.find { it.fieldName.lowercase() == "calories" }
    if (calories != null) {
        nonNullLabels.add(calories)
    }

    return nonNullLabels
}
//end getTrackerEntryForDisplay

@Composable
fun TrackerEntryTopRow(trackerStub: TrackerStub, source: String) {
      // SpaceBetween pushes the tracker glyph and name to the left and the source icon to the
      // right edge.
      Row(
          modifier = Modifier
              .fillMaxWidth()
              .padding(bottom = 15.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically,
      ) {
          Row(
              horizontalArrangement = Arrangement.Start,
              verticalAlignment = Alignment.CenterVertically,
          ) {
              // Uses the same glyph-as-text approach as MultiFitnessTrackerIcon, but smaller and
              // tinted in the brand color.
              Text(
                  text = trackerStub.imageCode ?: "",
                  modifier = Modifier.padding(end = 15.dp),
                  color = ComposeBrandHelper.composeBrandingColor,
                  fontSize = 20.sp,
                  fontFamily = getFontFamilyForImage(trackerStub)
              )
              Text(
                  text = trackerStub.trackerName,
                  color = Color.Black,
                  style = CommonTextStyles.medium,
              )
          }
          // The source is matched case-insensitively. Health profile, SMS and user entries show a
          // pencil, coach entries show HowToReg, and biometric uploads and tracker feeds show
          // UploadFile. Any other source gets null and falls through to the devices drawable.
          var sourceIcon: ImageVector? = null
          sourceIcon = when (source.lowercase()) {
              "healthprofile" -> Icons.Filled.Edit
              "sms" -> Icons.Filled.Edit
              "coach" -> Icons.Outlined.HowToReg
              "biometricupload" -> Icons.Outlined.UploadFile
              "userentry" -> Icons.Filled.Edit
              "trackerfeed" -> Icons.Outlined.UploadFile
              else -> null
          }
          // SrcIn recolors the drawable's opaque pixels to secondaryGray, so the fallback matches
          // the tint of the vector icons.
          if (sourceIcon == null) {
              Image(
                  painter = painterResource(id = R.drawable.svg_burger_devices3),
                  contentDescription = "Tracker Source Icon",
                  modifier = Modifier
                      .size(20.dp),
                  colorFilter = ColorFilter.tint(
                      CommonColors.secondaryGray,
                      blendMode = BlendMode.SrcIn
                  )
              )
          } else {
              Icon(
                  imageVector = sourceIcon,
                  contentDescription = "Tracker Source Icon",
                  modifier = Modifier
                      .size(20.dp),
                  tint = CommonColors.secondaryGray
              )
          }

      }
}
//end TrackerEntryTopRow

@Composable
fun TrackerEntryFieldRow(trackerEntry: GetTrackerEntriesResponseDataValue, distanceTypeString: String) {
    // A unit is set only when the value is non-empty. "kilometers" in any case is replaced by the
    // abbreviated resource string, and any other distanceTypeString is used unchanged.
    var unit = ""
    if (!trackerEntry.value.isNullOrEmpty()) {
        unit = distanceTypeString
        if (distanceTypeString.lowercase() == "kilometers") {
            unit = stringResource(id = R.string.abbreviated_kilometers)
        }
    }
    var finalAmount: String = ""
    val abbreviatedMinutes = stringResource(id = R.string.abbreviated_minutes)
    // Only duration gets the minutes abbreviation and only distance gets the unit. For distance
    // with an empty value, unit stays "", so the suffix is a lone space. Steps and calories get no
    // suffix.
    when (trackerEntry.fieldName.lowercase()) {
        "duration" -> finalAmount = " $abbreviatedMinutes"
        "distance" -> finalAmount = " $unit"
        else -> finalAmount = ""
    }
    // The label is appended under a W500 span, and pop in finally closes that span even if append
    // throws. The rounded value therefore uses the Text's default weight. For example, field
    // "Distance" with unit "Kilometers" renders as "Distance: " in W500, then the rounded value, a
    // space and the kilometer abbreviation.
    var builder = AnnotatedString.Builder()
    val unformatted = "${trackerEntry.fieldName}: "
    builder.pushStyle(
        SpanStyle(
            fontWeight = FontWeight.W500,
        )
    )
    builder.apply {
        try {
            append(unformatted)
        } finally {
            pop()
        }
    }
    // The value goes through DecimalDisplayHelper's two-decimal rounding before the suffix is
    // attached.
    builder.append(DecimalDisplayHelper.roundValueToTwoDecimals(trackerEntry.value) + finalAmount)
    val finalString = builder.toAnnotatedString()

    Text(
        text = finalString,
        color = Color.Black,
        style = CommonTextStyles.medium
    )
}
//end TrackerEntryFieldRow


@Composable
fun FitnessDeviceOnlyText(displayText: String) {
    // Shared by both device-only messages in FitnessBottomRow: a 30dp devices drawable tinted
    // primaryGray, then the text, inset 75dp on each side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 75.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = R.drawable.svg_burger_devices3),
            contentDescription = "Tracker Source Icon",
            modifier = Modifier
                .size(30.dp),
            colorFilter = ColorFilter.tint(
                CommonColors.primaryGray,
                blendMode = BlendMode.SrcIn
            )
        )
        Spacer(modifier = Modifier.width(20.dp))
        Text(
            text = displayText,
            color = Color.Black,
            style = CommonTextStyles.smallerMedium
        )

    }
}
//end FitnessDeviceOnlyText

// -- end local fitness section (quick track) --
