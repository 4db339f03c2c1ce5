/*
 * Builds the scheduling step where the user picks a week, a day and a time slot for a chosen
 * session type and coach, then books it. SelectATimeScreen reads session types, coaches and loaded
 * sessions from CoachViewModel. It keeps the shown week, the chosen day and the chosen slot in
 * remembered state, and builds the callbacks that request a week's availability through
 * getAvailableTimes or book through bookCoachingSession. SelectATimeContent and the smaller
 * composables below it only render the CoachCalendarHelperResult they are handed and report taps
 * back through those callbacks. Nothing is rendered until session types are loaded, both route
 * arguments are present and a coach list exists for the session type.
 */
package com.cylarix.cylarix.view5.coachScheduling

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import timber.log.Timber

/**
 * Route-level composable; sessionTypeId and coachId come from navigation, and a true showError
 * both shows the error area and triggers one availability reload.
 */
@Composable
fun SelectATimeScreen(
    navController: NavController,
    sessionTypeId: String?,
    coachId: String?,
    showError: Boolean?,
    viewModel: CoachViewModel
) {

    var showCancelDialog by remember { mutableStateOf(false) }
    // Remembering the setter keeps one lambda instance across recompositions, so setupCancel and
    // the close button write the same showCancelDialog state.
    val setShowCancelDialog: (Boolean) -> Unit = remember { { value: Boolean -> showCancelDialog = value } }
    // Starts from showError, with null treated as false, and is cleared the first time the reload
    // block below acts on it, so that reload runs once while this state stays in composition.
    var reloadTimes by remember { mutableStateOf(showError ?: false) }

    setupCancel(showCancelDialog, setShowCancelDialog)

    // Reading data.value subscribes this composable to the view model's state, so the screen
    // recomposes and appears once sessionTypes is filled in.
    viewModel.data.value.sessionTypes?.let { sessionTypes ->

        if (sessionTypeId != null && coachId != null && viewModel.data.value.coaches[sessionTypeId] != null) {

            // If no session type has the id sessionTypeId, the screen stays empty.
            sessionTypes.firstOrNull { it.id == sessionTypeId }?.let { sessionType ->

                val anyCoachText = stringResource(R.string.coaching_any_available_coach)
                // Defaults to a placeholder coach with id "-1" and the localized
                // any-available-coach name; the callbacks below check for id "-1" to decide
                // between one coach and every coach of the session type.
                var selectedCoach by remember {
                    mutableStateOf(
                        CoachData(
                            "-1",
                            "",
                            anyCoachText
                        )
                    )
                }
                // Runs on every recomposition and re-applies the coach from the route argument; if
                // coachId is not "-1" and no listed coach has that id, selectedCoach keeps its
                // previous value.
                if (viewModel.data.value.coaches.containsKey(sessionTypeId)) {
                    if (coachId != "-1") {
                        viewModel.data.value.coaches[sessionTypeId]!!.firstOrNull { it.id == coachId }
                            ?.let {
                                selectedCoach = it
                            }
                    } else {
                        selectedCoach = CoachData(
                            "-1",
                            "",
                            anyCoachText
                        )
                    }
                }

                if (selectedCoach != null) {
                    // Starts null so CoachCalendarHelper.getData chooses the initial week;
                    // afterwards it holds the Sunday of the displayed week.
                    var currentSunday by remember { mutableStateOf<LocalDate?>(null) }
                    var firstLoad by remember { mutableStateOf(true) }

                    // Load Sessions
                    val topData = CoachCalendarHelper.getData(
                        currentSunday,
                        viewModel.data.value.sessions,
                        firstLoad && viewModel.data.value.sessions != null
                    )

                    // The third getData argument is true only on the first composition where
                    // sessions are non-null; clearing firstLoad here makes every later
                    // recomposition pass false.
                    if (firstLoad && viewModel.data.value.sessions != null) {
                        firstLoad = false
                    }


                    // Writing back the Sunday that getData resolved makes later compositions reuse
                    // it, so a null start becomes a fixed week after the first pass.
                    currentSunday = topData.sunday.localDate
                    var currentlySelectedDay by remember { mutableStateOf<LocalDate?>(null) }
                    // Only fills an empty selection, so a tapped day survives recomputation of
                    // topData; the week callbacks reset it to null so the new week's default day
                    // can be applied.
                    if (topData.defaultSelectedDay != null && currentlySelectedDay == null) {
                        currentlySelectedDay = topData.defaultSelectedDay
                    }
                    // Holds the sessionDate string of the tapped slot; the Book button is enabled
                    // only while it is non-null.
                    var selectedSessionDate by remember { mutableStateOf<String?>(null) }


                    // Actions
                    val clickLastWeek: () -> Unit = {
                        if (topData.sunday.localDate.equals(LocalDate.now()) || topData.sunday.localDate.isBefore(
                                LocalDate.now()
                            )
                        ) {
                            // Going back is refused when the shown Sunday is today or earlier, so
                            // the user cannot page into weeks that begin before today.
                            Timber.d("Can't go back in time")
                        } else {
                            // Both selections are cleared because they belong to the week being
                            // left; then the week moves back to the previous Sunday.
                            currentlySelectedDay = null
                            selectedSessionDate = null
                            currentSunday =
                                currentSunday!!.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))

                            val allCoaches =
                                viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
                            // The "-1" placeholder sends every coach id listed for the session
                            // type; a real coach sends only its own id.
                            val coaches = if (selectedCoach!!.id != "-1") {
                                listOf(selectedCoach!!.id)
                            } else {
                                allCoaches
                            }
                            // Computed from topData captured in this composition, which is still
                            // the old week. Example: with Sunday the 14th shown, the request
                            // covers the 7th through the 13th, matching the new week.
                            val startDate = topData.sunday.localDate.minusDays(7)
                            val endDate = topData.sunday.localDate.minusDays(1)
                            viewModel.getAvailableTimes(
                                ZoneId.systemDefault().toString(),
                                coaches,
                                startDate,
                                endDate,
                                sessionType.minutes
                            )
                        }

                    }
                    // Moves to the following Sunday with no upper limit, clears both selections
                    // and uses the same coach choice as clickLastWeek. The range runs from the day
                    // after the shown Saturday to the next Saturday; for a week ending on the
                    // 20th, that is the 21st through the 27th.
                    val clickNextWeek: () -> Unit = {
                        currentlySelectedDay = null
                        selectedSessionDate = null
                        currentSunday =
                            currentSunday!!.with(TemporalAdjusters.next(DayOfWeek.SUNDAY));

                        val allCoaches = viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
                        val coaches = if (selectedCoach!!.id != "-1") {
                            listOf(selectedCoach!!.id)
                        } else {
                            allCoaches
                        }
                        val startDate = topData!!.saturday.localDate.plusDays(1)
                        val endDate =
                            topData!!.saturday.localDate.with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
                        viewModel.getAvailableTimes(
                            ZoneId.systemDefault().toString(),
                            coaches,
                            startDate,
                            endDate,
                            sessionType.minutes
                        )
                    }
                    // Choosing another day clears the chosen slot, because a slot string belongs
                    // to a single day's list.
                    val selectDay: (LocalDate) -> Unit = {
                        selectedSessionDate = null
                        currentlySelectedDay = it
                    }
                    val selectSession: (String) -> Unit = {
                        selectedSessionDate = it
                    }
                    // Navigates to the SelectACoach route with the currently selected coach's id
                    // as the coachId query, which is "-1" for the placeholder; it does nothing if
                    // either route argument is null.
                    val onBackButtonClick: () -> Unit = {
                        if (sessionTypeId != null && coachId != null) {
                            val route = "SelectACoach" + "/" + sessionTypeId + "?coachId=" + selectedCoach?.id
                            navController.navigate(route)
                        }
                    }
                    // Books only when a slot is chosen. The placeholder coach is sent as a null
                    // coach id, and navigation then uses the original coachId route argument
                    // rather than the selected coach's id.
                    val updateScreen: () -> Unit = {
                        if (sessionTypeId != null && coachId != null && selectedSessionDate != null) {
                            val sessionCoachId =
                                if (selectedCoach!!.id == "-1") null else selectedCoach!!.id
                            viewModel.bookCoachingSession(
                                sessionTypeId,
                                selectedSessionDate!!,
                                sessionCoachId
                            )

                            val route = "BookingNowScreen" + "/" + sessionTypeId + "/" + coachId
                            navController.navigate(route)
                        }

                    }

                    // Reload the available times for the next 30 days once when opened with an error
                    if (reloadTimes) {
                        // Cleared before the request so that recompositions caused by this write
                        // or by the returned data do not send the request again.
                        reloadTimes = false
                        val allCoaches = viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
                        val coaches = if (selectedCoach!!.id != "-1") {
                            listOf(selectedCoach!!.id)
                        } else {
                            allCoaches
                        }
                        // The range is inclusive of both ends: today plus the following 29 days.
                        val startDate = LocalDate.now()
                        val endDate = LocalDate.now().plusDays(29)
                        viewModel.getAvailableTimes(
                            ZoneId.systemDefault().toString(),
                            coaches,
                            startDate,
                            endDate,
                            sessionType.minutes
                        )
                    }


                    // The top bar's close button only raises showCancelDialog; setupCancel above
                    // decides what the dialog does.
                    Scaffold(
                        topBar = {
                            NavBar(
                                canClose = true,
                                onClickCloseButton = { setShowCancelDialog(true) },
                                screen = CoachSchedulingScreen.SelectATime
                            )
                        },

                        content = {
                            SelectATimeContent(
                                currentlySelectedDay,
                                topData,
                                clickLastWeek,
                                clickNextWeek,
                                selectDay,
                                selectSession,
                                selectedSessionDate,
                                sessionType.minutes,
                                selectedCoach!!,
                                showError ?: false,
                                updateScreen,
                                onBackButtonClick
                            )
                        }
                    )
                }
            }
        }
    }
}


