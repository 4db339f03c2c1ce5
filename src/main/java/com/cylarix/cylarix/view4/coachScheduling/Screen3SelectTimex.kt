/*
 * Renders a screen for choosing a coaching session time, one week at a time, and then booking it.
 * SelectATimeScreen holds all mutable state: the shown week's Sunday, the chosen day and the
 * chosen session string. It rebuilds the week from CoachCalendarHelper.getData on every
 * recomposition and hands plain values and callbacks to SelectATimeContent. The child composables
 * only draw those values and report taps back through the callbacks. Moving between weeks shifts
 * the stored Sunday and asks the view model for that week's available times. Booking calls
 * bookCoachingSession and then navigates to BookingNowScreen.
 */
package com.cylarix.cylarix.view4.coachScheduling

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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
 * Draws nothing unless both ids are non-null, the view model has session types and there is a
 * coach list for sessionTypeId. It also returns early, drawing nothing, when no session type has
 * that id.
 */
@Composable
fun SelectATimeScreen(
    navController: NavController,
    sessionTypeId: String?,
    coachId: String?,
    showError: Boolean?,
    viewModel: CoachViewModel
) {
    // Passed with its setter to setupCancel; the NavBar cancel action sets it to true.
    var showCancelDialog by remember { mutableStateOf(false) }
    // Starts as showError, so the 30-day fetch below runs only when the screen is opened with
    // showError true; afterwards it stays false for as long as this state is remembered.
    var requestDateData by remember { mutableStateOf(showError ?: false) }

    setupCancel(showCancelDialog, {show -> showCancelDialog = show})

    if (sessionTypeId != null && coachId != null
        && viewModel.data.value.sessionTypes != null && viewModel.data.value.coaches[sessionTypeId] != null) {
        val sessionType = viewModel.data.value.sessionTypes!!.firstOrNull { it.id == sessionTypeId } ?: return
        // Read during composition because stringResource cannot be called from the click callbacks
        // below.
        val anyCoachLabel = stringResource(R.string.coaching_any_available_coach)
        // A coach id of "-1" stands for "any available coach"
        var coach by remember { mutableStateOf(CoachData("-1", "", anyCoachLabel)) }
        // Runs on every recomposition: a matching coach replaces the remembered value, but if
        // coachId matches no coach in the list, the previous value (initially the any-coach entry)
        // stays.
        if (viewModel.data.value.coaches.containsKey(sessionTypeId)) {
            if (coachId != "-1") {
                viewModel.data.value.coaches[sessionTypeId]!!.firstOrNull { it.id == coachId }?.let { coach = it }
            } else {
                coach = CoachData("-1", "", anyCoachLabel)
            }
        }
        var currentSunday by remember { mutableStateOf<LocalDate?>(null) }
        var sessionsInitialized by remember { mutableStateOf(false) }

        // The view model's sessions are only handed to the calendar helper once
        val shouldUseViewModelSessions = !sessionsInitialized && viewModel.data.value.sessions != null
        // topData is rebuilt from currentSunday on every recomposition, so changing currentSunday
        // is what switches the displayed week.
        val topData = CoachCalendarHelper.getData(currentSunday, viewModel.data.value.sessions, shouldUseViewModelSessions)
        // Writing this state during composition makes later recompositions pass false, so getData
        // takes the view model's sessions only the first time they are non-null.
        if (shouldUseViewModelSessions) sessionsInitialized = true
        currentSunday = topData.sunday.localDate

        // Filled with the helper's default day only while null; both week buttons reset it to null
        // so the new week's default can apply.
        var date by remember { mutableStateOf<LocalDate?>(null) }
        if (topData.defaultSelectedDay != null && date == null) {
            date = topData.defaultSelectedDay
        }
        var selectedSessionDate by remember { mutableStateOf<String?>(null) }

        // Captures topData from the composition that created it, so the dates below are relative
        // to the week currently on screen.
        val clickLastWeek: () -> Unit = {
            if (topData.sunday.localDate == LocalDate.now() || topData.sunday.localDate.isBefore(LocalDate.now())) {
                // If the shown Sunday is today or earlier, this week already holds today, so going
                // back is refused.
                Timber.d("Can't go back in time")
            } else {
                date = null
                selectedSessionDate = null
                currentSunday = currentSunday!!.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY))
                val ids = viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
                // With the any-coach id "-1" the request covers every coach offering this session
                // type; otherwise it covers only the chosen coach.
                val coachesFilter = if (coach.id != "-1") listOf(coach.id) else ids
                // Requests Sunday minus 7 through Sunday minus 1, which is the previous Sunday to
                // Saturday, seven days in all.
                viewModel.getAvailableTimes(
                    ZoneId.systemDefault().toString(),
                    coachesFilter,
                    topData.sunday.localDate.minusDays(7),
                    topData.sunday.localDate.minusDays(1),
                    sessionType.minutes
                )
            }
        }

        // Has no forward limit. Saturday plus one day is the next Sunday, and the next Saturday
        // after the shown Saturday falls seven days later, so the request again covers one full
        // Sunday-to-Saturday week.
        val clickNextWeek: () -> Unit = {
            date = null
            selectedSessionDate = null
            currentSunday = currentSunday!!.with(TemporalAdjusters.next(DayOfWeek.SUNDAY))
            val ids = viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
            val coachesFilter = if (coach.id != "-1") listOf(coach.id) else ids
            viewModel.getAvailableTimes(
                ZoneId.systemDefault().toString(),
                coachesFilter,
                topData.saturday.localDate.plusDays(1),
                topData.saturday.localDate.with(TemporalAdjusters.next(DayOfWeek.SATURDAY)),
                sessionType.minutes
            )
        }

        // Clearing the session first stops a time picked on one day from staying selected after
        // another day is chosen.
        val selectDay: (date: LocalDate) -> Unit = {
            selectedSessionDate = null
            date = it
        }

        // Stores only the session's sessionDate string; AvailableDateComponent compares against
        // this string to highlight the chosen slot.
        val selectSession: (sessionDate: String) -> Unit = {
            selectedSessionDate = it
        }

        val onBackButtonClick: () -> Unit = {
            if (sessionTypeId != null && coachId != null) {
                // Passes the current coach's id, which may be "-1", so the coach screen can show
                // the previous choice.
                navController.navigate("SelectACoach/$sessionTypeId?coachId=${coach.id}")
            }
        }

        // Does nothing until a session is selected, so the booking button only has an effect after
        // a time is tapped.
        val updateScreen = {
            val state = selectedSessionDate
            if (sessionTypeId != null && coachId != null && state != null) {
                // The any-coach id is sent as null, while the route below keeps the coachId
                // argument this screen received.
                val id = if (coach.id == "-1") null else coach.id
                viewModel.bookCoachingSession(sessionTypeId, state, id)
                navController.navigate("BookingNowScreen/${sessionTypeId}/$coachId")
            }
        }

        // The flag is cleared before the request so that recompositions caused by new data do not
        // fire the same fetch again.
        if (requestDateData) {
            requestDateData = false
            val ids = viewModel.data.value.coaches[sessionTypeId]!!.map { it.id }
            val coachesFilter = if (coach.id != "-1") listOf(coach.id) else ids
            // Today through today plus 29 days is a 30-day inclusive range.
            viewModel.getAvailableTimes(
                ZoneId.systemDefault().toString(),
                coachesFilter,
                LocalDate.now(),
                LocalDate.now().plusDays(29),
                sessionType.minutes
            )
        }

        Scaffold(
            topBar = { NavBar(true, { showCancelDialog = true }, screen = CoachSchedulingScreen.SelectATime) },
            content = {
                SelectATimeContent(
                    date,
                    topData,
                    clickLastWeek,
                    clickNextWeek,
                    selectDay,
                    selectSession,
                    selectedSessionDate,
                    sessionType.minutes,
                    coach,
                    showError ?: false,
                    updateScreen,
                    onBackButtonClick
                )
            }
        )
    }
}

