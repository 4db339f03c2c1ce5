/*
 * Draws a month calendar card in Compose. CalendarWidget stacks three parts: a Header with month
 * arrows, a row of weekday labels, and a Content grid built from a flat list of
 * CalendarUiState.Date. The widget keeps no month state of its own. The arrows only report the
 * neighbouring YearMonth, so the caller must pass back a new yearMonth and dates for the view to
 * change. Content lays the list out seven per row, and ContentItem works out each cell's circle,
 * text colour and clickability from its display value, today flag and the selected date.
 */
package com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDisplayName
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.LocalDate
import java.time.YearMonth
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDisplayName

@Preview
@Composable
fun ContentItemPreviewData() {
    val date = LocalDate.now()
    // Arguments are, in order: the date, the day label, the display value, the today flag and
    // three nulls.
    val calendarUiStateDate = CalendarUiState.Date(date, "21", DateDisplayEnum.Data, true, null, null, null)
    Column {
        Text("Data")
        ContentItem(calendarUiStateDate, {})
    }
}

@Preview
@Composable
fun ContentItemPreviewToday() {
    val date = LocalDate.now()
    val calendarUiStateDate = CalendarUiState.Date(date, "1", DateDisplayEnum.Normal, false, null, null, null)
    Column {
        Text("Today")
        ContentItem(calendarUiStateDate, {})
    }

}

@Preview
@Composable
fun ContentItemPreviewNormal() {
    val date = LocalDate.now()
    val calendarUiStateDate = CalendarUiState.Date(date, "1", DateDisplayEnum.Normal, true, null, null, null)
    Column {
        Text("Normal")
        ContentItem(calendarUiStateDate, {})
    }

}

@Preview
@Composable
fun ContentItemPreviewHide() {
    val date = LocalDate.now()
    val calendarUiStateDate = CalendarUiState.Date(date, "1", DateDisplayEnum.Hide, false, null, null, null)
    Column {
        Text("Hide")
        ContentItem(calendarUiStateDate, {})
    }

}

@Preview
@Composable
fun ContentItemPreviewStart() {
    val date = LocalDate.now()
    val calendarUiStateDate = CalendarUiState.Date(date, "1", DateDisplayEnum.Disabled, false, null, null, null)
    Column {
        Text("Start")
        ContentItem(calendarUiStateDate, {})
    }

}

@Preview
@Composable
fun ContentItemPreviewEnd() {
    val date = LocalDate.now()
    val calendarUiStateDate = CalendarUiState.Date(date, "1", DateDisplayEnum.Data, false, null, null, null)
    Column {
        Text("End")
        ContentItem(calendarUiStateDate, {})
    }

}
@Preview
@Composable
fun CalendarWidgetPreview() {
    // The seven labels, starting on Monday, match the seven weighted columns in Content. A null
    // entry would render as an empty label through orEmpty.
    val daysOfWeek = arrayOf<String?>("M", "T", "W", "Th", "F", "Sa", "Su")
    // With an empty list, Content draws no rows, so only the header and weekday labels appear.
    val dates = mutableListOf<CalendarUiState.Date>()
    val currentMonth = YearMonth.now()
    val startDateMonth = YearMonth.now()
    // Min, max and current month are all equal, so both header arrows take the inert branch.
    val endDateMonth = YearMonth.now()
    CalendarWidget(
        daysOfWeek = daysOfWeek,
        yearMonth = currentMonth,
        minYearMonth = startDateMonth,
        maxYearMonth = endDateMonth,
        dates = dates,
        onPreviousMonthButtonClicked = {},
        onNextMonthButtonClicked = {},
        onDateClick = {},
    )
}

@Composable
fun CalendarWidget(
    daysOfWeek: Array<String?>,
    yearMonth: YearMonth,
    minYearMonth: YearMonth,
    maxYearMonth: YearMonth,
    dates: List<CalendarUiState.Date>,
    onPreviousMonthButtonClicked: (YearMonth) -> Unit,
    onNextMonthButtonClicked: (YearMonth) -> Unit,
    onDateClick: (CalendarUiState.Date) -> Unit,
    modifier: Modifier = Modifier,
    selectedDate: LocalDate? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(28.dp))
            .background(WRTheme.colors.surfaceAccent)
            .padding(16.dp)
    ) {
        // Header gets the bounds so it can decide, by equality alone, whether each arrow is
        // active.
        Header(yearMonth, minYearMonth, maxYearMonth, onPreviousMonthButtonClicked, onNextMonthButtonClicked)
        Row {
            // Each label takes weight 1f, like each ContentItem, so the labels line up over the
            // date columns.
            daysOfWeek.forEach { dayOfWeek -> DayItem(dayOfWeek.orEmpty(), Modifier.weight(1f)) }
        }
        Content(dates, onDateClick, selectedDate)
    }
}

