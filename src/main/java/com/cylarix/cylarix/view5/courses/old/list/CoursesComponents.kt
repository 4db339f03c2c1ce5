/*
 * Jetpack Compose pieces for a course screen: a general header, a course header with a back arrow,
 * a title row with a list icon, and a bottom bar with previous and next buttons. The composables
 * keep no state of their own. Titles, enabled flags and click handlers come from the caller,
 * except the back arrow, which logs a Pendo event and finishes the hosting Activity itself.
 * UniversityCourse stacks the course header above the title row. The bottom bar chooses its layout
 * from previousButtonEnabled and hands the buttons to PreviousButton and NextButton, which choose
 * among the shared view4 button styles.
 */
package com.cylarix.cylarix.view5.courses.old.list

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.FormatListBulleted
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.BlueButtonWhiteText
import com.cylarix.cylarix.view4.GrayButtonWhiteText
import com.cylarix.cylarix.view4.WhiteButtonBlueBorder

/**
 * Static header with no parameters and no click handlers: a title, a divider, an "all courses"
 * label with an image at the right, and a closing divider.
 */
@Composable
fun UniversityHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.general_university),
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 30.dp,
                    bottom = 20.dp
                ),
            style = TextStyle(
                color = Color.Black,
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
        Divider(
            color = colorResource(R.color.read_only_grey)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.university_burger_screen_all_courses),
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 15.dp,
                    bottom = 15.dp
                ),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // The image has no click modifier, so in this row it only decorates; SpaceBetween
            // pushes it to the right edge, opposite the label.
            Image(
                painter = painterResource(id = R.drawable.png_image_challenge_group_maximize),
                contentDescription = "Arrow Down Icon",
                modifier = Modifier.padding(end = 30.dp)
            )
        }
        // The 20dp bottom padding on this divider is the only gap between the header and whatever
        // the caller places below it.
        Divider(
            modifier = Modifier.padding(bottom = 20.dp),
            color = colorResource(R.color.read_only_grey)
        )
    }
}

/**
 * Passes onClickTOC and fullCourseTitle unchanged to the title row; the order of children puts the
 * back-arrow header on top.
 */
@Composable
fun UniversityCourse(
    onClickTOC: () -> Unit,
    fullCourseTitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        UniversityCourseHeader()
        UniversityCourseTitleRow(
            onClickTOC = onClickTOC,
            fullCourseTitle = fullCourseTitle
        )
    }
}