/**
 * Holds no state of its own: every value and action comes from the caller, which lets the preview
 * below drive it with fixed data.
 */
@Composable
fun SelectATimeContent(
    currentlySelectedDay: LocalDate?,
    topData: CoachCalendarHelperResult,
    clickLastWeek: () -> Unit,
    clickNextWeek: () -> Unit,
    selectDay: (day: LocalDate) -> Unit,
    selectSession: (sessionDate: String) -> Unit,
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
        Header(
            text = stringResource(R.string.coaching_select_time),
            backButtonEnabled = true,
            screen = CoachSchedulingScreen.SelectATime,
            onBackButtonClick = onBackButtonClick
        )
        // The error banner sits between the header and the calendar when the screen was opened
        // after a failed booking.
        if (showError) {
            BookingError()
        }
        // The weight takes all height not used by the header, the banner and the button, which
        // keeps BottomButton at the bottom of the SpaceBetween column.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 25.dp,
                    top = 20.dp,
                    end = 25.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            InfoComponent(coach, selectedSessionLength)
            Spacer(modifier = Modifier.height(20.dp))
            WeekSelectorComponent(
                topData = topData,
                clickLastWeek = clickLastWeek,
                clickNextWeek = clickNextWeek
            )
            Spacer(modifier = Modifier.height(20.dp))
            DayPickerComponent(topData, selectDay, currentlySelectedDay)

            // The date heading and the time grid appear only once a day is chosen, whether by a
            // tap or by the helper's default.
            if (currentlySelectedDay != null) {
                Spacer(modifier = Modifier.height(20.dp))
                CurrentDateComponent(currentlySelectedDay = currentlySelectedDay)
                Spacer(modifier = Modifier.height(20.dp))
                AvailableSessionsComponent(
                    currentlySelectedDay = currentlySelectedDay,
                    topData = topData,
                    selectSession = selectSession,
                    selectedSessionDate = selectedSessionDate
                )
            }
        }
        // Enabled only while a session string is selected; the analytics event is tracked before
        // updateScreen starts booking and navigation.
        BottomButton(
            enabled = selectedSessionDate != null,
            text = stringResource(R.string.coaching_book_session),
            onClick = {
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Next_Button)
                updateScreen()
            }
        )
    }
}

