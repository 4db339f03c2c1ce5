package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cylarix.cylarix.network3.SimpleTrackerEntry
import com.cylarix.cylarix.view3.tracking.YesNoValue
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.LocalDate

import com.meritain.CylaRix.R

import timber.log.Timber

@Composable
fun TrackerModalComponentYesNoEntry(
    playTrackAnimation: Boolean,
    onPreviousDayPressed: () -> Unit,
    onNextDayPressed: () -> Unit,
    trackerBottomSheetState: TrackerBottomSheetState,
    deleteTrackerEntry: (SimpleTrackerEntry) -> Unit,
    createTrackerEntry: (LocalDate, YesNoValue) -> Unit,
    updateYesNoTrackerEntry: (SimpleTrackerEntry, YesNoValue) -> Unit,
) {

    // Create / Update / Delete API
    if(trackerBottomSheetState.currentDate == null) {
        // Later code uses currentDate with !!, so stop here rather than crash when it is null.
        Text("This should not happen")
        return
    }


    Column (modifier=Modifier.padding(20.dp)) {

        Text(
            text = trackerBottomSheetState.currentDate.toString(),
            style = WRTheme.WRTypography.titleLarge
        )

        if(trackerBottomSheetState.trackerEntry==null) {

            Text("-- NO -- Entry")

            WRButton(title = "Yes", color = WRColor.error, style = WRButtonStyle.Outlined, WRButtonState.Normal) {
                createTrackerEntry(trackerBottomSheetState.currentDate!!, YesNoValue.Yes)
            }

            WRButton(title = "No", color = WRColor.error, style = WRButtonStyle.Outlined, WRButtonState.Normal) {
                createTrackerEntry(trackerBottomSheetState.currentDate!!, YesNoValue.No)
            }

        } else {

            Text("-- HAS --- Entry")

            Text(text = trackerBottomSheetState.trackerEntry!!.yesNoValue.toString())

            WRButton(title = "Delete", color = WRColor.error, style = WRButtonStyle.Outlined, WRButtonState.Normal) {
                deleteTrackerEntry(trackerBottomSheetState.trackerEntry!!)
            }

            WRButton(title = "Toggle Value", color = WRColor.error, style = WRButtonStyle.Outlined, WRButtonState.Normal) {
                // Anything other than Yes, including Undefined, toggles to Yes.
                val value = if(trackerBottomSheetState.trackerEntry!!.yesNoValue == YesNoValue.Yes ) {
                    YesNoValue.No
                } else {
                    YesNoValue.Yes
                }
                updateYesNoTrackerEntry(trackerBottomSheetState.trackerEntry!!, value)
            }
        }

    }

    fun refreshData() {
    }

    // Non-null is guaranteed here because a null date returned early above.
    val currentDate: LocalDate = trackerBottomSheetState.currentDate!!


    // Undefined means "no local pick yet", so the display falls back to the stored entry. It is
    // remembered across recompositions, so it survives the refresh that follows a create or
    // update.
    val selectedYesNoValue: MutableState<YesNoValue> = remember { mutableStateOf(YesNoValue.Undefined) }

    Timber.d("selectedYesNoValue = ${selectedYesNoValue.value}")
    fun setSelected(value: YesNoValue) {

        selectedYesNoValue.value = value
    }

    fun onPreviousDayPressedLocal() {
        // Clear the local pick before moving, otherwise the previous day's answer would show on
        // the new date.
        setSelected(YesNoValue.Undefined)
        onPreviousDayPressed()
    }

    fun onNextDayPressedLocal() {
        setSelected(YesNoValue.Undefined)
        onNextDayPressed()
    }

    // API -- Create or Update
    fun updateUIOnTrack(value: YesNoValue) {
        setSelected(value)

        // Trackentry has not yet been created, create new!
        if(trackerBottomSheetState.trackerEntry == null) {
            createTrackerEntry(currentDate, value)
        // Trackentry has been created
        } else {
            updateYesNoTrackerEntry(trackerBottomSheetState.trackerEntry!!, value)
        }
    }

    // Use temp. optimistic UI value.
    val yesNoValue = when {
        // Any stored value other than Yes or No, including a missing entry, displays as Undefined,
        // and no button is then highlighted.
        trackerBottomSheetState.trackerEntry == null -> YesNoValue.Undefined
        trackerBottomSheetState.trackerEntry?.yesNoValue == YesNoValue.Yes -> YesNoValue.Yes
        trackerBottomSheetState.trackerEntry?.yesNoValue == YesNoValue.No -> YesNoValue.No
        else -> YesNoValue.Undefined
    }

    Timber.d("yesNoValue = ${yesNoValue}")
    // A local pick overrides the stored entry until a day change resets it. For example, if the
    // entry holds No and the user taps Yes, Yes shows at once, before the entry is updated.
    val displayValue = if(selectedYesNoValue.value == YesNoValue.Undefined) yesNoValue else selectedYesNoValue.value

    Timber.d("displayValue = ${displayValue}")
    Column {
        // The date marker shows data only when a Yes or No is displayed, whether stored or just
        // picked.
        QuickTrackDateComponent(
            data = displayValue != YesNoValue.Undefined,
            showAnimation = playTrackAnimation,
            date = currentDate,
            onPreviousDayPressed = {
                onPreviousDayPressedLocal()
            },
            onNextDayPressed = { onNextDayPressedLocal() },
            trackerBottomSheetState.clickPreviousEnabled,
            trackerBottomSheetState.clickNextEnabled,
        )

        Text("yesNoValue = ${yesNoValue}")

        YesNoBottomRow(displayValue, updateUIOnTrack = { value: YesNoValue -> updateUIOnTrack(value)})

        AnimatedVisibility(
            false,
            exit = fadeOut(tween(100)),

        ) {}

    }
}


