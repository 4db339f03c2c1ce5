/*
 * Composables draw a month calendar made of a row of weekday labels, a header that steps between
 * months, and a grid of day cells. CalendarWidget passes the month to Header and the dates to
 * Content. Content splits the dates into rows of seven cells, and each ContentItem draws one day
 * according to its display state and reports taps through the shared onDateClickListener. Header
 * never changes the month itself; it hands the next or previous YearMonth to the caller, so the
 * caller must supply a new yearMonth and new dates before the widget shows another month. The
 * preview functions each build one sample date and show its cell under a label.
 */
package com.cylarix.cylarix.view5.mycalendar2.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.R
import com.cylarix.cylarix.network3.SimpleTrackerEntry
import com.cylarix.cylarix.view5.mycalendar2.data.CalendarUiState
import com.cylarix.cylarix.view5.mycalendar2.data.DateDisplayEnum
import com.cylarix.cylarix.view5.mycalendar2.ui.theme.MyCalendarTheme
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDisplayName
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.LocalDate
import java.time.YearMonth

/**
 * Builds a Data-state date flagged as today with no entry, so the cell shows the filled circle,
 * white text and the small today dot together.
 */
@Composable
fun ContentItemPreviewData() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "21",
        display = DateDisplayEnum.Data,
        isToday = true,
        entry = null
    )
    // Both arguments are ignored, so tapping a preview cell has no effect.
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "Data")
        ContentItem(date, onDateClickListener)
    }
}

/**
 * Uses the Normal state with isToday false, so this cell shows only the black number and no dot.
 */
@Composable
fun ContentItemPreviewToday() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "1",
        display = DateDisplayEnum.Normal,
        isToday = false,
        entry = null
    )
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "Today")
        ContentItem(date, onDateClickListener = onDateClickListener)
    }
}

@Composable
fun ContentItemPreviewNormal() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "1",
        display = DateDisplayEnum.Normal,
        isToday = true,
        entry = null
    )
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "Normal")
        ContentItem(date, onDateClickListener = onDateClickListener)
    }
}


/**
 * With Hide the cell draws no indicator canvas, and a tap on it never reaches the listener.
 */
@Composable
fun ContentItemPreviewHide() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "1",
        display = DateDisplayEnum.Hide,
        isToday = false,
        entry = null
    )
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "Hide")
        ContentItem(date, onDateClickListener)
    }
}

/**
 * With Disabled the number turns light gray, and a tap on it never reaches the listener.
 */
@Composable
fun ContentItemPreviewStart() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "1",
        display = DateDisplayEnum.Disabled,
        isToday = false,
        entry = null
    )
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "Start")
        ContentItem(date, onDateClickListener)
    }
}

@Composable
fun ContentItemPreviewEnd() {
    val date = CalendarUiState.Date(
        date = LocalDate.now(),
        dayOfMonth = "1",
        display = DateDisplayEnum.Data,
        isToday = false,
        entry = null
    )
    val onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit = { _, _ -> }
    Column {
        Text(text = "End")
        ContentItem(date, onDateClickListener)
    }
}

/**
 * These annotations render the preview at several screen sizes and font scales, but the theme
 * wraps no content.
 */
@PreviewScreenSizes
@PreviewFontScale
@Composable
fun CalendarAppPreview() {
    MyCalendarTheme {

    }
}

@Composable
fun CalendarApp() {
    Scaffold(
        topBar = {
        }
    ) {
    }
}

/**
 * The caller owns the month state: both month callbacks receive the target YearMonth, and this
 * widget only redraws when new yearMonth and dates arguments arrive.
 */
@Composable
fun CalendarWidget(
    days: Array<String>,
    yearMonth : YearMonth,
    dates : List<CalendarUiState.Date>,
    trackerEntries : ArrayList<SimpleTrackerEntry>?,
    onPreviousMonthButtonClicked: (YearMonth) -> Unit,
    onNextMonthButtonClicked: (YearMonth) -> Unit,
    onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WRTheme.colors.surfaceAccent)
            .padding(16.dp)
    ) {
        // Each label gets weight 1f, the same equal share that Content gives each cell, so the
        // labels line up with the grid columns when days holds seven entries.
        Row {
            for (day in days) {
                DayItem(day, modifier = Modifier.weight(1f))
            }
        }

        // Column order sets screen order, so the weekday labels appear above the month header,
        // which sits above the grid.
        Header(yearMonth, onPreviousMonthButtonClicked, onNextMonthButtonClicked)

        Content(dates, trackerEntries, onDateClickListener)
    }
}

