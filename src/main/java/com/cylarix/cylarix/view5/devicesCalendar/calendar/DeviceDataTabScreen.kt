/*
 * Renders a device-data tab: a month calendar on top and, below it, either a prompt to connect a
 * device or the selected day's metric cards, one card per device. DeviceDataTabScreen reads
 * everything from a single DevicesCalendarUiState and passes every user action out through
 * callbacks, so it holds no state of its own apart from its scroll position. What appears under
 * the calendar is chosen in a fixed order: missing connection, then selected date, then loading,
 * then an empty list, then the cards. Each card splits its metrics into two equal-width columns of
 * bold-label text.
 */
package com.cylarix.cylarix.view5.devicesCalendar.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.DateDisplayEnum
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui.CalendarWidget
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.ui.DateUtil
import com.cylarix.cylarix.view5.mycalendar2.ui.util.getDayOfMonthStartingFromMonday
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import com.cylarix.cylarix.view5.redesign.WRTheme.WRSpacing

import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Stateless entry point for the tab. Month changes, date taps and the connect button are all
 * reported to the caller, which must feed back an updated DevicesCalendarUiState for the screen to
 * change.
 */
@Composable
fun DeviceDataTabScreen(
    calendarUiState: DevicesCalendarUiState,
    onPreviousMonthClick: (YearMonth) -> Unit,
    onNextMonthClick: (YearMonth) -> Unit,
    onDateClick: (CalendarUiState.Date) -> Unit,
    onConnectDeviceClick: () -> Unit,
) {
    // The scroll modifier sits on the outer column, so the calendar and the cards below it scroll
    // together as one page.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = WRTheme.colors.white)
                .verticalScroll(rememberScrollState()),
    ) {
        val daysOfWeek = DateUtil.getDaysOfWeek()
        // Month navigation limits come from minMonth and maxMonth in the state. selectedDate is
        // forwarded so the widget can mark the chosen day.
        CalendarWidget(
            daysOfWeek = daysOfWeek,
            yearMonth = calendarUiState.currentMonth,
            minYearMonth = calendarUiState.minMonth,
            maxYearMonth = calendarUiState.maxMonth,
            dates = calendarUiState.dates,
            onPreviousMonthButtonClicked = onPreviousMonthClick,
            onNextMonthButtonClicked = onNextMonthClick,
            onDateClick = onDateClick,
            modifier =
                Modifier
                    .padding(top = WRSpacing.margin24)
                    .padding(horizontal = WRSpacing.margin8)
                    .clip(RoundedCornerShape(WRSpacing.margin28))
                    .background(WRTheme.colors.surfaceAccent),
            selectedDate = calendarUiState.selectedDate,
        )
        Spacer(modifier = Modifier.height(WRSpacing.margin14))

        // A missing connection takes priority, so the connect prompt shows even if a date is
        // selected. When a device is connected but selectedDate is null, nothing is drawn below
        // the calendar spacer.
        if (!calendarUiState.hasConnectedDevice) {
            NoConnectedDevice(onConnectDeviceClick)
        } else if (calendarUiState.selectedDate != null) {
            DeviceInfoContent(
                selectedDateLabel = calendarUiState.selectedDateLabel,
                devices = calendarUiState.devicesForSelectedDay,
                isLoading = calendarUiState.isDeviceDataLoading,
            )
        }
    }
}

/**
 * Shows the selected day's label and then one of three states: a spinner, an empty message or the
 * device cards.
 */
@Composable
private fun DeviceInfoContent(
    selectedDateLabel: String,
    devices: List<DeviceInfoUiState>,
    isLoading: Boolean,
) {
    Column(
        modifier =
            Modifier.padding(
                horizontal = WRTheme.WRSpacing.margin14,
            ),
    ) {
        Text(
            text = selectedDateLabel,
            style = WRTheme.WRTypography.titleMedium,
            modifier =
                Modifier
                    .padding(top = WRSpacing.margin12),
        )
        Spacer(modifier = Modifier.height(WRSpacing.margin24))
        // Loading is checked before the list, so an empty list during a load shows the spinner
        // rather than the no-data message.
        if (isLoading) {
            SpinningProgressBar2()
        } else {
            if (devices.isEmpty()) {
                NoDeviceDataContent()
            } else {
                // Cards are composed directly in a loop rather than in a lazy list, so every card
                // is composed at once inside the parent's scrolling column.
                devices.forEachIndexed { index, data ->
                    DeviceInfoCard(
                        logoUrl = data.logoUrl,
                        deviceName = data.deviceName,
                        metrics = data.metrics,
                        modifier = Modifier.fillMaxWidth(),
                    )

                    // The spacer goes only between cards. With three devices, two 16-unit gaps are
                    // added and none after the last card.
                    if (index != devices.lastIndex) {
                        Spacer(
                            modifier =
                                Modifier
                                    .height(
                                        WRSpacing.margin16,
                                    ),
                        )
                    }
                }
                // This bottom margin follows the last card and is added only when at least one
                // device is shown.
                Spacer(modifier = Modifier.height(WRSpacing.margin24))
            }
        }
    }
}