/**
 * Stateless layout that only renders the values and callbacks it receives. The weighted body
 * column fills the space between the header and the footer, which keeps the Book button at the
 * bottom.
 */
@Composable
fun SelectATimeContent(
    currentlySelectedDay: LocalDate?,
    topData: CoachCalendarHelperResult,
    clickLastWeek: () -> Unit,
    clickNextWeek: () -> Unit,
    selectDay: (LocalDate) -> Unit,
    selectSession: (String) -> Unit,
    selectedSessionDate: String?,
    selectedSessionLength: Int,
    coach: CoachData,
    showError: Boolean,
    updateScreen: () -> Unit,
    onBackButtonClick: () -> Unit
) {

    Column(
        modifier = Modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // HEADER
        Header(
            stringResource(R.string.coaching_select_time),
            true,
            CoachSchedulingScreen.SelectATime,
            onBackButtonClick
        )

        if (showError) {
            BookingError()
        }

        // MAIN BODY
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 25.dp, end = 25.dp, top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            InfoComponent(coach, selectedSessionLength)
            Spacer(modifier = Modifier.height(20.dp))

            WeekSelectorComponent(topData, clickLastWeek, clickNextWeek)
            Spacer(modifier = Modifier.height(20.dp))

            DayPickerComponent(topData, selectDay, currentlySelectedDay)

            // The date heading and slot grid appear only once a day is chosen, either by a tap or
            // by the default day from getData.
            if (currentlySelectedDay != null) {
                Spacer(modifier = Modifier.height(20.dp))
                CurrentDateComponent(currentlySelectedDay)

                Spacer(modifier = Modifier.height(20.dp))

                AvailableSessionsComponent(
                    currentlySelectedDay,
                    topData,
                    selectSession,
                    selectedSessionDate
                )
            }
        }

        // FOOTER
        BottomButton(
            selectedSessionDate != null,
            stringResource(R.string.coaching_book_session),
            {
                // The button is enabled only while a slot is selected; a tap logs the event first
                // and then runs updateScreen.
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Next_Button)
                updateScreen();
            })
    }
}

