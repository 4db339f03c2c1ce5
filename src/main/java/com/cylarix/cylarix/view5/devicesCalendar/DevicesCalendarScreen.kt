/*
 * Lays out the device screen: a header, a two-tab row and, below it, either the device-data
 * calendar or the device list. The screen holds no business state of its own. Both UI state
 * objects come in from the caller, and every user action goes back out through the lambda
 * parameters. The only state owned here is the selected tab index: DevicesTabs reports clicks that
 * change it, and the content switch reads it. The data tab can also change the selection itself,
 * through its connect-device callback.
 */
package com.cylarix.cylarix.view5.devicesCalendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.healthConnect.SimpleBelnovelDevice
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.devicesCalendar.calendar.DeviceDataTabScreen
import com.cylarix.cylarix.view5.devicesCalendar.calendar.DevicesCalendarUiState
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesScreen
import com.cylarix.cylarix.view5.devicesCalendar.devices.DevicesUiState
import com.cylarix.cylarix.view5.devicesCalendar.devices.NoDeviceRegisteredCard
import com.cylarix.cylarix.view5.redesign.WRTheme
import java.time.YearMonth

/**
 * initialTabIndex only seeds the selection on first composition. It must be 0 or 1, because the
 * tab indicator looks up tabPositions by this index and the content switch below draws nothing for
 * any other value.
 */
@Composable
fun DevicesCalendarScreen(
    devicesUiState: DevicesUiState,
    calendarUiState: DevicesCalendarUiState,
    enableHealthConnect: () -> Unit,
    disableHealthConnect: () -> Unit,
    disableDevice: (deviceName: String) -> Unit,
    enableDevice: (deviceName: String) -> Unit,
    onPreviousMonthClick: (YearMonth) -> Unit,
    onNextMonthClick: (YearMonth) -> Unit,
    onDateClick: (CalendarUiState.Date) -> Unit,
    onAuthorizeClick: () -> Unit,
    onNoThanksClick: () -> Unit,
    initialTabIndex: Int = 0
){
    // rememberSaveable keeps the selected tab across recomposition and configuration changes such
    // as rotation. The initial value is read only when the state is first created, so a later
    // change to initialTabIndex does not move the selection.
    val selectedTabIndex = rememberSaveable { mutableIntStateOf(initialTabIndex)}
    // The order of this list defines the tab indices: position 0 is device data and position 1 is
    // devices and apps, matching the two branches of the when below.
    val tabTitles = listOf(stringResource(R.string.device_data), stringResource(R.string.devices_and_apps))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WRTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        /**Header*/
        GenericHeader(stringResource(R.string.my_device))

        Spacer(modifier = Modifier.height(WRTheme.wRSpacing.margin21))

        /**Tabs*/
        DevicesTabs(
            tabs = tabTitles,
            selectedIndex = selectedTabIndex.intValue,
            onSelected = {index -> selectedTabIndex.intValue = index },
            modifier = Modifier.fillMaxWidth()
        )

        /**Loading*/
        Loading(calendarUiState.isCheckingConnection)

        /**Screen*/
        when(selectedTabIndex.intValue){
            // Index 0 shows the calendar tab and forwards the month navigation and date callbacks
            // unchanged.
            0 -> {
                // The connect-device callback switches to tab 1 by writing the same saved state
                // the tab row reads. The highlight and the content therefore change together, with
                // no round trip through the caller.
                DeviceDataTabScreen(
                    calendarUiState = calendarUiState,
                    onPreviousMonthClick = onPreviousMonthClick,
                    onNextMonthClick = onNextMonthClick,
                    onDateClick = onDateClick,
                    onConnectDeviceClick = { selectedTabIndex.intValue = 1 }
                )
            }
            1 -> {
                // Users who are not Belnovel users get the authorize card in place of the device
                // list, so the Health Connect and device toggles stay hidden for them.
                if(devicesUiState.isBelnovelUser.not()){
                    NoDeviceRegisteredCard(
                        onAuthorizeClick = onAuthorizeClick,
                        onNoThanksClick = onNoThanksClick
                    )
                } else {
                    // This spacer is drawn only in the device list branch; the authorize card gets
                    // no extra top gap.
                    Spacer(modifier = Modifier.height(WRTheme.wRSpacing.margin24))

                    // DevicesScreen receives the Health Connect and per-device callbacks as given.
                    // Devices are identified to the caller by name strings.
                    DevicesScreen(
                        uiState = devicesUiState,
                        enableHealthConnect = enableHealthConnect,
                        disableHealthConnect = disableHealthConnect,
                        disableDevice = disableDevice,
                        enableDevice = enableDevice
                    )
                }
            }
        }
    }
}