@Composable
fun Header(
    yearMonth: YearMonth,
    onPreviousMonthButtonClicked: (YearMonth) -> Unit,
    onNextMonthButtonClicked: (YearMonth) -> Unit
) {
    Row {
        // YearMonth arithmetic handles the year boundary, so from January this button passes
        // December of the previous year.
        IconButton(
            onClick = { onPreviousMonthButtonClicked(yearMonth.minusMonths(1)) },
            content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = stringResource(R.string.previousIconDescription)
                )
            }
        )

        // Weight 1f lets the title take all the width left between the two buttons, and it is
        // centred in that space.
        Text(
            text = getDisplayName(yearMonth), modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        IconButton(
            onClick = { onNextMonthButtonClicked(yearMonth.plusMonths(1)) },
            content = {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = stringResource(R.string.nextIconDescription)
                )
            }
        )
    }
}


@Composable
fun DayItem(day: String, modifier: Modifier = Modifier) {
    // The caller's modifier carries the row weight, and the label is centred within that share in
    // black.
    Box(modifier = modifier) {
        Text(
            text = day,
            Modifier
                .align(Alignment.Center)
                .padding(10.dp), color = Color.Black,
            style = WRTheme.wRTypography.bodyLarge
        )
    }
}


@Composable
fun Content(
    dates: List<CalendarUiState.Date>,
    trackerEntries: ArrayList<SimpleTrackerEntry>?,
    onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit
) {
    // A plain local counter, reset on every recomposition, that walks through dates across all
    // rows in order.
    var currentDate = 0
    Column {
        // Up to six week rows of seven days, padded with empty dates
        for (row in 0..5) {
            // A row is drawn only while dates remain. For example, 30 dates give four full rows
            // (28 cells) plus a fifth row of 2 dates and 5 Empty cells, and the sixth row is
            // skipped. Any dates past the 42nd are never shown.
            if (currentDate < dates.size) {
                Row {
                    for (column in 0..6) {
                        ContentItem(
                            date = if (currentDate < dates.size) dates[currentDate++] else CalendarUiState.Date.Empty,
                            onDateClickListener = onDateClickListener,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ContentItem(
    date: CalendarUiState.Date,
    onDateClickListener: (CalendarUiState.Date, SimpleTrackerEntry?) -> Unit,
    modifier: Modifier = Modifier
) {
    // The remembered interaction source together with a null indication means taps register but
    // draw no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            // Hide and Disabled cells ignore taps. Every other state passes the date and its
            // entry, which may be null.
            if (date.display != DateDisplayEnum.Disabled && date.display != DateDisplayEnum.Hide)
                onDateClickListener(date, date.entry)
        }
    ) {
        // Black is the default. The Data and Disabled branches overwrite it before the Text below
        // reads it.
        var textColor = Color.Black
        val indicatorSize = 36.dp
        val indicatorColor = WRTheme.colors.primary
        when (date.display) {
            DateDisplayEnum.Hide -> Unit
            // The canvas draws nothing, but it takes up the same 36dp indicator slot as in Data
            // cells, so Normal cells keep the same size.
            DateDisplayEnum.Normal -> Canvas(
                modifier = Modifier
                    .padding(4.dp)
                    .size(indicatorSize)
                    .align(Alignment.Center)
                    .padding(4.dp)
            ) {
            }

            DateDisplayEnum.Data -> {
                textColor = Color.White
                // Outer padding of 4dp, size 36dp and inner padding of 4dp leave a 28dp drawing
                // area, and drawCircle's default radius of half the smaller side fills it with a
                // 14dp-radius circle.
                Canvas(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(indicatorSize)
                        .align(Alignment.Center)
                        .padding(4.dp)
                ) {
                    drawCircle(
                        color = indicatorColor
                    )
                }
            }

            DateDisplayEnum.Disabled -> {
                textColor = Color.LightGray
                Canvas(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(indicatorSize)
                        .align(Alignment.Center)
                        .padding(4.dp)
                ) {
                }
            }

            else -> Unit
        }
        // The text is drawn after the indicator canvas so the number sits on top of the filled
        // circle.
        Text(
            text = date.dayOfMonth,
            Modifier
                .align(Alignment.Center)
                .padding(4.dp), color = textColor,
            style = WRTheme.wRTypography.labelLarge
        )

        // The today dot does not depend on the display state. It is a 4dp circle in the primary
        // colour at the bottom centre, inset by 2dp.
        if (date.isToday) {
            Canvas(
                modifier = Modifier
                    .padding(2.dp)
                    .size(4.dp)
                    .align(Alignment.BottomCenter),
            ) {
                drawCircle(color = indicatorColor)
            }
        }
    }
}