/**
 * One Box overlays two rows: the coach's avatar and name aligned to the start, and the session
 * length aligned to the end.
 */
@Composable
fun InfoComponent(coach: CoachData, selectedSessionLength: Int) {
    // Brand color, used only to tint the clock icon.
    val BRANDING_COLOR = ComposeBrandHelper.getComposeBrandingColor()
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Coach
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            CoachProfileIcon(coach, 25.dp, true)

            Text(
                text = coach.name,
                modifier = Modifier.padding(start = 12.dp),
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold,
                )
            )
        }

        // Time
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Icon(
                imageVector = Icons.Default.Schedule,
                contentDescription = "Coach",
                modifier = Modifier.padding(end = 12.dp),
                tint = BRANDING_COLOR
            )

            // The length in minutes is passed as the format argument of a string resource, so
            // wording and plurals come from resources.
            Text(
                stringResource(R.string.coaching_time_minutes, selectedSessionLength),
                style = TextStyle(
                    fontWeight = FontWeight.SemiBold
                )
            )
        }
    }
}

/**
 * The month and year label is taken from the week's Sunday, so a week running from the 29th of one
 * month into the next is labeled with the first month.
 */
@Composable
fun WeekSelectorComponent(
    topData: CoachCalendarHelperResult,
    clickLastWeek: () -> Unit,
    clickNextWeek: () -> Unit
) {
    val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    val sundayFormattedText = topData.sunday.localDate.format(formatter)

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            sundayFormattedText,
            modifier = Modifier.align(Alignment.CenterStart),
            style = TextStyle(
                fontWeight = FontWeight.Bold,
                fontSize = 22.sp
            )
        )

        Box(
            modifier = Modifier
                .width(100.dp)
                .align(Alignment.CenterEnd),
            contentAlignment = Alignment.TopStart
        ) {
            // The chevron always logs and calls clickLastWeek; the refusal for weeks starting
            // today or earlier happens inside that callback.
            Icon(
                imageVector = Icons.Default.ChevronLeft,
                contentDescription = "Last Week",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Back)
                        clickLastWeek()
                    }
            )
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = "Next Week",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Future)
                        clickNextWeek()
                    }
            )
        }
    }
}

/**
 * Lays out seven day cells, Sunday through Saturday, spread evenly across the full width.
 */
