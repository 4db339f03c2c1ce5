/*
 * Compose building blocks for a course screen: a static page header with an "all courses" row, a
 * course header whose back arrow logs an analytics event and closes the hosting activity, a title
 * row with a table-of-contents icon, and a bottom bar with previous and next buttons. The
 * functions hold no state of their own. Titles, enabled flags and click callbacks come in as
 * parameters and flow down to the shared button composables. UniversityCourse combines the header
 * and the title row, and the preview functions at the end render the pieces with sample values.
 */
package com.cylarix.cylarix.view4.university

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
 * Takes no parameters and sets no click handlers, so this header is pure layout: a title, a
 * divider, a row holding the "all courses" label with an image, and a closing divider with 20 dp
 * of space below it.
 */
@Composable
fun UniversityHeader() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.general_university),
            modifier = Modifier.padding(start = 20.dp, top = 30.dp, bottom = 20.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
        Divider(color = colorResource(id = R.color.read_only_grey))

        // SpaceBetween pins the label to the start and the image to the end, and the image's 30 dp
        // end padding keeps it off the edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.university_burger_screen_all_courses),
                modifier = Modifier.padding(start = 20.dp, top = 15.dp, bottom = 15.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 18.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
            Image(
                painter = painterResource(id = R.drawable.png_image_challenge_group_maximize),
                contentDescription = "Arrow Down Icon",
                modifier = Modifier.padding(end = 30.dp)
            )
        }

        Divider(modifier = Modifier.padding(bottom = 20.dp), color = colorResource(id = R.color.read_only_grey))
    }
}

/**
 * Only onClickTOC is passed down, to the title row; the back action is handled entirely inside
 * UniversityCourseHeader.
 */
@Composable
fun UniversityCourse(onClickTOC: () -> Unit, fullCourseTitle: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        UniversityCourseHeader()
        UniversityCourseTitleRow(onClickTOC = onClickTOC, fullCourseTitle)
    }
}

@Composable
fun UniversityCourseHeader() {
    // The safe cast gives null when the current context is not an Activity, and then the back tap
    // only records the event.
    val activity = LocalContext.current as? Activity
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Arrow Back",
            modifier = Modifier.clickable(onClick = {
                PendoHelper.trackEvent(PendoEvent.University_Course_Back_Button)
                activity?.finish()
            }),)
        Text(
            text = stringResource(id = R.string.general_singular_course),
            modifier = Modifier.padding(start = 20.dp),
            style = TextStyle(
                color = colorResource(id = R.color.primary_text_color),
                fontSize = 24.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}

@Composable
fun UniversityCourseTitleRow(onClickTOC: () -> Unit, fullCourseTitle: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title all the width the icon leaves free, so a long title wraps
        // inside that space instead of pushing the icon out. The text is centred within it, after
        // a 60 dp start inset.
        Text(
            text = fullCourseTitle,
            modifier = Modifier
                .padding(start = 60.dp, top = 20.dp, bottom = 20.dp)
                .weight(1f),
            style = TextStyle(
                color = Color.Black,
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif
            ),
            textAlign = TextAlign.Center
        )
        // Because clickable comes after padding and size, the touch area is the 30 dp icon box and
        // not the surrounding padding.
        Icon(
            imageVector = Icons.Default.FormatListBulleted,
            contentDescription = "List Icon",
            modifier = Modifier
                .padding(start = 20.dp, end = 30.dp)
                .size(30.dp)
                .clickable(onClick = onClickTOC),
            tint = colorResource(id = R.color.tracker_button_disabled)
        )
    }
}

/**
 * Used at the foot of a course page, where the caller decides whether a previous step exists and
 * whether the next step may be taken.
 */
@Composable
fun UniversityCourseBottomButtonBar(
    nextButtonText: String,
    previousButtonEnabled: Boolean,
    nextButtonEnabled: Boolean,
    onClickPrevious: () -> Unit,
    onClickNext: () -> Unit
) {
    // Example: with previousButtonEnabled true, both buttons appear and SpaceAround spreads them
    // across the bar. With false, only Next is shown and it sits at the end.
    val arrangement = if (previousButtonEnabled) {
        Arrangement.SpaceAround
    } else {
        Arrangement.End
    }

    val modifier = if (previousButtonEnabled) {
        Modifier
            .height(100.dp)
            .background(Color.White)
            .fillMaxWidth()
    } else {
        // The 40 dp end padding is added only in the single-button case, so Next does not touch
        // the right edge. It comes after fillMaxWidth, so the bar still spans the full width.
        Modifier
            .height(100.dp)
            .background(Color.White)
            .fillMaxWidth()
            .padding(end = 40.dp)
    }


    Column {
        Divider(color = colorResource(id = R.color.read_only_grey))
        Row(
            modifier = modifier,
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Here previousButtonEnabled controls whether the button exists at all, not whether it
            // is enabled; PreviousButton always passes enabled = true.
            if (previousButtonEnabled) {
                PreviousButton(onClickPrevious)
            }
            NextButton(nextButtonText, nextButtonEnabled, onClickNext)
        }
    }
}

@Composable
fun PreviousButton(onClickPrevious: () -> Unit) {
    WhiteButtonBlueBorder(
        icon = null,
        text = stringResource(id = R.string.general_previous),
        enabled = true,
        onClick = onClickPrevious
    )
}

/**
 * Chooses the button style from nextButtonEnabled: blue and enabled, or grey with enabled = false.
 * The same text and callback are passed either way.
 */
@Composable
fun NextButton(nextButtonText: String, nextButtonEnabled: Boolean, onClickNext: () -> Unit) {
    if (nextButtonEnabled) {
        BlueButtonWhiteText(text = nextButtonText, enabled = true, onClick = onClickNext)
    } else {
        GrayButtonWhiteText(text = nextButtonText, enabled = false, onClick = onClickNext)
    }
}

@Preview(showBackground = true)
@Composable
fun UniversityCourseHeaderPreview() {
    UniversityCourseHeader()
}

@Preview(showBackground = true)
@Composable
fun UniversityCourseTitleRowPreview() {
    UniversityCourseTitleRow(onClickTOC = {}, fullCourseTitle = "Supporting Healthy Blood Pressure (1/1)")
}

@Preview(showBackground = true)
@Composable
fun UniversityCourseButtonsPreview() {
    // Shows both buttons spread across the bar with Next in its blue style.
    UniversityCourseBottomButtonBar("Submit", true, true, onClickPrevious = { }, onClickNext = { })
}

@Preview(showBackground = true)
@Composable
fun UniversityCourseButtonsPreviewDisabled() {
    // Shows only the grey, disabled Next button pushed to the end.
    UniversityCourseBottomButtonBar("Submit", false, false, onClickPrevious = { }, onClickNext = { })
}