@Composable
fun YesNoBottomRow(
    yesNoValue: YesNoValue,
    updateUIOnTrack: (YesNoValue) -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(20.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        YesNoButton2(YesNoStyle.Left, YesNoValue.Yes, "Yes", yesNoValue, updateUIOnTrack)
        YesNoButton2(YesNoStyle.Right, YesNoValue.No, "No", yesNoValue, updateUIOnTrack)
    }
}

@Composable
fun RowScope.YesNoButton2(
    style: YesNoStyle,
    buttonValue: YesNoValue,
    buttonText: String,
    currentValue: YesNoValue,
    updateUIOnTrack: (YesNoValue) -> Unit
) {
    val margin = 0

    // With margin 0 the inner corners are square and only the outer corners are rounded by 8dp, so
    // the two buttons read as one segmented control.
    val leftShape = RoundedCornerShape(8.dp, margin.dp, margin.dp, 8.dp)

    val shape = if (style == YesNoStyle.Left) leftShape else RoundedCornerShape(
        margin.dp,
        8.dp,
        8.dp,
        margin.dp
    )

    // Shifting the right button 1dp left overlaps its left border with the left button's right
    // border, so the pair shows one 1dp divider instead of 2dp.
    val buttonOffset = if (style == YesNoStyle.Right) -1f else 0f

    val buttonSelected = buttonValue == currentValue

    // Use 100f so the division is done in floats and gives 0.25. Integer 25 / 100 would give 0, a
    // fully transparent tint.
    val backgroundColor = if (buttonSelected) ComposeBrandHelper.composeBrandingColor.copy(alpha = 25 / 100f) else Color.White

    // clip comes before background and clickable, so the fill and the press ripple stay inside the
    // rounded shape.
    Box(modifier = Modifier
        .weight(1f)
        .offset(x = buttonOffset.dp)
        .border(1.dp, color = colorResource(id = R.color.tracker_button_disabled), shape)
        .clip(shape)
        .background(backgroundColor)
        .clickable {
            updateUIOnTrack(buttonValue)
        },
        contentAlignment = Alignment.Center
    ) {
        androidx.compose.material.Text(
            text = buttonText,
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                color = colorResource(id = R.color.homepage_section_title),
                fontSize = 22.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = if (buttonSelected) FontWeight.Bold else FontWeight.Medium,
            )

        )
    }
}