@Composable
fun DayPickerComponent(
    topData: CoachCalendarHelperResult,
    selectDay: (LocalDate) -> Unit,
    currentlySelectedDay: LocalDate?,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        DayPickerDayComponent(topData.sunday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.monday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.tuesday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.wednesday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.thursday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.friday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.saturday, currentlySelectedDay, selectDay)
    }
}

/**
 * Draws one day cell: the short day label, the day number, and below it a dot marking today.
 */
@Composable
fun DayPickerDayComponent(
    day: DayPickerDayData,
    currentlySelectedDay: LocalDate?,
    selectDay: (LocalDate) -> Unit
) {
    Column(
        modifier = Modifier.clickable {
            // Taps on disabled days are ignored entirely, including the tracking event, so only
            // enabled days can become the selected day.
            if (day.enabled) {
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Date_Selected)
                selectDay(day.localDate)
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            day.displayText,
            modifier = Modifier.padding(bottom = 10.dp),
            style = TextStyle(color = CommonColors.primaryGray)
        )

        Box(
            modifier = Modifier.height(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Black for enabled days and gray for disabled ones; a selected day switches to white
            // on a blue square.
            var textColor = if (day.enabled) Color.Black else Color.Gray

            // The comparison is by LocalDate value, so the highlight follows the selected date
            // even after the cell data is rebuilt.
            val isCurrentDay = currentlySelectedDay != null && currentlySelectedDay == day.localDate

            if (isCurrentDay) {
                textColor = Color.White
                // Drawn before the number inside the same Box, so the square sits behind the
                // centered text.
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(CommonColors.primaryBlue)
                        .align(Alignment.Center)
                )
            }
            Text(day.displayNumber, modifier = Modifier.align(Alignment.Center), color = textColor)
        }

        // The today dot is independent of selection and enabled state, so it can appear under a
        // selected or disabled day.
        if (day.isToday) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .clip(RoundedCornerShape(50))
                    .background(CommonColors.primaryBlue)
            )

        }
    }
}

@Composable
fun CurrentDateComponent(currentlySelectedDay: LocalDate) {
    // Pattern gives the full weekday name, the full month name, the day of the month without
    // padding, and the four-digit year.
    val formatter = DateTimeFormatter.ofPattern("EEEE, MMMM d,  yyyy")
    val formattedText = currentlySelectedDay.format(formatter)

    Text(
        formattedText, style = TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontSize = 16.sp
        )
    )
}

/**
 * Shows NoAvailableSessions when no day is passed or when topData.getSessions returns null or an
 * empty list; otherwise it shows a two-column grid of slots.
 */
@Composable
fun AvailableSessionsComponent(
    currentlySelectedDay: LocalDate?,
    topData: CoachCalendarHelperResult,
    selectSession: (String) -> Unit,
    selectedSessionDate: String?
) {
    if (currentlySelectedDay == null) {
        NoAvailableSessions()
    } else {
        val sessions = topData.getSessions(currentlySelectedDay)
        if (sessions.isNullOrEmpty()) {
            NoAvailableSessions()
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                // Each cell receives the selected slot string so it can highlight itself.
                items(sessions) { session ->
                    AvailableDateComponent(session, selectSession, selectedSessionDate)
                }
            }
        }
    }

}

@Composable
fun NoAvailableSessions() {
    Text(stringResource(R.string.coaching_no_sessions))
}

/**
 * A slot is highlighted when its sessionDate string equals the selected one; matching is by string
 * equality only.
 */
@Composable
fun AvailableDateComponent(
    date: CoachingSession,
    selectSession: (String) -> Unit,
    selectedSessionDate: String?
) {
    var bgColor = Color.White
    var borderColor = Color.Gray
    if (selectedSessionDate != null && date.sessionDate == selectedSessionDate) {
        bgColor = Color(0xFFC7E5F9)
        borderColor = Color(0xFF4BACEC)
    }

    // Padding comes first, so the 8 dp gap below each slot stays outside its background and its
    // tap area; the border is drawn over the background.
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .background(bgColor)
            .clickable {
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Time_Selected)
                selectSession(date.sessionDate)
            }
            .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The text comes from the session's displayDate and is padded inside the centered cell.
        Text(
            date.displayDate(),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp)
        )
    }
}


@Composable
fun BookingError() {
    Surface(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp)) {
        Text("")
    }
}

@Preview
@Composable
fun SelectATimeScreenPreview() {

    // Preview using today as the selected day, calendar data from getData with no week or
    // sessions, slot "1", a 30-minute length, the third preview coach and no-op callbacks.
    SelectATimeContent(
        LocalDate.now(),
        CoachCalendarHelper.getData(null, null, false),
        {},
        {},
        {},
        {},
        "1",
        30,
        composePreviewsCoaches[2]!!,
        false,
        {},
        {}
    )
}