@Composable
private fun Loading(isCheckingConnection: Boolean) {
    // When the flag is false, nothing is emitted and the tab content shows as usual. When it is
    // true, the Box fills the space left in the column with a white background behind a centered
    // spinner.
    if(isCheckingConnection){
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(WRTheme.colors.white),
            contentAlignment = Alignment.Center
        ){
            SpinningProgressBar2()
        }
    }
}

@Composable
private fun DevicesTabs(
    tabs: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedTextColor: Color = WRTheme.colors.black,
    unselectedTextColor: Color = WRTheme.colors.surfaceVariant,
    selectedBackground: Color = WRTheme.colors.secondary,
    indicatorColor: Color = WRTheme.colors.primary
) {
    // The container and content colors are fixed to white and black. The per-tab background and
    // text colors come from the parameters. The indicator draws a bar of margin2 height at
    // tabPositions[selectedIndex], so selectedIndex must be a valid index into tabs.
    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        containerColor = Color.White,
        contentColor = Color.Black,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .tabIndicatorOffset(tabPositions[selectedIndex])
                    .height(WRTheme.wRSpacing.margin2)
                    .background(indicatorColor)
            )
        },
        tabs = {
            tabs.forEachIndexed { index, title ->
                val selected = index == selectedIndex
                // Each tab compares its own index with selectedIndex to pick its background and
                // text color. A click only reports the index upward, so the highlight moves only
                // after the caller passes a new selectedIndex back in.
                Tab(
                    selected = selected,
                    onClick = { onSelected(index) },
                    modifier = Modifier
                        .background(if (selected) selectedBackground else Color.White),
                    content = {
                        Text(
                            text = title,
                            modifier = Modifier.padding(vertical = WRTheme.wRSpacing.margin14),
                            color = if (selected) selectedTextColor else unselectedTextColor,
                            style = WRTheme.wRTypography.titleSmall
                        )
                    }
                )
            }
        }
    )
}

/**
 * The preview opens on tab 1 with isBelnovelUser set to true, so it renders DevicesScreen rather
 * than the authorize card.
 */
@Composable
@Preview(showSystemUi = true)
private fun DevicesCalendarScreenPreview(){
    // minMonth is two months before this month and maxMonth equals it. The calendar therefore sits
    // at its upper bound, which is why isPreviousEnabled is true and isNextEnabled is false.
    val currentMonth = YearMonth.of(2025,4)

    DevicesCalendarScreen(
        devicesUiState = DevicesUiState(
            devices = fakeDevices(),
            isBelnovelUser = true
        ),
        calendarUiState = DevicesCalendarUiState(
            currentMonth = currentMonth,
            minMonth = currentMonth.minusMonths(2),
            maxMonth = currentMonth,
            isPreviousEnabled = true,
            isNextEnabled = false,
            dates = emptyList()
        ),
        enableHealthConnect = {},
        disableHealthConnect = {},
        onPreviousMonthClick = {},
        onNextMonthClick = {},
        onDateClick = {},
        disableDevice = {},
        enableDevice = {},
        onAuthorizeClick = {},
        onNoThanksClick = {},
        initialTabIndex = 1
    )
}

/**
 * Builds two devices, one linked to the user and one not, so the list shows both states. The last
 * two constructor arguments are passed positionally as null.
 */
private fun fakeDevices(): ArrayList<SimpleBelnovelDevice>{
    val device1 = SimpleBelnovelDevice(
        name = "Fitbit",
        type = "tracker",
        logoUrl = null,
        linkedToUser = true,
        null,
        null
    )
    val device2 = SimpleBelnovelDevice(
        name = "Garmin",
        type = "watch",
        logoUrl = null,
        linkedToUser = false,
        null,
        null
    )

    return arrayListOf(device1, device2)
}