@Composable
fun Header(
    yearMonth: YearMonth,
    minYearMonth: YearMonth,
    maxYearMonth: YearMonth,
    onPreviousMonthButtonClicked: (YearMonth) -> Unit,
    onNextMonthButtonClicked: (YearMonth) -> Unit
) {
    Row {
        // At the lower bound, the button does nothing and its arrow is grey, but it still takes up
        // space. This keeps the title centered between two equal slots.
        if (yearMonth == minYearMonth) {
            IconButton(
                onClick = {}
            ) {
                CalendarAppLambda1()
            }
        } else {
            IconButton(
                onClick = { onPreviousMonthButtonClicked.invoke(yearMonth.minusMonths(1)) }
            ) {
                CalendarAppLambda2()
            }
        }
        // The weight lets the title fill whatever width the two arrow buttons leave.
        Text(
            text = getDisplayName(yearMonth),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // This mirrors the lower-bound check above. Because the test is equality, a yearMonth past
        // maxYearMonth would still get an active next arrow.
        if (yearMonth == maxYearMonth) {
            IconButton(
                onClick = {}
            ) {
                CalendarAppLambda3()
            }
        } else {
            IconButton(
                onClick = { onNextMonthButtonClicked.invoke(yearMonth.plusMonths(1)) }
            ) {
                CalendarAppLambda4()
            }
        }
    }
}

@Composable
fun DayItem(day: String, modifier: Modifier = Modifier) {
    // Weekday labels always use black text, whatever the theme colours are.
    Box(modifier = modifier) {
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(10.dp),
            text = day,
            color = Color.Black,
            style = WRTheme.WRTypography.bodyLarge
        )
    }
}

@Composable
fun Content(
    dates: List<CalendarUiState.Date>,
    onDateClickListener: (CalendarUiState.Date) -> Unit,
    selectedDate: LocalDate? = null
) {
    Column {
        // This counter is a plain local that restarts at zero on every recomposition. It is shared
        // across all rows, so each cell takes the next list position in reading order.
        var index = 0
        val rowCount = 6
        val columnCount = 7
        // The grid holds at most 6 × 7 = 42 cells, so any dates past index 41 are never shown.
        repeat(rowCount) {
            // A row is only drawn while dates remain; trailing cells are padded with empty dates
            if (index < dates.size) {
                Row {
                    repeat(columnCount) {
                        ContentItem(
                            date = if (index < dates.size) dates[index] else CalendarUiState.Date.Empty,
                            onDateClickListener = onDateClickListener,
                            modifier = Modifier.weight(1f),
                            selectedDate = selectedDate
                        )
                        // The counter also advances on padded cells, which is why no row can start
                        // once the list is used up.
                        index++
                    }
                }
            }
        }
    }
}

@Composable
fun ContentItem(
    date: CalendarUiState.Date,
    onDateClickListener: (CalendarUiState.Date) -> Unit,
    modifier: Modifier = Modifier,
    selectedDate: LocalDate? = null
) {
    // The source is remembered across recompositions and paired with a null indication, so taps
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When selectedDate is null, no cell counts as selected.
    val isSelectedDate = selectedDate != null && date.date == selectedDate
    val diameterDp = 36.dp
    val primaryColor = WRTheme.colors.primary
    val primaryFixedColor = WRTheme.colors.primaryFixed
    // Hide and Disabled cells never get a circle, and Data cells always do. Any other display
    // shows a circle only when the cell is selected and not today, so a selected today cell relies
    // on the dot below.
    val shouldDisplayCircle =
        !listOf(DateDisplayEnum.Hide, DateDisplayEnum.Disabled).contains(date.display) &&
            (date.display == DateDisplayEnum.Data || (isSelectedDate && !date.isToday))
    // A selected, non-today Data cell uses primaryFixed instead of primary, so selection is
    // visible on data days too.
    val circleBackgroundColor = if (isSelectedDate && !date.isToday) primaryFixedColor else primaryColor
    // The branches are checked in order, so Disabled grey wins even when the cell is selected.
    // White text goes with the cases that draw a circle.
    val textColor = when {
        date.display == DateDisplayEnum.Disabled -> Color.LightGray
        date.display == DateDisplayEnum.Data -> Color.White
        isSelectedDate && !date.isToday -> Color.White
        else -> Color.Black
    }
    // Taps on Hide and Disabled cells are dropped here, matching the cells that never get a
    // circle.
    val mod = modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                val shouldClickable =
                    !listOf(DateDisplayEnum.Disabled, DateDisplayEnum.Hide).contains(date.display)
                if (shouldClickable) {
                    onDateClickListener(date)
                }
            }
        )
    Box(modifier = mod) {
        // The outer 4dp padding and 36dp size give a 44dp footprint. The inner 4dp padding leaves
        // a 28dp canvas, so drawCircle's default radius comes out at 14dp.
        Canvas(
            modifier = Modifier
                .padding(4.dp)
                .size(diameterDp)
                .align(Alignment.Center)
                .padding(4.dp)
        ) {
            if (shouldDisplayCircle) {
                drawCircle(color = circleBackgroundColor)
            }
        }
        // The text is drawn after the canvas, so the number sits on top of the circle.
        Text(
            text = date.dayOfMonth,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(4.dp),
            color = textColor,
            style = WRTheme.WRTypography.labelLarge
        )
        // The today dot does not depend on the display value, so Hide and Disabled cells still get
        // it.
        if (date.isToday) {
            // It is a 4dp circle in the primary colour, inset 2dp from the cell's bottom edge.
            Canvas(
                modifier = Modifier
                    .padding(2.dp)
                    .size(4.dp)
                    .align(Alignment.BottomCenter)
            ) {
                drawCircle(color = primaryColor)
            }
        }
    }
}