/**
 * Empty-day message: a circular watch icon badge above centred, muted text.
 */
@Composable
fun NoDeviceDataContent() {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = WRSpacing.margin12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The circle is built by clipping to CircleShape and bordering with the same shape, so the
        // outline and the fill match the 64-unit round badge.
        Box(
            modifier =
                Modifier
                    .size(WRSpacing.margin64)
                    .clip(CircleShape)
                    .border(
                        width = WRSpacing.borderThickness,
                        color = WRTheme.colors.outline2,
                        shape = CircleShape,
                    ).background(color = WRTheme.colors.surfaceAccent),
            contentAlignment = Alignment.Center,
        ) {
            FAIconRegular(
                icon = FA_ICON_REGULAR.WatchFitness,
                color = WRTheme.colors.black,
                fontSize = 24.sp,
            )
        }
        Spacer(modifier = Modifier.height(WRSpacing.margin24))
        Text(
            text = stringResource(id = R.string.no_device_data),
            color = WRTheme.colors.surfaceVariant,
            style = WRTheme.WRTypography.titleSmall,
        )
    }
}

/**
 * Prompt shown when no device is connected. It uses the same icon badge as the empty-day message,
 * plus a button that only calls onConnectDeviceClick.
 */
@Composable
fun NoConnectedDevice(onConnectDeviceClick: () -> Unit) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = WRTheme.WRSpacing.margin14)
                .padding(top = WRSpacing.margin12),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier =
                Modifier
                    .size(WRSpacing.margin64)
                    .clip(CircleShape)
                    .border(
                        width = WRSpacing.borderThickness,
                        color = WRTheme.colors.outline2,
                        shape = CircleShape,
                    ).background(color = WRTheme.colors.surfaceAccent),
            contentAlignment = Alignment.Center,
        ) {
            FAIconRegular(
                icon = FA_ICON_REGULAR.WatchFitness,
                color = WRTheme.colors.black,
                fontSize = 24.sp,
            )
        }
        Spacer(modifier = Modifier.height(WRSpacing.margin24))
        // Center alignment matters here because this message may wrap over several lines inside
        // the horizontally padded column.
        Text(
            text = stringResource(id = R.string.view_supported_devices),
            color = WRTheme.colors.surfaceVariant,
            textAlign = TextAlign.Center,
            style = WRTheme.WRTypography.titleSmall,
        )
        Spacer(modifier = Modifier.height(WRSpacing.margin24))
        WRButton(
            label = stringResource(id = R.string.connect_a_device),
            color = WRColor.primary,
            style = WRButtonStyle.Filled,
            state = WRButtonState.Normal,
            width = WRButtonWidth.Normal,
            action = { onConnectDeviceClick() },
        )
    }
}

/**
 * One device's card: a logo and name header, then its metrics laid out in two columns. The
 * caller's modifier is applied first, so the rounded clip, border, white fill and inner padding
 * are layered on top of it.
 */
@Composable
fun DeviceInfoCard(
    logoUrl: String?,
    deviceName: String,
    metrics: List<MetricUi>,
    modifier: Modifier = Modifier,
) {
    // Clip and border share the same 16-unit rounded shape. Padding comes last, so it insets the
    // content inside the border rather than outside it.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(WRSpacing.margin16))
                .border(
                    width = WRSpacing.borderThickness,
                    color = WRTheme.colors.outline2,
                    shape = RoundedCornerShape(WRSpacing.margin16),
                ).background(WRTheme.colors.white)
                .padding(WRSpacing.margin16),
    ) {
        DeviceHeader(logoUrl, deviceName)
        Spacer(modifier = Modifier.height(WRSpacing.margin12))
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The first column takes the extra metric when the count is odd
            val splitIndex = (metrics.size + 1) / 2
            // Worked split: 5 metrics give splitIndex 3, so three go left and two go right. 4
            // metrics split 2 and 2, 1 metric leaves the right column empty, and 0 leaves both
            // columns empty.
            val firstColumn = metrics.take(splitIndex)
            val secondColumn = metrics.drop(splitIndex)

            // Both columns use weight 1f, so they share whatever width is left after the 24-unit
            // spacer equally, whatever their text lengths.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(WRSpacing.margin16),
            ) {
                firstColumn.forEach { metric ->
                    MetricText(metric.label, metric.value)
                }
            }
            Spacer(modifier = Modifier.width(WRSpacing.margin24))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(WRSpacing.margin16),
            ) {
                secondColumn.forEach { metric ->
                    MetricText(metric.label, metric.value)
                }
            }
        }
    }
}