/**
 * Shows the coach on the left and the session length in minutes on the right, each aligned within
 * a full-width Box.
 */
@Composable
fun InfoComponent(coach: CoachData, selectedSessionLength: Int) {
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            // The flag lets the profile icon show a default image for the any-coach entry, which
            // has no picture.
            CoachProfileIcon(coach, imageDimension = 25.dp, showDefaultIconForAnyAvailableCoach = true)
            Text(
                text = coach.name,
                modifier = Modifier.padding(start = 12.dp),
                style = TextStyle(fontWeight = FontWeight.SemiBold)
            )
        }
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                modifier = Modifier.padding(end = 12.dp),
                imageVector = Icons.Default.Schedule,
                contentDescription = "Coach",
                tint = composeBrandingColor
            )
            Text(
                text = stringResource(R.string.coaching_time_minutes, selectedSessionLength),
                style = TextStyle(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

@Composable
fun WeekSelectorComponent(topData: CoachCalendarHelperResult, clickLastWeek: () -> Unit, clickNextWeek: () -> Unit) {
    // The heading uses the Sunday's month and year, so a week that runs into the next month still
    // shows the Sunday's month.
    val formatter = DateTimeFormatter.ofPattern("MMMM yyyy")
    Box(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.align(Alignment.CenterStart),
            text =  topData.sunday.localDate.format(formatter),
            style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 22.sp)
        )
        // A fixed 100dp box holds both arrows, one at each end.
        Box(modifier = Modifier
            .width(100.dp)
            .align(Alignment.CenterEnd)) {
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Back)
                        clickLastWeek()
                    },
                imageVector = Icons.Default.ChevronLeft,
                contentDescription = "Last Week",
            )
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Future)
                        clickNextWeek()
                    },
                imageVector = Icons.Default.ChevronRight,
                contentDescription = "Next Week",
            )
        }
    }
}

@Composable
fun DayPickerComponent(topData: CoachCalendarHelperResult, selectDay: (date: LocalDate) -> Unit, currentlySelectedDay: LocalDate?) {
    // Shows the seven days in a fixed Sunday-to-Saturday order, spaced evenly across the width.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        DayPickerDayComponent(topData.sunday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.monday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.tuesday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.wednesday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.thursday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.friday, currentlySelectedDay, selectDay)
        DayPickerDayComponent(topData.saturday, currentlySelectedDay, selectDay)
    }
}