@Composable
fun UniversityCourseHeader() {
    val context = LocalContext.current
    // The as? cast yields null when the composition's context is not an Activity itself, for
    // example a wrapping ContextWrapper or a preview host; the back click then only logs the
    // event.
    val activity = context as? Activity
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(                    start = 20.dp,
                top = 30.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Arrow Back",
            modifier = Modifier.clickable {
                // The event is tracked before finishing, so it is recorded even when there is no
                // Activity to close.
                PendoHelper.trackEvent(PendoEvent.University_Course_Back_Button)
                // Closes the whole hosting Activity rather than popping a navigation entry; it
                // does nothing when activity is null.
                activity?.finish()
            }
        )
        Text(
            text = stringResource(R.string.university_course),
            modifier = Modifier.padding(
                start = 20.dp,
            ),
            style = TextStyle(
                color = colorResource(R.color.primary_text_color),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}

@Composable
fun UniversityCourseTitleRow(
    onClickTOC: () -> Unit,
    fullCourseTitle: String
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all width the icon leaves over. In the 320dp preview the icon
        // takes 20 + 30 + 30 = 80dp, so the text gets 240dp, 180dp after its 60dp start padding,
        // and is centered within that.
        Text(
            text = fullCourseTitle,
            modifier = Modifier
                .padding(
                    start = 60.dp,
                    top = 20.dp,
                    bottom = 20.dp,
                )
                .weight(1f),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
        // Padding and size come before clickable, so only the 30dp icon itself reacts to taps, not
        // its 50dp of horizontal padding; a tap runs the caller's onClickTOC.
        Icon(
            imageVector = Icons.Default.FormatListBulleted,
            contentDescription = "List Icon",
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    end = 30.dp
                )
                .size(30.dp)
                .clickable(
                    onClick = onClickTOC
                ),
            tint = colorResource(R.color.tracker_button_disabled)
        )
    }
}

/**
 * Bottom navigation bar: a divider over a 100dp white row holding an optional previous button and
 * an always-present next button.
 */
@Composable
fun UniversityCourseBottomButtonBar(
    nextButtonText: String,
    previousButtonEnabled: Boolean,
    nextButtonEnabled: Boolean,
    onClickPrevious: () -> Unit,
    onClickNext: () -> Unit
) {
    // With both buttons, SpaceAround spreads them evenly; with only the next button, End pins it
    // to the right.
    val horizontalArrangement =
        if (previousButtonEnabled) Arrangement.SpaceAround
        else Arrangement.End
    // Both variants share height, background and width; only the single-button case adds 40dp end
    // padding, keeping the lone next button off the screen edge.
    val modifier =
        if (previousButtonEnabled) Modifier
            .height(100.dp)
            .background(Color.White)
            .fillMaxWidth()
        else Modifier
            .height(100.dp)
            .background(Color.White)
            .fillMaxWidth()
            .padding(end = 40.dp)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Divider(
            color = colorResource(R.color.read_only_grey)
        )
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When previousButtonEnabled is false the previous button is left out entirely instead
            // of being shown disabled.
            if (previousButtonEnabled) {
                PreviousButton(onClickPrevious)
            }
            NextButton(
                nextButtonText = nextButtonText,
                nextButtonEnabled = nextButtonEnabled,
                onClickNext = onClickNext
            )
        }
    }
}

@Composable
fun PreviousButton(onClickPrevious: () -> Unit) {
    // Always uses the fixed general_previous label; whether the button appears at all is decided
    // by the bottom bar, not here.
    WhiteButtonBlueBorder(
        icon = null,
        text = stringResource(R.string.general_previous),
        true,
        onClick = onClickPrevious
    )
}

@Composable
fun NextButton(
    nextButtonText: String,
    nextButtonEnabled: Boolean,
    onClickNext: () -> Unit
) {
    // The flag selects the style: a blue button with enabled = true, or a gray button with enabled
    // = false. Both branches receive the same text and onClickNext.
    if (nextButtonEnabled) {
        BlueButtonWhiteText(
            text = nextButtonText,
            enabled = true,
            onClick = onClickNext
        )
    } else {
        GrayButtonWhiteText(
            text = nextButtonText,
            enabled = false,
            onClick = onClickNext
        )

    }
}

/**
 * Renders the course header alone; in a preview the context is not expected to be an Activity, so
 * the back arrow cannot finish anything.
 */
@Preview
@Composable
fun UniversityCourseHeaderPreview() {
    UniversityCourseHeader()
}

/**
 * Shows a sample title in a 320x640dp frame, useful for checking the weighted, centered text next
 * to the 30dp list icon.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 640)
@Composable
fun UniversityCourseTitleRowPreview() {
    UniversityCourseTitleRow({}, "Supporting Healthy Blood Pressure (1/1)")
}

/**
 * Two-button case: SpaceAround layout with the previous button and a blue enabled next button.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 640)
@Composable
fun UniversityCourseButtonsPreview() {
    UniversityCourseBottomButtonBar(
        nextButtonText = "Submit",
        previousButtonEnabled = true,
        nextButtonEnabled = true,
        onClickPrevious = {},
        onClickNext = {}
    )
}

/**
 * Single-button case: End arrangement, 40dp end padding and the gray disabled next button.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 640)
@Composable
fun UniversityCourseButtonsPreviewDisabled() {
    UniversityCourseBottomButtonBar(
        nextButtonText = "Submit",
        previousButtonEnabled = false,
        nextButtonEnabled = false,
        onClickPrevious = {},
        onClickNext = {}
    )
}