/**
 * Header row with a small circular logo loaded asynchronously, followed by the device name.
 */
@Composable
private fun DeviceHeader(
    logoUrl: String?,
    deviceName: String,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = WRSpacing.margin8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null, so accessibility services skip the logo. The name text
        // beside it carries the meaning.
        AsyncImage(
            model = logoUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(
                        WRSpacing.iconSmall,
                    ).clip(CircleShape),
        )
        Spacer(Modifier.width(WRSpacing.margin8))
        Text(
            text = deviceName,
            color = WRTheme.colors.black,
            style = WRTheme.WRTypography.titleMedium,
        )
    }
}

/**
 * Draws one metric as a semibold label plus a colon, followed by the value in normal weight.
 */
@Composable
private fun MetricText(
    label: String,
    value: String?,
) {
    val annotatedText =
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append("$label: ")
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Normal)) {
                // A null value is shown as two dashes. For example, label "Steps" with a null
                // value reads "Steps: --".
                append(value ?: "--")
            }
        }
    Text(
        text = annotatedText,
        color = WRTheme.colors.black,
        style = WRTheme.WRTypography.labelLarge,
    )
}

/**
 * Preview of the connected, populated case, built on a fixed today and month so the rendering
 * stays the same on every run.
 */
@Preview
@Composable
private fun DeviceDataTabScreenPreview() {
    val todayDate = LocalDate.of(2025, 4, 16)
    val currentSelectedMonth = YearMonth.of(2025, 4)
    // Each grid day gets a display state. Days after today are Disabled, in-month days 1 to 17 are
    // Data, and all other days are Normal. Because the Disabled branch is checked first and today
    // is the 16th, day 17 is already Disabled, so only days 1 through 16 end up as Data.
    val dates =
        currentSelectedMonth.getDayOfMonthStartingFromMonday().map { date ->
            val dateDisplayEnum =
                when {
                    date.isAfter(todayDate) -> DateDisplayEnum.Disabled
                    date.monthValue == currentSelectedMonth.monthValue && date.dayOfMonth in 1..17 -> DateDisplayEnum.Data
                    else -> DateDisplayEnum.Normal
                }
            // Days outside the previewed month get an empty label, so only that month's numbers
            // are drawn. The fourth argument is true only for the preview's today.
            CalendarUiState.Date(
                date,
                if (date.monthValue == currentSelectedMonth.monthValue) date.dayOfMonth.toString() else "",
                dateDisplayEnum,
                date == todayDate,
                null,
                null,
                null,
            )
        }

    // Two sample devices with four metrics each, so each card splits into two columns of two.
    val dummyDevices =
        listOf(
            DeviceInfoUiState(
                logoUrl = "https://example.com/apple_health.png",
                deviceName = "Apple Health",
                metrics =
                    listOf(
                        MetricUi("Duration", "30 min"),
                        MetricUi("Distance", "1.0 mi"),
                        MetricUi("Steps", "1500"),
                        MetricUi("Calories", "100"),
                    ),
            ),
            DeviceInfoUiState(
                logoUrl = "https://example.com/fitbit.png",
                deviceName = "Fitbit",
                metrics =
                    listOf(
                        MetricUi("Duration", "45 min"),
                        MetricUi("Distance", "2.3 mi"),
                        MetricUi("Steps", "3200"),
                        MetricUi("Calories", "230"),
                    ),
            ),
        )

    // hasConnectedDevice is true and selectedDate is set, which steers DeviceDataTabScreen into
    // the DeviceInfoContent branch. minMonth is two months before maxMonth, which equals the
    // current month.
    DeviceDataTabScreen(
        calendarUiState =
            DevicesCalendarUiState(
                currentMonth = currentSelectedMonth,
                minMonth = currentSelectedMonth.minusMonths(2),
                maxMonth = currentSelectedMonth,
                isNextEnabled = true,
                isPreviousEnabled = false,
                selectedDate = todayDate,
                selectedDateLabel = todayDate.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US)),
                dates = dates,
                devicesForSelectedDay = dummyDevices,
                hasConnectedDevice = true,
            ),
        onPreviousMonthClick = {},
        onNextMonthClick = {},
        onDateClick = {},
        onConnectDeviceClick = {},
    )
}