@Composable
fun DayPickerDayComponent(day: DayPickerDayData, currentlySelectedDay: LocalDate?, selectDay: (date: LocalDate) -> Unit) {
    Column(
        modifier = Modifier
            .clickable {
                // Taps on disabled days are ignored, so a day the helper marks unavailable can
                // never become the selected day.
                if (day.enabled) {
                    PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Week_Date_Selected)
                    selectDay(day.localDate)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = day.displayText,
            modifier = Modifier.padding(bottom = 10.dp),
            style = TextStyle(color = CommonColors.primaryGray)
        )
        Box(modifier = Modifier.height(40.dp)) {
            var color = if (day.enabled) Color.Black else Color.Gray

            // The selected day gets a highlighted background with white text
            if (currentlySelectedDay != null && currentlySelectedDay == day.localDate) {
                color = Color.White
                Box(
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(CommonColors.primaryBlue)
                        .align(Alignment.Center)
                )
            }
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = day.displayNumber,
                color = color
            )
        }
        // A small dot under the number marks today, whether or not that day is selected.
        if (day.isToday()) {
            Box(modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(CommonColors.primaryBlue))
        }
    }
}

@Composable
fun CurrentDateComponent(currentlySelectedDay: LocalDate) {
    Text(
        text = currentlySelectedDay.format(DateTimeFormatter.ofPattern("EEEE, MMMM d,  yyyy")),
        style = TextStyle(fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
    )
}

@Composable
fun AvailableSessionsComponent(
    currentlySelectedDay: LocalDate?,
    topData: CoachCalendarHelperResult,
    selectSession: (sessionDate: String) -> Unit,
    selectedSessionDate: String?
) {
    // A null day shows the same message as a day with no sessions.
    if (currentlySelectedDay == null) {
        NoAvailableSessions()
    } else {
        // A null or empty result from getSessions shows the no-sessions message instead of an
        // empty grid.
        val sessions = topData.getSessions(currentlySelectedDay)
        if (sessions.isNullOrEmpty()) {
            NoAvailableSessions()
        } else {
            // The time slots are laid out two per row.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
            ) {
                items(sessions.size) { index ->
                    AvailableDateComponent(sessions[index], selectSession, selectedSessionDate)
                }
            }
        }
    }
}

@Composable
fun NoAvailableSessions() {
    Text(text = stringResource(R.string.coaching_no_sessions))
}

@Composable
fun AvailableDateComponent(
    date: CoachingSession,
    selectSession: (sessionDate: String) -> Unit,
    selectedSessionDate: String?
) {
    var bgColor = Color.White
    var borderColor = Color.Gray
    // A slot is highlighted when its sessionDate string equals the stored selection.
    if (selectedSessionDate != null && date.sessionDate == selectedSessionDate) {
        bgColor = Color(0xFFC7E5F9)
        borderColor = Color(0xFF4BACEC)
    }

    // Padding comes first, so the background, the click area and the border all leave out the 8dp
    // gap below each slot.
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp)
            .background(bgColor)
            .clickable {
                PendoHelper.trackEvent(PendoEvent.Coaching_Select_Time_Time_Selected)
                selectSession(date.sessionDate)
            }
            .border(1.dp, borderColor, RoundedCornerShape(4.dp))
    ) {
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(12.dp),
            text = date.displayDate()
        )
    }
}

@Composable
fun BookingError() {
    // The banner is inset 15dp at the sides and 20dp above and below.
    Surface(modifier = Modifier.padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 20.dp)) {
        bookingErrorMessage()
    }
}

/**
 * The message shown when the chosen time could not be booked.
 */
@Composable
fun bookingErrorMessage() {
    Text(text = stringResource(R.string.general_error), color = Color.Red)
}

@Preview
@Composable
fun SelectATimeScreenPreview() {
    // The preview uses no-op actions. getData gets no Sunday and no sessions, today is the
    // selected day, and "1" is the selected session string.
    val updateScreen = {}
    val topData = CoachCalendarHelper.getData(null, null, false)
    val clickLastWeek = {}
    val clickNextWeek = {}
    val selectDay: (date: LocalDate) -> Unit = {}
    val selectSession: (sessionDate: String) -> Unit = {}
    SelectATimeContent(
        LocalDate.now(),
        topData,
        clickLastWeek,
        clickNextWeek,
        selectDay,
        selectSession,
        "1",
        30,
        composePreviewsCoaches[2]!!,
        false,
        updateScreen,
        {}
        )
}
